/*
 * Parses a status flag and a data list of FeedbackHistoryModel. An absent status reads false and
 * absent data leaves getData() null, so check both first.
 */
package com.calvevia.guru.sowdambikaa.API.Response;

import com.google.gson.annotations.SerializedName;
import com.calvevia.guru.sowdambikaa.API.Model.FeedbackHistoryModel;

import java.util.ArrayList;

public class FeedbackHistoryResponse {
    @SerializedName("status")
    private boolean status;
    public boolean isStatus() {
        return status;
    }
    @SerializedName("data")
    private ArrayList<FeedbackHistoryModel> data;
    public ArrayList<FeedbackHistoryModel> getData() {
        return data;
    }
}
