/*
 * Gson fills this from a reply with a "status" flag and a "data" array of test-detail rows; an
 * absent array leaves getData() returning null.
 */
package com.calvevia.guru.sowdambikaa.API.Response;

import com.google.gson.annotations.SerializedName;
import com.calvevia.guru.sowdambikaa.API.Model.TestDetailsModel;

import java.util.ArrayList;

public class TestDetailsResponse {
    @SerializedName("status")
    private boolean status;
    public boolean isStatus() {
        return status;
    }
    @SerializedName("data")
    private ArrayList<TestDetailsModel> data;
    public ArrayList<TestDetailsModel> getData() {
        return data;
    }
}
