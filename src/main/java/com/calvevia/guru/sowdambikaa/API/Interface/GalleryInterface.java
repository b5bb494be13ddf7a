/*
 * Declares the gallery calls: list gallery names, list images, list videos, upload an image, and
 * fetch drive links. Every call except the upload is a GET keyed by a single id. The upload is a
 * multipart POST.
 */
package com.calvevia.guru.sowdambikaa.API.Interface;

import com.calvevia.guru.sowdambikaa.API.Response.GalleryDriveResponse;
import com.calvevia.guru.sowdambikaa.API.Response.GalleryNameListResponse;
import com.calvevia.guru.sowdambikaa.API.Response.GalleryResponse;
import com.calvevia.guru.sowdambikaa.API.Response.ImageUploadResponse;
import com.calvevia.guru.sowdambikaa.API.Response.VideoResponse;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface GalleryInterface {

    /**
     * Each of the next three list calls takes a userid rather than a student id.
     */
    @GET("Gallery/getList")
    Call<GalleryNameListResponse>CallGalleryNameList(@Query("userid")String userid);

    @GET("Gallery/getGalleryList")
    Call<GalleryResponse> CallGalleryImageList(@Query("userid")String userid);

    /**
     * Video entries come back as their own VideoResponse type, separate from the image list.
     */
    @GET("Gallery/getGalleryVideoList")
    Call<VideoResponse> CallVideoList(@Query("userid")String userid);

    /**
     * Each RequestBody becomes its own named part. The file part is a RequestBody named file, so
     * the caller builds its content and media type.
     */
    @Multipart
    @POST("Gallery/uploadImage")
    public Call<ImageUploadResponse>callUploadImage(@Part("userid")RequestBody userid,
                                                    @Part("file")RequestBody file,
                                                    @Part("galleryid")RequestBody galleryid);

    /**
     * Uses the parentapp path and studentid, unlike the other Gallery calls.
     */
    @GET("parentapp/getDriveLink")
    Call<GalleryDriveResponse>CallGetDriveLinkList(@Query("studentid")String studentid);
}
