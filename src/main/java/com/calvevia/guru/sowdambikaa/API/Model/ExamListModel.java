/*
 * Describes one exam as Gson reads it from JSON: id, number, name, mark, duration, total duration,
 * question count and instructions, all kept as Strings. The fields are public and also have
 * getters and setters, so code can reach a value either way and both ways touch the same field.
 */
package com.calvevia.guru.sowdambikaa.API.Model;

import com.google.gson.annotations.SerializedName;

public class ExamListModel {
    /**
     * The fields are public, so any check added to a setter would not cover direct writes to the
     * field.
     */
    @SerializedName("instructions")
    public String instructions;

    @SerializedName("id")
    public String id;

    @SerializedName("mark")
    public String mark;

    @SerializedName("examno")
    public String examno;

    @SerializedName("examname")
    public String examname;

    @SerializedName("duration")
    public String duration;

    /**
     * The question count is a String, so code that loops over questions must parse it, and parsing
     * fails if the key was missing and the field is null.
     */
    @SerializedName("noofquestions")
    public String noofquestions;

    /**
     * "totalduration" and "duration" are separate keys and separate fields, and neither is worked
     * out from the other in this class.
     */
    @SerializedName("totalduration")
    public String totalduration;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getExamno() {
        return examno;
    }

    public void setExamno(String examno) {
        this.examno = examno;
    }

    public String getExamname() {
        return examname;
    }

    public void setExamname(String examname) {
        this.examname = examname;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getNoofquestions() {
        return noofquestions;
    }

    public void setNoofquestions(String noofquestions) {
        this.noofquestions = noofquestions;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getInstructions() {
        return instructions;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public String getTotalduration() {
        return totalduration;
    }

    public void setTotalduration(String totalduration) {
        this.totalduration = totalduration;
    }
}
