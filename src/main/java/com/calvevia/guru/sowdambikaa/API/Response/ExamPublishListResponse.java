/*
 * Parses a status flag and a data list of ExamPublishListModel. An absent status reads false and
 * absent data leaves getData() null, so check both first.
 */
package com.calvevia.guru.sowdambikaa.API.Response;

import com.google.gson.annotations.SerializedName;
import com.calvevia.guru.sowdambikaa.API.Model.ExamPublishListModel;

import java.util.ArrayList;

public class ExamPublishListResponse {
    @SerializedName("status")
    private boolean status;
    public boolean isStatus() {
        return status;
    }
    @SerializedName("data")
    private ArrayList<ExamPublishListModel> data;
    public ArrayList<ExamPublishListModel> getData() {
        return data;
    }
}
