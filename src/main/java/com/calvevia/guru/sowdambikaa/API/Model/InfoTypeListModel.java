/*
 * Maps one id and name pair from the keys id and name. The id stays a string.
 */
package com.calvevia.guru.sowdambikaa.API.Model;

import com.google.gson.annotations.SerializedName;

public class InfoTypeListModel {
    @SerializedName("id")
    private String id;
    public String getId() {
        return id;
    }
    @SerializedName("name")
    private String name;
    public String getName() {
        return name;
    }
}
