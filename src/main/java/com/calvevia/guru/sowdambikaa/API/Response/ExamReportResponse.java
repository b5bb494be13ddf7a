/*
 * Parses only the status flag, and Gson ignores any other keys in the reply.
 */
package com.calvevia.guru.sowdambikaa.API.Response;

import com.google.gson.annotations.SerializedName;

public class ExamReportResponse {
    @SerializedName("status")
    private boolean status;
    public boolean isStatus() {
        return status;
    }
}
