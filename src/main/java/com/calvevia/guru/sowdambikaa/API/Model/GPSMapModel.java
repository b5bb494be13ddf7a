/*
 * Maps one vehicle position report. The underscored field names equal the JSON keys, and the
 * annotations pin those keys in place even if the fields are renamed.
 */
package com.calvevia.guru.sowdambikaa.API.Model;

import com.google.gson.annotations.SerializedName;

public class GPSMapModel {
    /**
     * Coordinates arrive as strings. Callers must parse them, and Double.parseDouble throws on
     * null or non-numeric text.
     */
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
    @SerializedName("vehicle_no")
    private String vehicle_no;
    public String getVehicle_no() {
        return vehicle_no;
    }
    @SerializedName("location_description")
    private String location_description;
    public String getLocation_description() {
        return location_description;
    }
    @SerializedName("date_time")
    private String date_time;
    public String getDate_time() {
        return date_time;
    }
    /**
     * The odometer reading is also text and has no unit attached.
     */
    @SerializedName("odometer_reading")
    private String odometer_reading;
    public String getOdometer_reading() {
        return odometer_reading;
    }
}
