/*
 * Mutable latitude and longitude pair set in code through its setters. It carries no Gson key
 * annotations, unlike MapModel.
 */
package com.calvevia.guru.sowdambikaa.API.Model;

public class GPSTempModel {
    private String latitude;
    public String getLatitude() {
        return latitude;
    }
    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }
    private String longitude;
    public String getLongitude() {
        return longitude;
    }
    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
