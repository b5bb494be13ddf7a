/*
 * Declares calls that fetch a student's online class schedule and homework list for a reference
 * date, and upload a homework attachment. The two reads are GET requests with query parameters,
 * and the upload is a multipart POST that returns the shared CommonResponse type.
 */
package com.calvevia.guru.sowdambikaa.API.Interface;

import com.calvevia.guru.sowdambikaa.API.Response.CommonResponse;
import com.calvevia.guru.sowdambikaa.API.Response.HomeworkResponse;
import com.calvevia.guru.sowdambikaa.API.Response.OnlineClassResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface HomeworkInterface {

    /**
     * The reference date is sent as the refdt string without any formatting, so the caller
     * supplies whatever form the server expects.
     */
    @GET("parentapp/getonlineScheduleList")
    Call<OnlineClassResponse> CallOnlineClassScheduleMessage( @Query("studentid") String studentid,
                                                              @Query("refdt")  String refdt);


    // Homework Details
    @GET("parentapp/getHomeworkList1")
    Call<HomeworkResponse> callHomeworkAPI(@Query("studentid") String studentid,
                                           @Query("refdt") String refdt);

    @Multipart
    @POST("parentapp/parentInsertHomework")
    public Call<CommonResponse> CallAttachmentUpload(@Part("studentid") RequestBody studentid,
                                                     @Part("homeworkid") RequestBody homeworkid,
                                                     @Part("subjectid") RequestBody subjectid,
                                                     @Part MultipartBody.Part file);



}
