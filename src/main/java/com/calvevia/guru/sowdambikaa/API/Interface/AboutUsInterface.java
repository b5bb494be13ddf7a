/*
 * Declares a Retrofit GET call that fetches rules and regulations content for a student.
 */
package com.calvevia.guru.sowdambikaa.API.Interface;

import com.calvevia.guru.sowdambikaa.API.Response.AboutUsResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AboutUsInterface {
    /**
     * The typeid query parameter selects which content comes back, and the reply is parsed into an
     * AboutUsResponse.
     */
    @GET("parentapp/getParentRulesRegulations")
    Call<AboutUsResponse> CallAboutUS(@Query("studentid") String studentid,
                                      @Query("typeid") String typeid);
}
