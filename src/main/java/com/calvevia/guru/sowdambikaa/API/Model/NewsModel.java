/*
 * Holds one news entry parsed by Gson into private String fields, reached through getters and
 * setters. Each JSON key is mapped to a differently named field: "id" to newID, "refdate" to
 * refDate, "remarks" to reMarks and "status" to newStatus.
 */
package com.calvevia.guru.sowdambikaa.API.Model;

import com.google.gson.annotations.SerializedName;

public class NewsModel {

    /**
     * The key "id" becomes newID, so a search for "id" will not find the getter getNewID.
     */
    @SerializedName("id")
    private String newID;

    @SerializedName("companyid")
    private String companyID;

    /**
     * "isShow" is held as a String, not a boolean, so any check on it compares text.
     */
    @SerializedName("isShow")
    private String isShow;

    @SerializedName("subject")
    private String Subject;

    @SerializedName("refdate")
    private String refDate;

    @SerializedName("remarks")
    private String reMarks;

    /**
     * The key "status" is stored in newStatus and is separate from the "isShow" flag.
     */
    @SerializedName("status")
    private String newStatus;

    /**
     * The download path is kept exactly as received and may be null when the key is missing.
     */
    @SerializedName("downloadpath")
    private String downloadpath;

    public String getNewID() {
        return newID;
    }

    public void setNewID(String newID) {
        this.newID = newID;
    }

    public String getCompanyID() {
        return companyID;
    }

    public void setCompanyID(String companyID) {
        this.companyID = companyID;
    }

    public String getIsShow() {
        return isShow;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public String getSubject() {
        return Subject;
    }

    public void setSubject(String subject) {
        // The parameter and the field differ only in case, so this assignment reaches the field
        // Subject.
        Subject = subject;
    }

    public String getRefDate() {
        return refDate;
    }

    public void setRefDate(String refDate) {
        this.refDate = refDate;
    }

    public String getReMarks() {
        return reMarks;
    }

    public void setReMarks(String reMarks) {
        this.reMarks = reMarks;
    }

    public String getNewStatus() {
        return newStatus;
    }

    public void setNewStatus(String newStatus) {
        this.newStatus = newStatus;
    }

    public String getDownloadpath() {
        return downloadpath;
    }

    public void setDownloadpath(String downloadpath) {
        this.downloadpath = downloadpath;
    }
}
