/*
 * Parses a status flag and a data list of ApplyLeaveTypeModel. An absent status reads false and
 * absent data leaves getData() null, so check both.
 */
package com.calvevia.guru.sowdambikaa.API.Response;

import com.google.gson.annotations.SerializedName;
import com.calvevia.guru.sowdambikaa.API.Model.ApplyLeaveTypeModel;

import java.util.ArrayList;

public class ApplyLeaveTypeResponse {
    @SerializedName("status")
    private boolean status;
    public boolean isStatus() {
        return status;
    }
    @SerializedName("data")
    private ArrayList<ApplyLeaveTypeModel> data;
    public ArrayList<ApplyLeaveTypeModel> getData() {
        return data;
    }
}
