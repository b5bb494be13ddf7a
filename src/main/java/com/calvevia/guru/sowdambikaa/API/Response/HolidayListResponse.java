/*
 * Parses a status flag and a data list of HolidayListModel. An absent status reads false and
 * absent data leaves getData() null, so check both.
 */
package com.calvevia.guru.sowdambikaa.API.Response;

import com.google.gson.annotations.SerializedName;
import com.calvevia.guru.sowdambikaa.API.Model.HolidayListModel;

import java.util.ArrayList;

public class HolidayListResponse {
    @SerializedName("status")
    private boolean status;
    public boolean isStatus() {
        return status;
    }
    @SerializedName("data")
    private ArrayList<HolidayListModel> data;
    public ArrayList<HolidayListModel> getData() {
        return data;
    }
}
