/*
 * Holds one feedback history row: type, rdate, remarks, schoolnotes and status, each read from the
 * key of the same name.
 */
package com.calvevia.guru.sowdambikaa.API.Model;

import com.google.gson.annotations.SerializedName;

public class FeedbackHistoryModel {
    @SerializedName("feedbacktype")
    private String feedbacktype;
    public String getFeedbacktype() {
        return feedbacktype;
    }
    /**
     * rdate is unparsed text, so sorting by it compares strings, not dates.
     */
    @SerializedName("rdate")
    private String rdate;
    public String getRdate() {
        return rdate;
    }
    @SerializedName("remarks")
    private String remarks;
    public String getRemarks() {
        return remarks;
    }
    @SerializedName("schoolnotes")
    private String schoolnotes;
    public String getSchoolnotes() {
        return schoolnotes;
    }
    @SerializedName("status")
    private String status;
    public String getStatus() {
        return status;
    }
}
