/*
 * Declares one Retrofit GET call that fetches a student's timetable for a day.
 */
package com.calvevia.guru.sowdambikaa.API.Interface;

import com.calvevia.guru.sowdambikaa.API.Response.TimeTableResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TimeTableInterface {

    /**
     * The day is sent as a plain string, so the caller supplies it in whatever form the server
     * expects.
     */
    @GET("parentapp/getParentTimeTableList")
    Call<TimeTableResponse> callTimeTableAPI(@Query("studentid") String studentid,
                                             @Query("day")String day);
}
