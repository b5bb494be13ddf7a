/*
 * Holds one attendance record that Gson builds from JSON. Each key named in @SerializedName is
 * matched to its private field, and callers then read or change values through the getter and
 * setter pairs. Every value is kept as a String, the counts included, and a key missing from the
 * JSON leaves its field null. The day fields (date, day, forenoon, afternoon) and the summary
 * counts share one class, but nothing here checks that they agree.
 */
package com.calvevia.guru.sowdambikaa.API.Model;

import com.google.gson.annotations.SerializedName;

public class AttendanceModel {

    @SerializedName("afternoon")
    private String afternoon;

    @SerializedName("forenoon")
    private String forenoon;

    /**
     * Gson matches fields by the annotation string, not the field name, so this field can be
     * renamed safely, but changing "date" stops it from being filled.
     */
    @SerializedName("date")
    private String Date;

    @SerializedName("day")
    private String Day;

    /**
     * The key is all lowercase ("studentid") while the field is mixed case, and the annotation key
     * is matched case-sensitively.
     */
    @SerializedName("studentid")
    private String studentID;

    @SerializedName("name")
    private String name;

    /**
     * The counts arrive as strings, so a caller needing arithmetic must parse them;
     * Integer.parseInt("3") gives 3 but throws on null or on text that is not a number.
     */
    @SerializedName("absentCount")
    private String absentCount;

    @SerializedName("workingdaysCount")
    private String workingdaysCount;

    @SerializedName("holidayCount")
    private String holidayCount;

    @SerializedName("presentTillCount")
    private String presentTillCount;

    public String getStudentID() {
        return studentID;
    }

    public void setStudentID(String studentID) {
        this.studentID = studentID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAbsentCount() {
        return absentCount;
    }

    public void setAbsentCount(String absentCount) {
        this.absentCount = absentCount;
    }

    public String getWorkingdaysCount() {
        return workingdaysCount;
    }

    public void setWorkingdaysCount(String workingdaysCount) {
        this.workingdaysCount = workingdaysCount;
    }

    public String getHolidayCount() {
        return holidayCount;
    }

    public void setHolidayCount(String holidayCount) {
        this.holidayCount = holidayCount;
    }

    public String getPresentTillCount() {
        return presentTillCount;
    }

    public void setPresentTillCount(String presentTillCount) {
        this.presentTillCount = presentTillCount;
    }


    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        // No "this." is needed because the parameter "date" differs in case from the field "Date".
        Date = date;
    }

    public String getDay() {
        return Day;
    }

    public void setDay(String day) {
        // The same case difference between "day" and "Day" lets this plain assignment reach the
        // field.
        Day = day;
    }

    public String getAfternoon() {
        return afternoon;
    }

    public void setAfternoon(String afternoon) {
        this.afternoon = afternoon;
    }

    public String getForenoon() {
        return forenoon;
    }

    public void setForenoon(String forenoon) {
        this.forenoon = forenoon;
    }
}
