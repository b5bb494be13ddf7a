/*
 * Reply to a fee insert: "status" becomes a boolean success flag and "refno" the returned
 * reference number, which stays null when the key is absent.
 */
package com.calvevia.guru.sowdambikaa.API.Response;

import com.google.gson.annotations.SerializedName;

public class FeeInsertResponse {

    @SerializedName("status")
    private boolean status;
    public boolean isStatus() {
        return status;
    }
    public void setStatus(boolean status) {
        this.status = status;
    }


    @SerializedName("refno")
    private String refno;
    public String getRefno() {
        return refno;
    }
    public void setRefno(String refno) {
        this.refno = refno;
    }

}
