/*
 * Pairs a subject name with its mark. The mark stays a string, so arithmetic needs parsing first.
 */
package com.calvevia.guru.sowdambikaa.API.Model;

import com.google.gson.annotations.SerializedName;

public class MarkModel {
    @SerializedName("subject")
    private String subject;
    public String getSubject() {
        return subject;
    }
    @SerializedName("mark")
    private String mark;
    public String getMark() {
        return mark;
    }
}
