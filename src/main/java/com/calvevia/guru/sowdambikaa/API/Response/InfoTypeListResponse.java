/*
 * Gson fills this from a reply holding a "status" flag and a "data" array of info-type rows, and
 * callers read both through the two getters.
 */
package com.calvevia.guru.sowdambikaa.API.Response;

import com.google.gson.annotations.SerializedName;
import com.calvevia.guru.sowdambikaa.API.Model.InfoTypeListModel;

import java.util.ArrayList;

public class InfoTypeListResponse {
    @SerializedName("status")
    private boolean status;
    public boolean isStatus() {
        return status;
    }
    @SerializedName("data")
    private ArrayList<InfoTypeListModel> data;
    public ArrayList<InfoTypeListModel> getData() {
        return data;
    }
}
