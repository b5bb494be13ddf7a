/*
 * Declares Retrofit GET calls that fetch a student's subject list and the course details of one
 * subject.
 */
package com.calvevia.guru.sowdambikaa.API.Interface;

import com.calvevia.guru.sowdambikaa.API.Response.CourseListResponse;
import com.calvevia.guru.sowdambikaa.API.Response.SubjectListResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CourseInterface {

    @GET("parentapp/getSubjectList")
    Call<SubjectListResponse> CallSubjectlist(
                                              @Query("studentid") String studentid);

    /**
     * Unlike the subject list, this call names its caller with a userID query parameter instead of
     * studentid, and narrows the result with subjectID.
     */
    @GET("parentapp/getCourseDetail1")
    Call<CourseListResponse> CallCourseList(@Query("userID") String userid,
                                            @Query("subjectID") String subjectid);




}
