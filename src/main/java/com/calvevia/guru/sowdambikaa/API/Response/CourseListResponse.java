/*
 * Parses a status flag and a data list of CourseListModel. An absent status reads false and absent
 * data leaves getData() null, so check both.
 */
package com.calvevia.guru.sowdambikaa.API.Response;

import com.google.gson.annotations.SerializedName;
import com.calvevia.guru.sowdambikaa.API.Model.CourseListModel;

import java.util.ArrayList;

public class CourseListResponse {
    @SerializedName("status")
    private boolean status;
    public boolean isStatus() {
        return status;
    }
    @SerializedName("data")
    private ArrayList<CourseListModel> data;
    public ArrayList<CourseListModel> getData() {
        return data;
    }
}
