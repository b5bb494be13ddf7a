/*
 * Declares one Retrofit GET call that fetches the school logo for a student's dashboard, keyed by
 * student id.
 */
package com.calvevia.guru.sowdambikaa.API.Interface;

import com.calvevia.guru.sowdambikaa.API.Response.DashboardImageResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface DashboardImageInterface {
    @GET("parentapp/getSchoolLogo")
    Call<DashboardImageResponse> callDashboardImageAPI(@Query("studentid") String studentid);
}
