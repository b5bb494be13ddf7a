/*
 * Declares Retrofit GET calls for news, the academic calendar, info types, and news filtered by
 * info type, all keyed by student id.
 */
package com.calvevia.guru.sowdambikaa.API.Interface;

import com.calvevia.guru.sowdambikaa.API.Response.InfoTypeListResponse;
import com.calvevia.guru.sowdambikaa.API.Response.NewsResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface NewsInterface {
    @GET("parentapp/getParentNewsList")
        Call<NewsResponse> callNewsAPI(@Query("studentid")String studentid);

    /**
     * Calendar entries reuse NewsResponse, so one parser serves both lists.
     */
    @GET("parentapp/getParentAcademicCalendarList")
    Call<NewsResponse> callAcademicCalendarListAPI(@Query("studentid")String studentid);

    /**
     * Returns info types as their own InfoTypeListResponse.
     */
    @GET("parentapp/getInfoTypeList")
    Call<InfoTypeListResponse> CallInfoTypeListAPI(@Query("studentid") String studentid);


    /**
     * Returns the same NewsResponse type, narrowed by an infotypeid query parameter.
     */
    @GET("parentapp/getInfoParentNewsList")
    Call<NewsResponse> CallNewNewList(@Query("studentid") String studentid,
                                      @Query("infotypeid")String infotypeid);

}
