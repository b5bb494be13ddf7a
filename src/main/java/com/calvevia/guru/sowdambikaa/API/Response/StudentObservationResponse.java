/*
 * Gson fills this from a reply holding a "status" flag and a "data" array of observation rows; a
 * missing key leaves false or null.
 */
package com.calvevia.guru.sowdambikaa.API.Response;

import com.google.gson.annotations.SerializedName;
import com.calvevia.guru.sowdambikaa.API.Model.StudentObservationModel;

import java.util.ArrayList;

public class StudentObservationResponse {
    @SerializedName("status")
    private boolean status;
    public boolean isStatus() {
        return status;
    }
    @SerializedName("data")
    private ArrayList<StudentObservationModel> data;
    public ArrayList<StudentObservationModel> getData() {
        return data;
    }
}
