/*
 * Gson fills this with the reply's "data" array of map rows; there is no status flag to check
 * first.
 */
package com.calvevia.guru.sowdambikaa.API.Response;

import com.google.gson.annotations.SerializedName;
import com.calvevia.guru.sowdambikaa.API.Model.MapModel;

import java.util.ArrayList;

public class MapResponse {
    @SerializedName("data")
    private ArrayList<MapModel> data;
    public ArrayList<MapModel> getData() {
        return data;
    }
}
