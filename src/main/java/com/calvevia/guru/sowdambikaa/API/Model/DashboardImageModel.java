/*
 * Wraps the single logo string that Gson reads from the key logo.
 */
package com.calvevia.guru.sowdambikaa.API.Model;

import com.google.gson.annotations.SerializedName;

public class DashboardImageModel {
    @SerializedName("logo")
    private String logo;
    public String getLogo() {
        return logo;
    }
}
