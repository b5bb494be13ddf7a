package com.calvevia.guru.sowdambikaa.API.Interface;

import com.calvevia.guru.sowdambikaa.API.Response.ChangePasswordResponse;
import com.calvevia.guru.sowdambikaa.API.Response.CommonResponse;
import com.calvevia.guru.sowdambikaa.API.Response.ForgotPasswordResponse;
import com.calvevia.guru.sowdambikaa.API.Response.LoginResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ConnectionInterface {

    @GET("login/dostudentlogin1")
    Call<LoginResponse>callLoginAPI(@Query("uname") String academicID,
                                    @Query("pass") String Password,
                                    @Query("appID") String appID);

    @GET("parentapp/logout")
    Call<CommonResponse> CallLogout(@Query("studentid") String studentid);

    @GET("parentapp/forgotpassword1")
    Call<ForgotPasswordResponse> callForgotPasswordAPI(@Query("mobno") String mobno,
                                                       @Query("appID") String appID);

    @GET("parentapp/changeparentpassword")
    Call<ChangePasswordResponse> CallChangePasswordAPI(@Query("studentid") String studentid,
                                                       @Query("oldpwd") String oldpwd,
                                                       @Query("pwd") String pwd);

}
