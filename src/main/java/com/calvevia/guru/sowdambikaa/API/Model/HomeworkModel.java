/*
 * Holds one homework entry that Gson reads from JSON into private String fields, which callers
 * reach through getters and setters. It carries the ids for the entry, class, section and subject,
 * the date, a combined class-and-section label, remarks, a status id, and link, message, file name
 * and attachment fields. Any key missing from the JSON leaves its field null, so text and link
 * fields should be checked before use.
 */
package com.calvevia.guru.sowdambikaa.API.Model;

import com.google.gson.annotations.SerializedName;

public class HomeworkModel {

    /**
     * The JSON key "id" is stored in homeworkID, so the field name and the key differ.
     */
    @SerializedName("id")
    private String homeworkID;

    @SerializedName("classid")
    private String classID;

    @SerializedName("secid")
    private String sectionID;

    /**
     * The key "refdt" is stored in a field called Date, and getDate and setDate reach it.
     */
    @SerializedName("refdt")
    private String Date;

    /**
     * The combined "classsec" text is held alongside the separate class and section ids, and this
     * class does not keep them in step.
     */
    @SerializedName("classsec")
    private String classSection;

    /**
     * The subject text ("subject") and the subject id ("subjectid") are separate keys, and neither
     * is looked up from the other.
     */
    @SerializedName("subject")
    private String Subject;

    @SerializedName("subjectid")
    private String subjectid;

    /**
     * The key "remarks" is stored in the mixed-case field reMarks.
     */
    @SerializedName("remarks")
    private String reMarks;

    @SerializedName("statusid")
    private String statusID;

    /**
     * The link, file name and attachment path are independent Strings, and any of them may be null
     * when the JSON leaves it out.
     */
    @SerializedName("linkurl")
    private String linkurl;

    @SerializedName("schedulemessage")
    private String schedulemessage;

    @SerializedName("filename")
    private String filename;

    @SerializedName("attachpathurl")
    private String attachpathurl;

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
        // The parameter "date" differs in case from the field "Date", so this plain assignment
        // sets the field.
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
        // Likewise, "subject" differs in case from "Subject", so no "this." is needed.
        Subject = subject;
    }

    public String getSubjectid() {
        return subjectid;
    }

    public void setSubjectid(String subjectid) {
        this.subjectid = subjectid;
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

    public String getLinkurl() {
        return linkurl;
    }

    public void setLinkurl(String linkurl) {
        this.linkurl = linkurl;
    }

    public String getSchedulemessage() {
        return schedulemessage;
    }

    public void setSchedulemessage(String schedulemessage) {
        this.schedulemessage = schedulemessage;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getAttachpathurl() {
        return attachpathurl;
    }

    public void setAttachpathurl(String attachpathurl) {
        this.attachpathurl = attachpathurl;
    }
}
