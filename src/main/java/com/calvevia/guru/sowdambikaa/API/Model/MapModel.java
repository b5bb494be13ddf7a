/*
 * Gson-read latitude and longitude pair. Both values stay strings until a caller parses them.
 */
package com.calvevia.guru.sowdambikaa.API.Model;

import com.google.gson.annotations.SerializedName;

public class MapModel {
    @SerializedName("latitude")
    private String latitude;
    public String getLatitude() {
        return latitude;
    }
    @SerializedName("longitude")
    private String longitude;
    public String getLongitude() {
        return longitude;
    }
}
