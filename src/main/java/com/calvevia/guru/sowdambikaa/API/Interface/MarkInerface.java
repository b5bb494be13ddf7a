/*
 * Declares one Retrofit GET call that fetches a student's marks for one exam.
 */
package com.calvevia.guru.sowdambikaa.API.Interface;

import com.calvevia.guru.sowdambikaa.API.Response.MarkResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface  MarkInerface {
    /**
     * The path is postExam1, but this is a GET with studentid and examid as query parameters.
     */
    @GET("parentapp/postExam1")
    Call<MarkResponse> callMarkListAPI(@Query("studentid") String studentid,
                                                 @Query("examid") String examid);
}
