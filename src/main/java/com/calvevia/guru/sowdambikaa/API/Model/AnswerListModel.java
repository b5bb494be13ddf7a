/*
 * Read-only Gson mapping of a question and its marked answer, taken from the keys question and
 * markedanswer.
 */
package com.calvevia.guru.sowdambikaa.API.Model;

import com.google.gson.annotations.SerializedName;

public class AnswerListModel {
    @SerializedName("question")
    private String question;
    public String getQuestion() {
        return question;
    }
    @SerializedName("markedanswer")
    private String markedanswer;
    public String getMarkedanswer() {
        return markedanswer;
    }
}
