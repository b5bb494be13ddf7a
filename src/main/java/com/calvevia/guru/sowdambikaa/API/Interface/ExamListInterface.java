/*
 * Declares one Retrofit GET call that fetches a student's exam list from the exam path, which is
 * distinct from parentapp.
 */
package com.calvevia.guru.sowdambikaa.API.Interface;

import com.calvevia.guru.sowdambikaa.API.Response.ExamListResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ExamListInterface {
    @GET("exam/getExamList")
    Call<ExamListResponse> callExamListAPI(@Query("studentid") String studentid);
}
