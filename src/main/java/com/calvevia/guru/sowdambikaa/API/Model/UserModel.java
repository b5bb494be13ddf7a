/*
 * Maps a user's id, userName and mobile from the same-named keys, all as read-only strings.
 */
package com.calvevia.guru.sowdambikaa.API.Model;

import com.google.gson.annotations.SerializedName;

public class UserModel {
    @SerializedName("id")
    private String id;
    public String getId() {
        return id;
    }
    @SerializedName("userName")
    private String userName;
    public String getUserName() {
        return userName;
    }
    @SerializedName("mobile")
    private String mobile;
    public String getMobile() {
        return mobile;
    }
}
