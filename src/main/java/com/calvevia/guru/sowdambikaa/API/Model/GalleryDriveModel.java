/*
 * Carries a single value, read by Gson from the JSON key "drivelink", through a getter and setter.
 */
package com.calvevia.guru.sowdambikaa.API.Model;

import com.google.gson.annotations.SerializedName;

public class GalleryDriveModel {
    @SerializedName("drivelink")
    private String drivelink;

    public String getDrivelink() {
        return drivelink;
    }

    public void setDrivelink(String drivelink) {
        this.drivelink = drivelink;
    }
}
