/*
 * Parses a status flag and a data list of ApplyLeaveListModel. An absent status reads false and
 * absent data leaves getData() null, so check both.
 */
package com.calvevia.guru.sowdambikaa.API.Response;

import com.google.gson.annotations.SerializedName;
import com.calvevia.guru.sowdambikaa.API.Model.ApplyLeaveListModel;

import java.util.ArrayList;

public class ApplyLeaveListResponse {
    @SerializedName("status")
    private boolean status;
    public boolean isStatus() {
        return status;
    }
    @SerializedName("data")
    private ArrayList<ApplyLeaveListModel> data;
    public ArrayList<ApplyLeaveListModel> getData() {
        return data;
    }
}
