/*
 * Reply to a leave application: the JSON "status" flag lands in leaveStatus and "error_msg" in
 * error_msg, and a reply without "status" leaves the flag false.
 */
package com.calvevia.guru.sowdambikaa.API.Response;

import com.google.gson.annotations.SerializedName;

public class ApplyLeaveResponse {

    @SerializedName("status")
    private boolean leaveStatus;

    @SerializedName("error_msg")
    private String error_msg;

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public boolean isLeaveStatus() {
        return leaveStatus;
    }

    public void setLeaveStatus(boolean leaveStatus) {
        this.leaveStatus = leaveStatus;
    }
}
