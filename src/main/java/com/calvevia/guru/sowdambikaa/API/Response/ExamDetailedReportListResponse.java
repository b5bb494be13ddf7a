/*
 * Parses a status flag and a data list of AnswerListModel. An absent status reads false and absent
 * data leaves getData() null, so check both.
 */
package com.calvevia.guru.sowdambikaa.API.Response;

import com.google.gson.annotations.SerializedName;
import com.calvevia.guru.sowdambikaa.API.Model.AnswerListModel;

import java.util.ArrayList;

public class ExamDetailedReportListResponse {
    @SerializedName("status")
    private boolean status;
    public boolean isStatus() {
        return status;
    }
    @SerializedName("data")
    private ArrayList<AnswerListModel> data;
    public ArrayList<AnswerListModel> getData() {
        return data;
    }
}
