/*
 * Declares one Retrofit GET call that submits test answers for a student and exam.
 */
package com.calvevia.guru.sowdambikaa.API.Interface;

import com.calvevia.guru.sowdambikaa.API.Response.SubmitTestResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SubmitTestInterface {
    /**
     * The question id, answer text and answer id are each single strings, the duration taken is
     * sent as text, and null values are left out.
     */
    @GET("exam/insertExam")
    Call<SubmitTestResponse> callSubmitTestAPI(@Query("studentID") String studentID,
                                               @Query("examId") String examId,
                                               @Query("durationTaken") String durationTaken,
                                               @Query("questionid") String questionid,
                                               @Query("answerStr") String answerStr,
                                               @Query("answerID") String answerID);
}
