/*
 * Wraps the subjectData list of period and subject slots. The list is null if the key is absent.
 */
package com.calvevia.guru.sowdambikaa.API.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TimeTableModel {
    @SerializedName("subjectData")
    private ArrayList<TimeTableDayModel> subjectData;
    public ArrayList<TimeTableDayModel> getSubjectData() {
        return subjectData;
    }
}
