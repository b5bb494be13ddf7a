/*
 * Declares one Retrofit GET call that fetches a student's profile, keyed by student id.
 */
package com.calvevia.guru.sowdambikaa.API.Interface;

import com.calvevia.guru.sowdambikaa.API.Response.ProfileResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ProfileInterface {
    @GET("parentapp/getStudentProfile")
    Call<ProfileResponse> callProfileAPI(@Query("studentid") String studentid);
}
