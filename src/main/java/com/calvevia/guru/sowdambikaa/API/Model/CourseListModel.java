/*
 * Describes one course item from the keys courseTitle, courseDesc, videoLink, docLink and
 * filename.
 */
package com.calvevia.guru.sowdambikaa.API.Model;

import com.google.gson.annotations.SerializedName;

public class CourseListModel {
    @SerializedName("courseTitle")
    private String courseTitle;
    public String getCourseTitle() {
        return courseTitle;
    }
    @SerializedName("courseDesc")
    private String courseDesc;
    public String getCourseDesc() {
        return courseDesc;
    }
    @SerializedName("videoLink")
    private String videoLink;
    public String getVideoLink() {
        return videoLink;
    }
    /**
     * Links are plain strings that are neither validated nor opened here, and filename arrives as
     * its own key rather than being cut from docLink.
     */
    @SerializedName("docLink")
    private String docLink;
    public String getDocLink() {
        return docLink;
    }
    @SerializedName("filename")
    private String filename;
    public String getFilename() {
        return filename;
    }
}
