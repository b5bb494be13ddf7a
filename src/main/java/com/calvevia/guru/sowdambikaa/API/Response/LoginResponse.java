/*
 * Gson maps the login reply's "status", "message" and "data" keys, where data is a list of user
 * rows; any key missing from the JSON leaves false or null.
 */
package com.calvevia.guru.sowdambikaa.API.Response;

import com.google.gson.annotations.SerializedName;
import com.calvevia.guru.sowdambikaa.API.Model.UserModel;

import java.util.ArrayList;

public class LoginResponse {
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
    @SerializedName("data")
    private ArrayList<UserModel> data;
    public ArrayList<UserModel> getData() {
        return data;
    }
}
