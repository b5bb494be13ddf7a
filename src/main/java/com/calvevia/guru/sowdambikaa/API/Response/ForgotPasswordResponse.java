/*
 * Parses a status flag and a message string. A missing status reads false and a missing message
 * yields null.
 */
package com.calvevia.guru.sowdambikaa.API.Response;

import com.google.gson.annotations.SerializedName;

public class ForgotPasswordResponse {
    @SerializedName("status")
    private boolean status;
    public boolean isStatus() {
        return status;
    }
    @SerializedName("message")
    private String message;
    public String getMessage() {
        return message;
    }
}
