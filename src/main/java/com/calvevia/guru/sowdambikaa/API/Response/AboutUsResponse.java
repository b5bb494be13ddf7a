/*
 * Parses a status flag and a single data string. A missing key gives false or null respectively.
 */
package com.calvevia.guru.sowdambikaa.API.Response;

import com.google.gson.annotations.SerializedName;

public class AboutUsResponse {
    @SerializedName("status")
    private boolean status;
    public boolean isStatus() {
        return status;
    }
    @SerializedName("data")
    private String data;
    public String getData() {
        return data;
    }
}
