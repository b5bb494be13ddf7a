/*
 * Combines one question as the server sends it with answer state the app records locally. The
 * annotated fields are read-only and come from JSON. The unannotated fields with setters hold what
 * the user chose or typed, keyed by question and answer ids and a list position.
 */
package com.calvevia.guru.sowdambikaa.API.Model;

import com.google.gson.annotations.SerializedName;

public class QuestionAnswerModel {
    @SerializedName("id")
    private String id;
    public String getId() {
        return id;
    }
    @SerializedName("question")
    private String question;
    public String getQuestion() {
        return question;
    }
    /**
     * a1 to a4 come from the JSON keys of the same names.
     */
    @SerializedName("a1")
    private String a1;
    public String getA1() {
        return a1;
    }
    @SerializedName("a2")
    private String a2;
    public String getA2() {
        return a2;
    }
    @SerializedName("a3")
    private String a3;
    public String getA3() {
        return a3;
    }
    @SerializedName("a4")
    private String a4;
    public String getA4() {
        return a4;
    }
    @SerializedName("image")
    private String image;
    public String getImage() {
        return image;
    }
    /**
     * A missing isTextField key leaves this false, the default of a primitive boolean. Its getter
     * is named isTextField() rather than getIsTextField().
     */
    @SerializedName("isTextField")
    private boolean isTextField;
    public boolean isTextField() {
        return isTextField;
    }
    /**
     * The server-sent selected answer is kept apart from the local answer fields below, so
     * recording a new choice never alters it.
     */
    @SerializedName("selectedanswer")
    private String selectedanswer;
    public String getSelectedanswer() {
        return selectedanswer;
    }
    /**
     * setIsChecked is a field, so its accessors read getSetIsChecked and setSetIsChecked. It holds
     * a string, not a boolean.
     */
    private String setIsChecked;
    public String getSetIsChecked() {
        return setIsChecked;
    }
    public void setSetIsChecked(String setIsChecked) {
        this.setIsChecked = setIsChecked;
    }
    private String strAnswerId;
    public String getStrAnswerId() {
        return strAnswerId;
    }
    public void setStrAnswerId(String strAnswerId) {
        this.strAnswerId = strAnswerId;
    }
    private String strAnswerString;
    public String getStrAnswerString() {
        return strAnswerString;
    }
    public void setStrAnswerString(String strAnswerString) {
        this.strAnswerString = strAnswerString;
    }
    /**
     * Typed text is stored apart from strAnswerString, so a text question and a choice question
     * each keep their own slot.
     */
    private String strEdittextanswer;
    public String getStrEdittextanswer() {
        return strEdittextanswer;
    }
    public void setStrEdittextanswer(String strEdittextanswer) {
        this.strEdittextanswer = strEdittextanswer;
    }
    private String strQuestionId;
    public String getStrQuestionId() {
        return strQuestionId;
    }
    public void setStrQuestionId(String strQuestionId) {
        this.strQuestionId = strQuestionId;
    }
    /**
     * The position is held as text, so an int index must be converted when stored and parsed again
     * when read.
     */
    private String position;
    public String getPosition() {
        return position;
    }
    public void setPosition(String position) {
        this.position = position;
    }
}
