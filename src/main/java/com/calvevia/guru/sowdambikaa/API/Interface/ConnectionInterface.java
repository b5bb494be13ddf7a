/*
 * Declares the account calls: login, logout, password recovery by mobile number, and password
 * change. Login and password change post form-encoded bodies, so their values travel in the
 * request body. Logout and recovery put their values in the query string.
 */
package com.calvevia.guru.sowdambikaa.API.Interface;

import com.calvevia.guru.sowdambikaa.API.Response.ChangePasswordResponse;
import com.calvevia.guru.sowdambikaa.API.Response.CommonResponse;
import com.calvevia.guru.sowdambikaa.API.Response.ForgotPasswordResponse;
import com.calvevia.guru.sowdambikaa.API.Response.LoginResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ConnectionInterface {

    @FormUrlEncoded
    @POST("login/dostudentlogin1")
    Call<LoginResponse>callLoginAPI(@Field("uname") String academicID,
                                    @Field("pass") String Password,
                                    @Field("appID") String appID);

    /**
     * Ends the session for the given student id, and the reply is parsed into the shared
     * CommonResponse type.
     */
    @GET("parentapp/logout")
    Call<CommonResponse> CallLogout(@Query("studentid") String studentid);

    /**
     * Finds the account by mobile number, sent as mobno, together with the app id.
     */
    @GET("parentapp/forgotpassword1")
    Call<ForgotPasswordResponse> callForgotPasswordAPI(@Query("mobno") String mobno,
                                                       @Query("appID") String appID);

    /**
     * Sends the current password as oldpwd and the new password as pwd, both in the form body.
     */
    @FormUrlEncoded
    @POST("parentapp/changeparentpassword")
    Call<ChangePasswordResponse> CallChangePasswordAPI(@Field("studentid") String studentid,
                                                       @Field("oldpwd") String oldpwd,
                                                       @Field("pwd") String pwd);

}
