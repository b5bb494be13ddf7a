/*
 * Declares Retrofit calls that list a student's leave applications and delete one of them by its
 * leave id.
 */
package com.calvevia.guru.sowdambikaa.API.Interface;

import com.calvevia.guru.sowdambikaa.API.Response.ApplyLeaveListResponse;
import com.calvevia.guru.sowdambikaa.API.Response.DeleteApplyLeaveResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApplyLeaveListInterface {
    @GET("studentLeave/applyLeavelist")
    Call<ApplyLeaveListResponse> callApplyLeaveListAPI(@Query("studentid")String studentid);

    /**
     * The delete is sent as a GET with both ids as query parameters, and the reply is parsed into
     * a DeleteApplyLeaveResponse.
     */
    @GET("parentapp/postDeleteLeave")
    Call<DeleteApplyLeaveResponse> callDeleteAPI(@Query("studentid") String studentid,
                                                 @Query("leaveid") String leaveid);

}
