/*
 * Declares the notification calls: list, mark read, register a device token, count, and record a
 * read. Each is a GET, so even the writes carry their values in the query string. Most calls key
 * on studentid, while the count and read-count calls use userid.
 */
package com.calvevia.guru.sowdambikaa.API.Interface;

import com.calvevia.guru.sowdambikaa.API.Response.CommonResponse;
import com.calvevia.guru.sowdambikaa.API.Response.NotificationCountResponse;
import com.calvevia.guru.sowdambikaa.API.Response.NotificationInsertResponse;
import com.calvevia.guru.sowdambikaa.API.Response.NotificationListResponse;
import com.calvevia.guru.sowdambikaa.API.Response.NotificationReadCountResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface NotificationListInterface {

    /**
     * Returns the student's notifications as a NotificationListResponse.
     */
    @GET("parentapp/getNotificationList")
    Call<NotificationListResponse> callNotificationListAPI(@Query("studentid") String studentid);

    /**
     * The statusid value is sent as given. The reply is the shared CommonResponse type.
     */
    @GET("parentapp/notificationmarkread")
    Call<CommonResponse> CallNotificationMarkRead(@Query("studentid") String studentid,
                                                  @Query("statusid")String statusid);
    /**
     * Registers a device token and device name for the student. The path sits under Registerdevice
     * rather than parentapp.
     */
    @GET("Registerdevice/insertParentDeviceToken")
    Call<NotificationInsertResponse> CallNotificationInsert(@Query("studentid")String studentid,
                                                            @Query("deviceToken")String deviceToken,
                                                            @Query("deviceName")String deviceName);

    /**
     * Returns the count for a user id as a NotificationCountResponse.
     */
    @GET("parentapp/getCount")
    Call<NotificationCountResponse> CallNotificationCount(@Query("userid")String userid);

    /**
     * Records a read of one notification. The read date and read time are separate strings that
     * the caller formats.
     */
    @GET("parentapp/readCount")
    Call<NotificationReadCountResponse> callReadCountNotificationAPI(@Query("userid")String userid,
                                                                     @Query("notificationid")String notificationid,
                                                                     @Query("readdate")String readdate,
                                                                     @Query("readtime")String readtime);

}
