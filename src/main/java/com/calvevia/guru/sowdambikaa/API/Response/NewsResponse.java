/*
 * Gson maps the JSON "status" key onto newsStatus, read through isNewsStatus(), beside a "data"
 * array that CalendarActivity shows as calendar entries.
 */
package com.calvevia.guru.sowdambikaa.API.Response;

import com.google.gson.annotations.SerializedName;
import com.calvevia.guru.sowdambikaa.API.Model.NewsModel;

import java.util.ArrayList;

public class NewsResponse {
    @SerializedName("status")
    private boolean newsStatus;
    public boolean isNewsStatus() {
        return newsStatus;
    }
    @SerializedName("data")
    private ArrayList<NewsModel> data;
    public ArrayList<NewsModel> getData() {
        return data;
    }
}
