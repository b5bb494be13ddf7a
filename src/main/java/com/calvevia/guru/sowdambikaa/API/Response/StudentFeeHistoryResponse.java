/*
 * Gson fills this from a reply with a "status" flag and a "data" array of fee-history rows; a
 * missing key leaves false or null.
 */
package com.calvevia.guru.sowdambikaa.API.Response;

import com.google.gson.annotations.SerializedName;
import com.calvevia.guru.sowdambikaa.API.Model.StudentFeeHistoryModel;

import java.util.ArrayList;

public class StudentFeeHistoryResponse {
    @SerializedName("status")
    private boolean status;
    public boolean isStatus() {
        return status;
    }
    @SerializedName("data")
    private ArrayList<StudentFeeHistoryModel> data;
    public ArrayList<StudentFeeHistoryModel> getData() {
        return data;
    }
}
