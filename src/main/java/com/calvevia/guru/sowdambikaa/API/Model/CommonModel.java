package com.calvevia.guru.sowdambikaa.API.Model;

/**
 * Groups attendance and homework strings with no key annotations, setters or constructor. Only
 * reflection that matches these exact field names can fill them; otherwise every getter returns
 * null.
 */
public class CommonModel {
    private String attendanceName;
    public String getAttendanceName() {
        return attendanceName;
    }
    private String homeworkDescription;
    public String getHomeworkDescription() {
        return homeworkDescription;
    }
    private String attendanceAdminNo;
    public String getAttendanceAdminNo() {
        return attendanceAdminNo;
    }
    private String homeworkSubject;
    public String getHomeworkSubject() {
        return homeworkSubject;
    }
}
