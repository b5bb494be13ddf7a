/*
 * Parses a status flag and a data list of FoodRequestListModel. An absent status reads false and
 * absent data leaves getData() null, so check both first.
 */
package com.calvevia.guru.sowdambikaa.API.Response;

import com.google.gson.annotations.SerializedName;
import com.calvevia.guru.sowdambikaa.API.Model.FoodRequestListModel;

import java.util.ArrayList;

public class FoodRequestListResponse {
    @SerializedName("status")
    private boolean status;
    public boolean isStatus() {
        return status;
    }
    @SerializedName("data")
    private ArrayList<FoodRequestListModel> data;
    public ArrayList<FoodRequestListModel> getData() {
        return data;
    }
}
