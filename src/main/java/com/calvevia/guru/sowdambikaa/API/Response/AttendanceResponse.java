/*
 * Parses a status flag and a data list of AttendanceModel. An absent status reads false and absent
 * data leaves getData() null, so check both.
 */
package com.calvevia.guru.sowdambikaa.API.Response;

import com.google.gson.annotations.SerializedName;
import com.calvevia.guru.sowdambikaa.API.Model.AttendanceModel;

import java.util.ArrayList;

public class AttendanceResponse {
    @SerializedName("status")
    private boolean status;
    public boolean isStatus() {
        return status;
    }
    @SerializedName("data")
    private ArrayList<AttendanceModel> data;
    public ArrayList<AttendanceModel> getData() {
        return data;
    }
}
