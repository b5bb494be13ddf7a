/*
 * Gson fills this from a reply's "data" array only, with no status flag to check, so an absent
 * array leaves getData() returning null.
 */
package com.calvevia.guru.sowdambikaa.API.Response;

import com.google.gson.annotations.SerializedName;
import com.calvevia.guru.sowdambikaa.API.Model.LiveTrackingViewModel;

import java.util.ArrayList;

public class LiveTrackingViewResponse {
    @SerializedName("data")
    private ArrayList<LiveTrackingViewModel> data;
    public ArrayList<LiveTrackingViewModel> getData() {
        return data;
    }
}
