/*
 * Holds one online class entry from JSON. Its first eight keys match HomeworkModel's ("id",
 * "classid", "secid", "refdt", "classsec", "subject", "remarks", "statusid") and go into fields of
 * the same names. Unlike there, its remaining keys "titleID", "scheduleMessage" and "urlLink" use
 * camel case. All fields are private Strings reached through getters and setters, and missing keys
 * leave them null.
 */
package com.calvevia.guru.sowdambikaa.API.Model;

import com.google.gson.annotations.SerializedName;

public class OnlineClassModel {

    /**
     * Here too the key "id" is stored in a field named homeworkID, the same as in HomeworkModel.
     */
    @SerializedName("id")
    private String homeworkID;

    @SerializedName("classid")
    private String classID;

    @SerializedName("secid")
    private String sectionID;

    /**
     * The key "refdt" goes into the field Date, reached through getDate and setDate.
     */
    @SerializedName("refdt")
    private String Date;

    @SerializedName("classsec")
    private String classSection;

    @SerializedName("subject")
    private String Subject;

    @SerializedName("remarks")
    private String reMarks;

    @SerializedName("statusid")
    private String statusID;

    /**
     * "titleID" is a camel-case key, and Gson matches it only with that exact spelling.
     */
    @SerializedName("titleID")
    private String titleID;

    /**
     * "scheduleMessage" differs in case from HomeworkModel's "schedulemessage", so the two
     * annotations cannot be swapped.
     */
    @SerializedName("scheduleMessage")
    private String scheduleMessage;

    /**
     * The key "urlLink" differs from HomeworkModel's "linkurl", though both are stored as plain
     * Strings.
     */
    @SerializedName("urlLink")
    private String urlLink;


    public String getHomeworkID() {
        return homeworkID;
    }

    public void setHomeworkID(String homeworkID) {
        this.homeworkID = homeworkID;
    }

    public String getClassID() {
        return classID;
    }

    public void setClassID(String classID) {
        this.classID = classID;
    }

    public String getSectionID() {
        return sectionID;
    }

    public void setSectionID(String sectionID) {
        this.sectionID = sectionID;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        // The case difference between "date" and "Date" lets this assignment set the field without
        // "this.".
        Date = date;
    }

    public String getClassSection() {
        return classSection;
    }

    public void setClassSection(String classSection) {
        this.classSection = classSection;
    }

    public String getSubject() {
        return Subject;
    }

    public void setSubject(String subject) {
        Subject = subject;
    }

    public String getReMarks() {
        return reMarks;
    }

    public void setReMarks(String reMarks) {
        this.reMarks = reMarks;
    }

    public String getStatusID() {
        return statusID;
    }

    public void setStatusID(String statusID) {
        this.statusID = statusID;
    }

    public String getTitleID() {
        return titleID;
    }

    public void setTitleID(String titleID) {
        this.titleID = titleID;
    }

    public String getScheduleMessage() {
        return scheduleMessage;
    }

    public void setScheduleMessage(String scheduleMessage) {
        this.scheduleMessage = scheduleMessage;
    }

    public String getUrlLink() {
        return urlLink;
    }

    public void setUrlLink(String urlLink) {
        this.urlLink = urlLink;
    }
}
