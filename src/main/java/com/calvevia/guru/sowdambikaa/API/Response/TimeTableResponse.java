/*
 * Gson fills this from a reply with a "status" flag and a "data" array of timetable rows; a
 * missing key leaves false or null.
 */
package com.calvevia.guru.sowdambikaa.API.Response;

import com.google.gson.annotations.SerializedName;
import com.calvevia.guru.sowdambikaa.API.Model.TimeTableModel;

import java.util.ArrayList;

public class TimeTableResponse {
    @SerializedName("status")
    private boolean status;
    public boolean isStatus() {
        return status;
    }
    @SerializedName("data")
    private ArrayList<TimeTableModel> data;
    public ArrayList<TimeTableModel> getData() {
        return data;
    }
}
