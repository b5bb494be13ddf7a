/*
 * Gson fills this from a reply with a "status" flag and a "data" array of notification-count rows;
 * an absent array leaves getData() returning null.
 */
package com.calvevia.guru.sowdambikaa.API.Response;

import com.google.gson.annotations.SerializedName;
import com.calvevia.guru.sowdambikaa.API.Model.NotificationCountModel;

import java.util.ArrayList;

public class NotificationCountResponse {
    @SerializedName("status")
    private boolean status;
    public boolean isStatus() {
        return status;
    }
    @SerializedName("data")
    private ArrayList<NotificationCountModel> data;
    public ArrayList<NotificationCountModel> getData() {
        return data;
    }
}
