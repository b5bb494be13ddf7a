/*
 * Gson-mapped record of one student observation: each field is filled from the JSON key named in
 * its SerializedName annotation, and the getters and setters read and write those same public
 * fields. Every value, the reference date included, stays the raw string the server sent, so
 * parsing or formatting is left to whoever reads it.
 */
package com.calvevia.guru.sowdambikaa.API.Model;

import com.google.gson.annotations.SerializedName;

public class StudentObservationModel {
    @SerializedName("id")
    public String id;
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }

    @SerializedName("refNo")
    public String refNo;
    public String getRefNo() {
        return refNo;
    }
    public void setRefNo(String refNo) {
        this.refNo = refNo;
    }


    /**
     * Kept as text; no date format is checked or applied here.
     */
    @SerializedName("refdate")
    public String refdate;
    public String getRefdate() {
        return refdate;
    }
    public void setRefdate(String refdate) {
        this.refdate = refdate;
    }


    @SerializedName("student")
    public String student;
    public String getStudent() {
        return student;
    }
    public void setStudent(String student) {
        this.student = student;
    }

    @SerializedName("observationtype")
    public String observationtype;
    public String getObservationtype() {
        return observationtype;
    }
    public void setObservationtype(String observationtype) {
        this.observationtype = observationtype;
    }


    @SerializedName("remarks")
    public String remarks;
    public String getRemarks() {
        return remarks;
    }
    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
