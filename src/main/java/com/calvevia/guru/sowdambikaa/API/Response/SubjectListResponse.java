/*
 * Gson fills this from a reply with a "status" flag and a "data" array of subject rows; an absent
 * array leaves getData() returning null.
 */
package com.calvevia.guru.sowdambikaa.API.Response;

import com.google.gson.annotations.SerializedName;
import com.calvevia.guru.sowdambikaa.API.Model.SubjectlistModel;

import java.util.ArrayList;

public class SubjectListResponse {
    @SerializedName("status")
    private boolean status;
    public boolean isStatus() {
        return status;
    }
    @SerializedName("data")
    private ArrayList<SubjectlistModel> data;
    public ArrayList<SubjectlistModel> getData() {
        return data;
    }
}
