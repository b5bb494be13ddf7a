/*
 * Describes one test: status, type, name and number, question count, two duration values and the
 * list of questions. Every value except the list is a raw string.
 */
package com.calvevia.guru.sowdambikaa.API.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TestDetailsModel {
    @SerializedName("status")
    private String status;
    public String getStatus() {
        return status;
    }
    @SerializedName("type")
    private String type;
    public String getType() {
        return type;
    }
    /**
     * Each entry is a QuestionAnswerModel whose local answer fields start null until the app sets
     * them.
     */
    @SerializedName("testList")
    private ArrayList<QuestionAnswerModel> testList;
    public ArrayList<QuestionAnswerModel> getTestList() {
        return testList;
    }
    @SerializedName("examName")
    private String examName;
    public String getExamName() {
        return examName;
    }
    @SerializedName("examNo")
    private String examNo;
    public String getExamNo() {
        return examNo;
    }
    /**
     * The question count is text, so it must be parsed before comparing it with testList.size().
     */
    @SerializedName("totalQuestions")
    private String totalQuestions;
    public String getTotalQuestions() {
        return totalQuestions;
    }
    /**
     * totalDuration and examDuration are separate keys, and nothing here relates one to the other.
     */
    @SerializedName("totalDuration")
    private String totalDuration;
    public String getTotalDuration() {
        return totalDuration;
    }
    @SerializedName("examDuration")
    private String examDuration;
    public String getExamDuration() {
        return examDuration;
    }
}
