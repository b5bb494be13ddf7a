/*
 * Parses a status flag and a data list of GalleryDriveModel. An absent status reads false and
 * absent data leaves getData() null, so check both.
 */
package com.calvevia.guru.sowdambikaa.API.Response;

import com.google.gson.annotations.SerializedName;
import com.calvevia.guru.sowdambikaa.API.Model.GalleryDriveModel;

import java.util.ArrayList;

public class GalleryDriveResponse {
    @SerializedName("status")
    private boolean status;
    public boolean isStatus() {
        return status;
    }
    @SerializedName("data")
    private ArrayList<GalleryDriveModel> data;
    public ArrayList<GalleryDriveModel> getData() {
        return data;
    }
}
