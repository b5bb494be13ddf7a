/*
 * Declares one Retrofit GET call that fetches a latitude reply into a MapResponse, keyed by user
 * id.
 */
package com.calvevia.guru.sowdambikaa.API.Interface;

import com.calvevia.guru.sowdambikaa.API.Response.MapResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MapInterface {
    @GET("student/getCompanyLatitude")
    Call<MapResponse> callMapAPI(@Query("userid") String userid);
}
