/*
 * Parses a status flag and a data list of ExamPublishResultListModel. An absent status reads false
 * and absent data leaves getData() null, so check both before iterating.
 */
package com.calvevia.guru.sowdambikaa.API.Response;

import com.google.gson.annotations.SerializedName;
import com.calvevia.guru.sowdambikaa.API.Model.ExamPublishResultListModel;

import java.util.ArrayList;

public class ExamPublisResultListResponse {
    @SerializedName("status")
    private boolean status;
    public boolean isStatus() {
        return status;
    }
    @SerializedName("data")
    private ArrayList<ExamPublishResultListModel> data;
    public ArrayList<ExamPublishResultListModel> getData() {
        return data;
    }
}
