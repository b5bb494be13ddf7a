/*
 * Declares one Retrofit GET call that fetches the leave types open to a student, keyed only by the
 * student id.
 */
package com.calvevia.guru.sowdambikaa.API.Interface;

import com.calvevia.guru.sowdambikaa.API.Response.ApplyLeaveTypeResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApplyLeaveTypeInterface {
    @GET("parentapp/getLeaveTypeList")
    Call<ApplyLeaveTypeResponse> callApplyTypeAPI(@Query("studentid") String studentid);
}
