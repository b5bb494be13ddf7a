/*
 * Gson-mapped row of a student's pending fee, holding the fee name, total due and current balance
 * as strings straight from the reply; no arithmetic is done on them here.
 */
package com.calvevia.guru.sowdambikaa.API.Model;

import com.google.gson.annotations.SerializedName;

public class StudentPendingFeeModel {
    @SerializedName("id")
    public String id;
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }

    @SerializedName("feename")
    public String feename;
    public String getFeename() {
        return feename;
    }
    public void setFeename(String feename) {
        this.feename = feename;
    }


    @SerializedName("totaldue")
    public String totaldue;
    public String getTotaldue() {
        return totaldue;
    }
    public void setTotaldue(String totaldue) {
        this.totaldue = totaldue;
    }


    @SerializedName("currentbal")
    public String currentbal;
    public String getCurrentbal() {
        return currentbal;
    }
    public void setCurrentbal(String currentbal) {
        this.currentbal = currentbal;
    }

    /**
     * totalAmt and feeId carry no SerializedName, so Gson matches them by their own field names
     * under its default naming, and they stay null unless the JSON has those exact keys or a
     * setter fills them.
     */
    public String totalAmt;
    public String getTotalAmt() {
        return totalAmt;
    }
    public void setTotalAmt(String totalAmt) {
        this.totalAmt = totalAmt;
    }

    public String feeId;
    public String getFeeId() {
        return feeId;
    }
    public void setFeeId(String feeId) {
        this.feeId = feeId;
    }
}
