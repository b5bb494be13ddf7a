/*
 * Declares three Retrofit GET calls that each take only a student id and fetch attendance, absent
 * days and holidays into three separate response types.
 */
package com.calvevia.guru.sowdambikaa.API.Interface;

import com.calvevia.guru.sowdambikaa.API.Response.AbsentListResponse;
import com.calvevia.guru.sowdambikaa.API.Response.AttendanceResponse;
import com.calvevia.guru.sowdambikaa.API.Response.HolidayListResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AttendanceInterface {

    @GET("parentapp/getParentAttendance")
    Call<AttendanceResponse> callAttendanceAPI(@Query("studentid") String studentid);

    /**
     * This path sits under studentLeave, unlike the other two calls, which use parentapp.
     */
    @GET("studentLeave/getAbsentList")
    Call<AbsentListResponse> CallAbsentAPI(@Query("studentid") String studentid);

    @GET("parentapp/getParentHolidayList")
    Call<HolidayListResponse> CallHolidayListAPI(@Query("studentid") String studentid);
}
