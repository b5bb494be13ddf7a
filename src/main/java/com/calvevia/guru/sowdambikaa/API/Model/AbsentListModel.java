/*
 * Holds one absence entry that Gson reads from the keys days, reason, session and date. Every
 * value stays a string, and a key missing from the JSON leaves its getter returning null.
 */
package com.calvevia.guru.sowdambikaa.API.Model;

import com.google.gson.annotations.SerializedName;

public class AbsentListModel {
    @SerializedName("days")
    private String days;
    public String getDays() {
        return days;
    }
    @SerializedName("reason")
    private String reason;
    public String getReason() {
        return reason;
    }
    @SerializedName("session")
    private String session;
    public String getSession() {
        return session;
    }
    @SerializedName("date")
    private String date;
    public String getDate() {
        return date;
    }
}
