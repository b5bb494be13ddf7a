/*
 * Declares one Retrofit GET call that fetches contact details for a student, keyed only by the
 * student id.
 */
package com.calvevia.guru.sowdambikaa.API.Interface;

import com.calvevia.guru.sowdambikaa.API.Response.ContactUsResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ContactUsInterface {
    @GET("parentapp/getParentContactUs")
    Call<ContactUsResponse> CallContactUsAPI(@Query("studentid") String studentid);

}
