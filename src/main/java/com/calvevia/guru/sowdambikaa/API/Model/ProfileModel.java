/*
 * Read-only student profile that Gson fills from thirteen camel-cased keys, such as studentName,
 * className, secName and adminNo. There are no setters, so a profile can only be changed by
 * parsing a new response. A key missing from the JSON leaves its getter returning null.
 */
package com.calvevia.guru.sowdambikaa.API.Model;

import com.google.gson.annotations.SerializedName;

public class ProfileModel {
    @SerializedName("studentName")
    private String studentName;
    public String getStudentName() {
        return studentName;
    }
    @SerializedName("className")
    private String className;
    public String getClassName() {
        return className;
    }
    @SerializedName("secName")
    private String secName;
    public String getSecName() {
        return secName;
    }
    @SerializedName("adminNo")
    private String adminNo;
    public String getAdminNo() {
        return adminNo;
    }
    @SerializedName("studentMob")
    private String studentMob;
    public String getStudentMob() {
        return studentMob;
    }
    /**
     * The image path is used as sent; nothing here resolves it against a client base URL.
     */
    @SerializedName("studentImagePath")
    private String studentImagePath;
    public String getStudentImagePath() {
        return studentImagePath;
    }
    /**
     * The admission date and date of birth are unparsed strings in whatever format the server
     * sends.
     */
    @SerializedName("adminDate")
    private String adminDate;
    public String getAdminDate() {
        return adminDate;
    }
    @SerializedName("studentDOB")
    private String studentDOB;
    public String getStudentDOB() {
        return studentDOB;
    }
    @SerializedName("studentFname")
    private String studentFname;
    public String getStudentFname() {
        return studentFname;
    }
    @SerializedName("studentEmail")
    private String studentEmail;
    public String getStudentEmail() {
        return studentEmail;
    }
    @SerializedName("studentAddress")
    private String studentAddress;
    public String getStudentAddress() {
        return studentAddress;
    }
    /**
     * The health report and studentBg values are free text, shown as received.
     */
    @SerializedName("studentHealthreport")
    private String studentHealthreport;
    public String getStudentHealthreport() {
        return studentHealthreport;
    }
    @SerializedName("studentBg")
    private String studentBg;
    public String getStudentBg() {
        return studentBg;
    }
}
