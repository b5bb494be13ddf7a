/*
 * Maps one notification row: id, title, date, description and status, all as read-only strings.
 */
package com.calvevia.guru.sowdambikaa.API.Model;

import com.google.gson.annotations.SerializedName;

public class NotificationListModel {
    @SerializedName("id")
    private String id;
    public String getId() {
        return id;
    }
    @SerializedName("title")
    private String title;
    public String getTitle() {
        return title;
    }
    @SerializedName("date")
    private String date;
    public String getDate() {
        return date;
    }
    @SerializedName("description")
    private String description;
    public String getDescription() {
        return description;
    }
    /**
     * Status is unparsed text, so any read or unread test compares strings, and a missing key
     * yields null.
     */
    @SerializedName("status")
    private String status;
    public String getStatus() {
        return status;
    }
}
