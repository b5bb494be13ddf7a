/*
 * Parses a status flag and a data list of AbsentListModel. An absent status reads false and absent
 * data leaves getData() null, so check both.
 */
package com.calvevia.guru.sowdambikaa.API.Response;

import com.google.gson.annotations.SerializedName;
import com.calvevia.guru.sowdambikaa.API.Model.AbsentListModel;

import java.util.ArrayList;

public class AbsentListResponse {
    @SerializedName("status")
    private boolean status;
    public boolean isStatus() {
        return status;
    }
    @SerializedName("data")
    private ArrayList<AbsentListModel> data;
    public ArrayList<AbsentListModel> getData() {
        return data;
    }
}
