/*
 * Parses a status flag and a data list of ExamListModel, the same shape as ExamResponse. Absent
 * data leaves getData() null.
 */
package com.calvevia.guru.sowdambikaa.API.Response;

import com.google.gson.annotations.SerializedName;
import com.calvevia.guru.sowdambikaa.API.Model.ExamListModel;

import java.util.ArrayList;

public class ExamListResponse {
    @SerializedName("status")
    private boolean status;
    public boolean isStatus() {
        return status;
    }
    @SerializedName("data")
    private ArrayList<ExamListModel> data;
    public ArrayList<ExamListModel> getData() {
        return data;
    }
}
