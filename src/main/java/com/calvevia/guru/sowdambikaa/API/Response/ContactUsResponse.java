/*
 * Parses a status flag and a data list of ContactUsModel. An absent status reads false and absent
 * data leaves getData() null.
 */
package com.calvevia.guru.sowdambikaa.API.Response;

import com.google.gson.annotations.SerializedName;
import com.calvevia.guru.sowdambikaa.API.Model.ContactUsModel;

import java.util.ArrayList;

public class ContactUsResponse {
    @SerializedName("status")
    private boolean status;
    public boolean isStatus() {
        return status;
    }
    @SerializedName("data")
    private ArrayList<ContactUsModel> data;
    public ArrayList<ContactUsModel> getData() {
        return data;
    }
}
