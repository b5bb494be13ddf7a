/*
 * Holds one count value as a string; callers parse it before any numeric use.
 */
package com.calvevia.guru.sowdambikaa.API.Model;

import com.google.gson.annotations.SerializedName;

public class NotificationCountModel {
    @SerializedName("count")
    private String count;
    public String getCount() {
        return count;
    }
}
