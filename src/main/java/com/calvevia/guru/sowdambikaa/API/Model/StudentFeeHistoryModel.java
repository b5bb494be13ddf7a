/*
 * Holds one fee receipt with its date, its receipt number and a nested list of
 * StudentFeeHistorySubModel entries.
 */
package com.calvevia.guru.sowdambikaa.API.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class StudentFeeHistoryModel {
    @SerializedName("date")
    private String date;
    public String getDate() {
        return date;
    }
    @SerializedName("receiptno")
    private String receiptno;
    public String getReceiptno() {
        return receiptno;
    }
    /**
     * If the feehistory key is absent this list is null rather than empty, so callers must check
     * it before iterating.
     */
    @SerializedName("feehistory")
    private ArrayList<StudentFeeHistorySubModel> feehistory;
    public ArrayList<StudentFeeHistorySubModel> getFeehistory() {
        return feehistory;
    }
}
