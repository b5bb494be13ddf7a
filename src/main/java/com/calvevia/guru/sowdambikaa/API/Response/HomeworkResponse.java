/*
 * Homework list reply: "status" fills homeworkStatus and "data" the HomeworkModel list. The list
 * has no initializer, so a reply lacking "data" gives null from getData, and a caller that takes
 * its size must check for that first.
 */
package com.calvevia.guru.sowdambikaa.API.Response;

import com.google.gson.annotations.SerializedName;
import com.calvevia.guru.sowdambikaa.API.Model.HomeworkModel;

import java.util.ArrayList;

public class HomeworkResponse {
    @SerializedName("status")
    private boolean homeworkStatus;
    public boolean isHomeworkStatus() {
        return homeworkStatus;
    }
    public void setHomeworkStatus(boolean homeworkStatus) {
        this.homeworkStatus = homeworkStatus;
    }


    @SerializedName("data")
    private ArrayList<HomeworkModel> data;
    public ArrayList<HomeworkModel> getData() {
        return data;
    }
    public void setData(ArrayList<HomeworkModel> data) {
        this.data = data;
    }
}
