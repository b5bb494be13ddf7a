/*
 * Read-only contact record whose nine fields Gson copies from JSON keys of the same names. All
 * values stay strings, so phone and mobile numbers keep any leading zeros or plus signs.
 */
package com.calvevia.guru.sowdambikaa.API.Model;

import com.google.gson.annotations.SerializedName;

public class ContactUsModel {
    @SerializedName("name")
    private String name;
    public String getName() {
        return name;
    }
    @SerializedName("street")
    private String street;
    public String getStreet() {
        return street;
    }
    @SerializedName("location")
    private String location;
    public String getLocation() {
        return location;
    }
    @SerializedName("city")
    private String city;
    public String getCity() {
        return city;
    }
    @SerializedName("email")
    private String email;
    public String getEmail() {
        return email;
    }
    @SerializedName("mobile")
    private String mobile;
    public String getMobile() {
        return mobile;
    }
    @SerializedName("phone")
    private String phone;
    public String getPhone() {
        return phone;
    }
    @SerializedName("website")
    private String website;
    public String getWebsite() {
        return website;
    }
    /**
     * The map value is kept as raw text; nothing here parses it into coordinates or checks it as a
     * link.
     */
    @SerializedName("map")
    private String map;
    public String getMap() {
        return map;
    }
}
