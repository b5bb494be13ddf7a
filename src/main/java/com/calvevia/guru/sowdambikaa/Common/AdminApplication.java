/*
 * Application subclass, built on RealmApplication, that keeps a static reference to itself and
 * three in-memory lists any code can share through getInstance. The lists live only as long as the
 * process.
 */
package com.calvevia.guru.sowdambikaa.Common;

import com.calvevia.guru.sowdambikaa.API.Model.ProfileModel;
import com.calvevia.guru.sowdambikaa.API.Model.QuestionAnswerModel;
import com.calvevia.guru.sowdambikaa.API.Model.TestDetailsModel;
import com.calvevia.guru.sowdambikaa.Realm.RealmApplication;

import java.util.ArrayList;

public class AdminApplication extends RealmApplication {
    /**
     * Set in onCreate, so getInstance returns null before the application has been created.
     */
    private static AdminApplication adminApplication;
    private ArrayList<ProfileModel> profileModelArrayList = new ArrayList<>();
    private ArrayList<TestDetailsModel> testDetailsModelArrayList = new ArrayList<>();
    private ArrayList<QuestionAnswerModel> questionAnswerModelArrayList = new ArrayList<>();

    public static AdminApplication getInstance() {
        return adminApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        adminApplication = this;
    }

    /**
     * Returns the live list, not a copy, so a caller that changes it changes it for every other
     * holder too.
     */
    public ArrayList<ProfileModel> getProfileModelArrayList() {
        return profileModelArrayList;
    }

    /**
     * Replaces the reference; code that still holds the old list keeps seeing the old one.
     */
    public void setProfileModelArrayList(ArrayList<ProfileModel> profileModelArrayList) {
        this.profileModelArrayList = profileModelArrayList;
    }

    public ArrayList<TestDetailsModel> getTestDetailsModelArrayList() {
        return testDetailsModelArrayList;
    }

    public void setTestDetailsModelArrayList(ArrayList<TestDetailsModel> testDetailsModelArrayList) {
        this.testDetailsModelArrayList = testDetailsModelArrayList;
    }

    public ArrayList<QuestionAnswerModel> getQuestionAnswerModelArrayList() {
        return questionAnswerModelArrayList;
    }

    public void setQuestionAnswerModelArrayList(ArrayList<QuestionAnswerModel> questionAnswerModelArrayList) {
        this.questionAnswerModelArrayList = questionAnswerModelArrayList;
    }
}
