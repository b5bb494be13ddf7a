/*
 * Only the reply's "status" flag is mapped by Gson; other keys are dropped.
 */
package com.calvevia.guru.sowdambikaa.API.Response;

import com.google.gson.annotations.SerializedName;

public class StartTestResponse {
    @SerializedName("status")
    private boolean status;
    public boolean isStatus() {
        return status;
    }
}
