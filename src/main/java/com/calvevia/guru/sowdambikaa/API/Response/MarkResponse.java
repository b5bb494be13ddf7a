/*
 * Gson maps a marks reply: a "status" flag plus a "data" array that ExamResultActivity turns into
 * "subject : mark" lines.
 */
package com.calvevia.guru.sowdambikaa.API.Response;

import com.google.gson.annotations.SerializedName;
import com.calvevia.guru.sowdambikaa.API.Model.MarkModel;

import java.util.ArrayList;

public class MarkResponse {
    @SerializedName("status")
    private boolean status;
    public boolean isStatus() {
        return status;
    }
    @SerializedName("data")
    private ArrayList<MarkModel> data;
    public ArrayList<MarkModel> getData() {
        return data;
    }
}
