/*
 * Carries only the "msg" text of a leave-deletion reply, bound to the capitalised Message field by
 * its annotation.
 */
package com.calvevia.guru.sowdambikaa.API.Response;

import com.google.gson.annotations.SerializedName;

public class DeleteApplyLeaveResponse {

    @SerializedName("msg")
    private String Message;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }
}
