/*
 * Declares one Retrofit GET call that records candidate details before a test starts.
 */
package com.calvevia.guru.sowdambikaa.API.Interface;

import com.calvevia.guru.sowdambikaa.API.Response.StartTestResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface StartTestInterface {
    /**
     * Sends a user id, a mobile number, a name and an exam id as query parameters, and Retrofit
     * omits any that are null.
     */
    @GET("neuroone/insertCandidatedetails")
    Call<StartTestResponse> callinsertCandidateAPI(@Query("userIdStr") String userIdStr,
                                                   @Query("mob") String mob,
                                                   @Query("name")String name,
                                                   @Query("examID")String examID);
}
