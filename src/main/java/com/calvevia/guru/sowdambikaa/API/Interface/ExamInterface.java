/*
 * Declares one Retrofit GET call that fetches a student's exam list from the parentapp path.
 */
package com.calvevia.guru.sowdambikaa.API.Interface;

import com.calvevia.guru.sowdambikaa.API.Response.ExamResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ExamInterface {
    @GET("parentapp/getExamList")
    Call<ExamResponse> callExamAPI(@Query("studentid") String studentid);
}
