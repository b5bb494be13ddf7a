/*
 * Online class reply with a "status" flag and a list of OnlineClassModel under "data". The list
 * starts as an empty ArrayList, so a reply without "data" still gives getData an empty list, not
 * null, until setData replaces it.
 */
package com.calvevia.guru.sowdambikaa.API.Response;

import com.google.gson.annotations.SerializedName;
import com.calvevia.guru.sowdambikaa.API.Model.OnlineClassModel;

import java.util.ArrayList;

public class OnlineClassResponse {

    @SerializedName("status")
    private boolean Status;
    public boolean isStatus() {
        return Status;
    }
    public void setStatus(boolean status) {
        Status = status;
    }

    @SerializedName("data")
    private ArrayList<OnlineClassModel> data = new ArrayList<>();
    public ArrayList<OnlineClassModel> getData() {
        return data;
    }
    public void setData(ArrayList<OnlineClassModel> data) {
        this.data = data;
    }
}
