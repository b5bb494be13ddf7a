/*
 * Profile reply pairing the "status" flag with ProfileModel entries under "data". Because the list
 * is created empty at construction, a reply that omits "data" leaves getData returning an empty
 * list rather than null.
 */
package com.calvevia.guru.sowdambikaa.API.Response;

import com.google.gson.annotations.SerializedName;
import com.calvevia.guru.sowdambikaa.API.Model.ProfileModel;

import java.util.ArrayList;

public class ProfileResponse {

    @SerializedName("status")
    private boolean profileStatus;
    public boolean isProfileStatus() {
        return profileStatus;
    }
    public void setProfileStatus(boolean profileStatus) {
        this.profileStatus = profileStatus;
    }


    @SerializedName("data")
    private ArrayList<ProfileModel> data = new ArrayList<>();
    public ArrayList<ProfileModel> getData() {
        return data;
    }
    public void setData(ArrayList<ProfileModel> data) {
        this.data = data;
    }
}
