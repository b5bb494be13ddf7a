/*
 * Gson fills this from a reply holding a "status" flag and a "data" array of pending-fee rows; a
 * missing key leaves false or null.
 */
package com.calvevia.guru.sowdambikaa.API.Response;

import com.google.gson.annotations.SerializedName;
import com.calvevia.guru.sowdambikaa.API.Model.StudentPendingFeeModel;

import java.util.ArrayList;

public class StudentPendingFeeResponse {
    @SerializedName("status")
    private boolean status;
    public boolean isStatus() {
        return status;
    }
    @SerializedName("data")
    private ArrayList<StudentPendingFeeModel> data;
    public ArrayList<StudentPendingFeeModel> getData() {
        return data;
    }
}
