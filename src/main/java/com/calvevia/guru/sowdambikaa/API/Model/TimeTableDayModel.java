/*
 * Pairs a period with its subject for one timetable slot, both kept as strings.
 */
package com.calvevia.guru.sowdambikaa.API.Model;

import com.google.gson.annotations.SerializedName;

public class TimeTableDayModel {
    @SerializedName("period")
    private String period;
    public String getPeriod() {
        return period;
    }
    @SerializedName("subject")
    private String subject;
    public String getSubject() {
        return subject;
    }
}
