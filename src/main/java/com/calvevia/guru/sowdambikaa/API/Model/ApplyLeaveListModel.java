/*
 * Carries one leave application as Gson reads it: the applied-on date, reason, date range, status
 * and two session values, all as read-only strings. Nothing here parses the dates or the status,
 * so callers work with the raw text.
 */
package com.calvevia.guru.sowdambikaa.API.Model;

import com.google.gson.annotations.SerializedName;

public class ApplyLeaveListModel {
    @SerializedName("appliedon")
    private String appliedon;
    public String getAppliedon() {
        return appliedon;
    }
    @SerializedName("reason")
    private String reason;
    public String getReason() {
        return reason;
    }
    @SerializedName("datefrom")
    private String datefrom;
    public String getDatefrom() {
        return datefrom;
    }
    @SerializedName("datetill")
    private String datetill;
    public String getDatetill() {
        return datetill;
    }
    @SerializedName("status")
    private String status;
    public String getStatus() {
        return status;
    }
    /**
     * The two session values are independent strings, and nothing here checks them against the
     * date range.
     */
    @SerializedName("firstsession")
    private String firstsession;
    public String getFirstsession() {
        return firstsession;
    }
    @SerializedName("secondsession")
    private String secondsession;
    public String getSecondsession() {
        return secondsession;
    }
}
