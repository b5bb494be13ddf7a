/*
 * Declares one Retrofit GET call that fetches an exam report for a student.
 */
package com.calvevia.guru.sowdambikaa.API.Interface;

import com.calvevia.guru.sowdambikaa.API.Response.ExamReportResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ExamReportInterface {
    /**
     * A search string and an exam id narrow the report. Retrofit omits either one from the query
     * when it is null.
     */
    @GET("neuroone/getExamReport")
    Call<ExamReportResponse> callExamReportListAPI(@Query("studentID") String studentID,
                                                   @Query("searchStr") String searchStr,
                                                   @Query("examID") String examID);

}
