/*
 * Read-only tracking snapshot with coordinates, a name, a location label and the last update time,
 * each read by Gson from its same-named key.
 */
package com.calvevia.guru.sowdambikaa.API.Model;

import com.google.gson.annotations.SerializedName;

public class LiveTrackingViewModel {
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
    @SerializedName("name")
    private String name;
    public String getName() {
        return name;
    }
    @SerializedName("location")
    private String location;
    public String getLocation() {
        return location;
    }
    /**
     * lastUpdateDt is the raw server text; no time zone or format is applied here.
     */
    @SerializedName("lastUpdateDt")
    private String lastUpdateDt;
    public String getLastUpdateDt() {
        return lastUpdateDt;
    }
}
