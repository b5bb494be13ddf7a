/*
 * Declares Retrofit GET calls for live tracking, one by user, type, device and branch, and one by
 * key and vehicle number.
 */
package com.calvevia.guru.sowdambikaa.API.Interface;

import com.calvevia.guru.sowdambikaa.API.Response.GPSMapResponse;
import com.calvevia.guru.sowdambikaa.API.Response.LiveTrackingViewResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface LiveTrackingInterface {
    /**
     * All four identifiers are strings sent as query parameters with capitalised names.
     */
    @GET("employeetracking/liveView")
    Call<LiveTrackingViewResponse> CallLiveTracking(@Query("userID")String userID,
                                                    @Query("typeID")String typeID,
                                                    @Query("deviceID")String deviceID,
                                                    @Query("branchID")String branchID);

    /**
     * This relative jsp path resolves against the base URL of the Retrofit instance that builds
     * this interface. The key and vehicle number are sent as query parameters.
     */
    @GET("jsp/FTService.jsp")
    Call<GPSMapResponse> CallMapTracking(@Query("key")String key,
                                         @Query("vehicle_no")String vehicle_no);
}
