/*
 * Parses a status flag and a data list of DashboardImageModel. An absent status reads false and
 * absent data leaves getData() null, so check both.
 */
package com.calvevia.guru.sowdambikaa.API.Response;

import com.google.gson.annotations.SerializedName;
import com.calvevia.guru.sowdambikaa.API.Model.DashboardImageModel;

import java.util.ArrayList;

public class DashboardImageResponse {
    @SerializedName("status")
    private boolean status;
    public boolean isStatus() {
        return status;
    }
    @SerializedName("data")
    private ArrayList<DashboardImageModel> data;
    public ArrayList<DashboardImageModel> getData() {
        return data;
    }
}
