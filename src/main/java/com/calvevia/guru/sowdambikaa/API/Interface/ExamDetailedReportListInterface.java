/*
 * Declares one Retrofit GET call that fetches the answer list for one test taken by a student.
 */
package com.calvevia.guru.sowdambikaa.API.Interface;

import com.calvevia.guru.sowdambikaa.API.Response.ExamDetailedReportListResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ExamDetailedReportListInterface {
    /**
     * Both ids use capitalised query names, studentID and testID, unlike the lowercase studentid
     * used elsewhere.
     */
    @GET("exam/getAnswerList")
    Call<ExamDetailedReportListResponse> callExamDetailedReportListAPI(@Query("studentID") String studentID,
                                                                       @Query("testID") String testID);
}
