/*
 * Declares Retrofit GET calls that add a food planner request for a student and list past
 * requests. The insert also sends its values as query parameters.
 */
package com.calvevia.guru.sowdambikaa.API.Interface;

import com.calvevia.guru.sowdambikaa.API.Response.FoodRequestInsertResponse;
import com.calvevia.guru.sowdambikaa.API.Response.FoodRequestListResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface FoodRequestInterface {
    /**
     * Passes the session id and the date range as plain strings, exactly as given, and sends
     * remarks alongside them.
     */
    @GET("parentapp/insertFoodPlanner")
    Call<FoodRequestInsertResponse>callFoodRequestAPI(@Query("studentID")String studentID,
                                                      @Query("sessionID")String sessionID,
                                                      @Query("dateFrom")String dateFrom,
                                                      @Query("dateTill")String dateTill,
                                                      @Query("remarks")String remarks);

    /**
     * Fetches the student's food planner history, keyed by a lowercase studentid.
     */
    @GET("parentapp/getFoodPlannerHistory")
    Call<FoodRequestListResponse> CallFoodRequestListAPI(@Query("studentid") String studentid);
}
