/*
 * Gson fills this from a reply with a "status" flag and a "data" array of notification rows; the
 * flag should be checked before the list is read.
 */
package com.calvevia.guru.sowdambikaa.API.Response;

import com.google.gson.annotations.SerializedName;
import com.calvevia.guru.sowdambikaa.API.Model.NotificationListModel;

import java.util.ArrayList;

public class NotificationListResponse {
    @SerializedName("status")
    private boolean status;
    public boolean isStatus() {
        return status;
    }
    @SerializedName("data")
    private ArrayList<NotificationListModel> data;
    public ArrayList<NotificationListModel> getData() {
        return data;
    }
}
