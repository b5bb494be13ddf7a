/*
 * Parses a status flag and a data list of FeedBackTypeModel. An absent status reads false and
 * absent data leaves getData() null, so check both.
 */
package com.calvevia.guru.sowdambikaa.API.Response;

import com.google.gson.annotations.SerializedName;
import com.calvevia.guru.sowdambikaa.API.Model.FeedBackTypeModel;

import java.util.ArrayList;

public class FeedBackTypeResponse {
    @SerializedName("status")
    private boolean status;
    public boolean isStatus() {
        return status;
    }
    @SerializedName("data")
    private ArrayList<FeedBackTypeModel> data;
    public ArrayList<FeedBackTypeModel> getData() {
        return data;
    }
}
