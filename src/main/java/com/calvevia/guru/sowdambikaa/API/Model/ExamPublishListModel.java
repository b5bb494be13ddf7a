/*
 * Links a student to one published exam. Gson fills the assignment id, exam id, exam number, exam
 * name and student id from JSON, all as public String fields with matching accessors.
 */
package com.calvevia.guru.sowdambikaa.API.Model;

import com.google.gson.annotations.SerializedName;

public class ExamPublishListModel {
    /**
     * This key uses camel case while "examid" and "studentid" are lowercase, and Gson matches each
     * one case-sensitively.
     */
    @SerializedName("assignExamID")
    public String assignExamID;
    @SerializedName("examid")
    public String examid;
    @SerializedName("examname")
    public String examname;
    @SerializedName("examno")
    public String examno;
    /**
     * The accessors for this field are named getStudentid and setStudentid, which differ in case
     * from getStudentID in the other models.
     */
    @SerializedName("studentid")
    public String studentid;

    public String getExamid() {
        return examid;
    }

    public void setExamid(String examid) {
        this.examid = examid;
    }

    public String getExamno() {
        return examno;
    }

    public void setExamno(String examno) {
        this.examno = examno;
    }

    public String getStudentid() {
        return studentid;
    }

    public void setStudentid(String studentid) {
        this.studentid = studentid;
    }

    public String getAssignExamID() {
        return assignExamID;
    }

    public void setAssignExamID(String assignExamID) {
        this.assignExamID = assignExamID;
    }

    public String getExamname() {
        return examname;
    }

    public void setExamname(String examname) {
        this.examname = examname;
    }
}
