/*
 * Declares one Retrofit GET call that fetches observation records for a student.
 */
package com.calvevia.guru.sowdambikaa.API.Interface;

import com.calvevia.guru.sowdambikaa.API.Response.StudentObservationResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface StudentObservationInterface {
    @GET("studentobservation/getObservationList")
    Call<StudentObservationResponse> callStudentObservationAPI(@Query("studentid") String studentid);
}
