/*
 * Declares Retrofit GET calls for a student's pending fees, fee history, and a fee insert, all
 * under the feereport path.
 */
package com.calvevia.guru.sowdambikaa.API.Interface;

import com.calvevia.guru.sowdambikaa.API.Response.FeeInsertResponse;
import com.calvevia.guru.sowdambikaa.API.Response.StudentFeeHistoryResponse;
import com.calvevia.guru.sowdambikaa.API.Response.StudentPendingFeeResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface StudentFeeInterface {

    @GET("feereport/getStudentPendingFees")
    Call<StudentPendingFeeResponse> callFeePendingAPI(@Query("studentid") String studentid);

    /**
     * Returns past payments as a StudentFeeHistoryResponse.
     */
    @GET("feereport/getStudentFeeHistory")
    Call<StudentFeeHistoryResponse> callFeeHistoryAPI(@Query("studentid") String studentid);

    /**
     * The insert is a GET whose amount is a string passed as given, so the caller formats the
     * number.
     */
    @GET("feereport/insertFee")
    Call<FeeInsertResponse>CallFeeInsertAPI(@Query("studentid") String studentid,
                                            @Query("feeid") String feeid,
                                            @Query("amt")String amt);

}
