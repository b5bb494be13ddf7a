/*
 * Summarises one exam attempt as parsed by Gson: who took it (name, mobile), which exam, the date,
 * the counts of correct, wrong and unanswered answers, and the allowed and taken durations. All
 * values are public String fields with getters and setters. Nothing is worked out or checked
 * inside the class.
 */
package com.calvevia.guru.sowdambikaa.API.Model;

import com.google.gson.annotations.SerializedName;

public class ExamReportListModel {
    @SerializedName("mobile")
    public String mobile;

    /**
     * The allowed time ("actualDuration") and the time taken ("takenDuration") are kept apart.
     * Comparing them means parsing both in whatever format the JSON uses.
     */
    @SerializedName("actualDuration")
    public String actualDuration;

    /**
     * The three answer counts are separate strings, and nothing here checks that they add up to
     * noofQuestions.
     */
    @SerializedName("correctAnswerCount")
    public String correctAnswerCount;

    @SerializedName("wrongAnsweredCount")
    public String wrongAnsweredCount;

    @SerializedName("notAnsweredCount")
    public String notAnsweredCount;

    @SerializedName("takenDuration")
    public String takenDuration;

    /**
     * This "id" is its own key for this report entry; nothing in the class links it to the id of
     * ExamListModel.
     */
    @SerializedName("id")
    public String id;

    @SerializedName("userName")
    public String userName;

    @SerializedName("examName")
    public String examName;

    @SerializedName("examNo")
    public String examNo;

    /**
     * The exam date is kept as raw text and is never parsed into a date type, so sorting it as a
     * String only orders it as text.
     */
    @SerializedName("examDate")
    public String examDate;

    /**
     * The key "noofQuestions" has a capital Q, unlike "noofquestions" in ExamListModel. With
     * case-sensitive matching, the two cannot share one annotation string.
     */
    @SerializedName("noofQuestions")
    public String noofQuestions;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getExamName() {
        return examName;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public String getExamNo() {
        return examNo;
    }

    public void setExamNo(String examNo) {
        this.examNo = examNo;
    }

    public String getExamDate() {
        return examDate;
    }

    public void setExamDate(String examDate) {
        this.examDate = examDate;
    }

    public String getActualDuration() {
        return actualDuration;
    }

    public void setActualDuration(String actualDuration) {
        this.actualDuration = actualDuration;
    }

    public String getTakenDuration() {
        return takenDuration;
    }

    public void setTakenDuration(String takenDuration) {
        this.takenDuration = takenDuration;
    }

    public String getNoofQuestions() {
        return noofQuestions;
    }

    public void setNoofQuestions(String noofQuestions) {
        this.noofQuestions = noofQuestions;
    }

    public String getCorrectAnswerCount() {
        return correctAnswerCount;
    }

    public void setCorrectAnswerCount(String correctAnswerCount) {
        this.correctAnswerCount = correctAnswerCount;
    }

    public String getWrongAnsweredCount() {
        return wrongAnsweredCount;
    }

    public void setWrongAnsweredCount(String wrongAnsweredCount) {
        this.wrongAnsweredCount = wrongAnsweredCount;
    }

    public String getNotAnsweredCount() {
        return notAnsweredCount;
    }

    public void setNotAnsweredCount(String notAnsweredCount) {
        this.notAnsweredCount = notAnsweredCount;
    }
}
