/*
 * Maps one graded test row: the question, the given answer, the correct answer and the marks, all
 * as strings.
 */
package com.calvevia.guru.sowdambikaa.API.Model;

import com.google.gson.annotations.SerializedName;

public class ExamPublishResultTestListModel {
    @SerializedName("question")
    private String question;
    public String getQuestion() {
        return question;
    }
    @SerializedName("answer")
    private String answer;
    public String getAnswer() {
        return answer;
    }
    /**
     * The lower-case JSON key correctanswer feeds the camel-cased field, so the field can be
     * renamed but the annotation text must stay.
     */
    @SerializedName("correctanswer")
    private String correctAnswer;
    public String getCorrectAnswer() {
        return correctAnswer;
    }
    @SerializedName("marks")
    private String marks;
    public String getMarks() {
        return marks;
    }
}
