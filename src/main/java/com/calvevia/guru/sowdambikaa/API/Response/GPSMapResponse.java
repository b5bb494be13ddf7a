/*
 * Wraps the GPSMapModel list sent under "detail_data"; data has no initializer, so getData returns
 * null rather than an empty list when that key is missing.
 */
package com.calvevia.guru.sowdambikaa.API.Response;

import com.google.gson.annotations.SerializedName;
import com.calvevia.guru.sowdambikaa.API.Model.GPSMapModel;

import java.util.ArrayList;

public class GPSMapResponse {
    @SerializedName("detail_data")
    private ArrayList<GPSMapModel> data;
    public ArrayList<GPSMapModel> getData() {
        return data;
    }
    public void setData(ArrayList<GPSMapModel> data) {
        this.data = data;
    }

}
