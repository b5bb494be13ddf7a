/*
 * Holds one request row with a date range, remarks and status. Gson fills all four from the
 * same-named keys.
 */
package com.calvevia.guru.sowdambikaa.API.Model;

import com.google.gson.annotations.SerializedName;

public class FoodRequestListModel {
    /**
     * The range ends stay strings, and nothing here checks that dateFrom precedes dateTill.
     */
    @SerializedName("dateFrom")
    private String dateFrom;
    public String getDateFrom() {
        return dateFrom;
    }
    @SerializedName("dateTill")
    private String dateTill;
    public String getDateTill() {
        return dateTill;
    }
    @SerializedName("remarks")
    private String remarks;
    public String getRemarks() {
        return remarks;
    }
    @SerializedName("status")
    private String status;
    public String getStatus() {
        return status;
    }
}
