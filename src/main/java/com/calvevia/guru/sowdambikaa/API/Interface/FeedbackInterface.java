/*
 * Declares the feedback calls for a student: fetch the feedback types, fetch past feedback, and
 * insert a new entry. All three are GET requests, so even the insert carries its values in the
 * query string. The two read calls key on studentid, while the insert uses studentID.
 */
package com.calvevia.guru.sowdambikaa.API.Interface;

import com.calvevia.guru.sowdambikaa.API.Response.FeedBackTypeResponse;
import com.calvevia.guru.sowdambikaa.API.Response.FeedbackHistoryResponse;
import com.calvevia.guru.sowdambikaa.API.Response.FeedbackInsertResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface FeedbackInterface {
    /**
     * Returns the feedback types as a FeedBackTypeResponse, keyed by student id.
     */
    @GET("parentapp/getFeedBackType")
    Call<FeedBackTypeResponse> callFeedbackTypeAPI(@Query("studentid")String studentid);

    /**
     * Returns the student's earlier feedback entries as a FeedbackHistoryResponse.
     */
    @GET("parentapp/getFeedbackHistory")
    Call<FeedbackHistoryResponse> callFeedbackHistoryAPI(@Query("studentid")String studentid);

    /**
     * Writes an entry through a GET request. The date, status, remarks and school notes are all
     * passed as strings, and Retrofit drops any of them that are null.
     */
    @GET("parentapp/insertFeedback")
    Call<FeedbackInsertResponse> callFeedbackInsertAPI(@Query("studentID")String studentID,
                                                       @Query("feedbacktypeID")String feedbacktypeID,
                                                       @Query("rdate")String rdate,
                                                       @Query("statusID")String statusID,
                                                       @Query("remarks")String remarks,
                                                       @Query("schoolnotes")String schoolnotes
                                                       );
}
