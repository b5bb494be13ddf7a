/*
 * Holds one fee line parsed by Gson: the fee name with its due and received amounts, as public
 * Strings with getters and setters.
 */
package com.calvevia.guru.sowdambikaa.API.Model;

import com.google.gson.annotations.SerializedName;

public class StudentFeeHistorySubModel {
    @SerializedName("feename")
    public String feename;

    /**
     * The due and received amounts are Strings, so working out a balance means parsing both first.
     * Parsing throws if either is null or not a number.
     */
    @SerializedName("due")
    public String due;

    @SerializedName("received")
    public String received;

    public String getFeename() {
        return feename;
    }

    public void setFeename(String feename) {
        this.feename = feename;
    }

    public String getDue() {
        return due;
    }

    public void setDue(String due) {
        this.due = due;
    }

    public String getReceived() {
        return received;
    }

    public void setReceived(String received) {
        this.received = received;
    }
}
