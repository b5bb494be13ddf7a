/*
 * Declares the online test calls: list published exams, load a test's questions, submit one
 * answer, submit a whole exam, and fetch published results. Each is a Retrofit GET, so answers
 * travel in the query string. The single-answer call takes the same six parameters as the call in
 * SubmitTestInterface but goes to insertExamSingle and returns a CommonResponse.
 */
package com.calvevia.guru.sowdambikaa.API.Interface;

import com.calvevia.guru.sowdambikaa.API.Response.CommonResponse;
import com.calvevia.guru.sowdambikaa.API.Response.ExamPublisResultListResponse;
import com.calvevia.guru.sowdambikaa.API.Response.ExamPublishListResponse;
import com.calvevia.guru.sowdambikaa.API.Response.TestDetailsResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TestDetailsInterface {

    /**
     * This call uses a lowercase studentid, while the other calls here use studentID.
     */
    @GET("exam/getExamPublishList")
    Call<ExamPublishListResponse> CallExamPublishlistAPI(@Query("studentid")String studentid);

    /**
     * Loads a test's questions by the student and test ids.
     */
    @GET("exam/getQuestionList1")
    Call<TestDetailsResponse> callTestDetailsAPI(@Query("studentID") String studentID,
                                                 @Query("testID") String testID);

    /**
     * Sends one answer per request, and each request costs a network round trip.
     */
    @GET("exam/insertExamSingle")
    Call<CommonResponse> CallExamSingleSubmit(@Query("studentID") String studentID,
                                              @Query("examId") String examId,
                                              @Query("durationTaken") String durationTaken,
                                              @Query("questionid") String questionid,
                                              @Query("answerStr") String answerStr,
                                              @Query("answerID") String answerID);

    /**
     * Takes only the student and exam ids and sends no answers.
     */
    @GET("exam/submitExam")
    Call<CommonResponse> CallOvallExamAPI(@Query("studentID")String studentID,
                                          @Query("examId")String examId);

    /**
     * IsPublish is sent as a string exactly as given, and Retrofit omits it when it is null.
     */
    @GET("exam/getPublishResult")
    Call<ExamPublisResultListResponse> CallExamPublishResultlistAPI(@Query("studentID") String studentID,
                                                                    @Query("testID") String testID,
                                                                    @Query("IsPublish") String IsPublish);
}
