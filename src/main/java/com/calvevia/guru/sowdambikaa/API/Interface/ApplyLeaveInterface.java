/*
 * Declares two Retrofit GET calls that submit a leave request for a student, each to a different
 * endpoint with a different set of parameters. Every argument goes in the URL query string, so
 * neither call sends a request body.
 */
package com.calvevia.guru.sowdambikaa.API.Interface;

import com.calvevia.guru.sowdambikaa.API.Response.ApplyLeaveResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApplyLeaveInterface {
    /**
     * Sends a start session and an end session, and sends the reason under the query name
     * reasonStr. Retrofit leaves out any query parameter whose value is null.
     */
    @GET("studentLeave/applyleave")
    Call<ApplyLeaveResponse> callApplyLeaveAPI(@Query("studentid") String studentid,
                                               @Query("datefrom") String datefrom,
                                               @Query("datetill") String datetill,
                                               @Query("fromsession") String fromsession,
                                               @Query("tosession") String tosession,
                                               @Query("reasonStr") String reason,
                                               @Query("leavetypeid") String leavetypeid);

    /**
     * Takes a single session as an int, which Retrofit writes as decimal text, and sends the
     * reason under the name reason rather than reasonStr.
     */
    @GET("parentapp/postApplyLeave")
    Call<ApplyLeaveResponse> callApplyLeaveInsertAPI(@Query("studentid") String studentid,
                                                     @Query("datefrom") String datefrom,
                                                     @Query("datetill") String datetill,
                                                     @Query("session") int sessionid,
                                                     @Query("reason") String remarks);
}
