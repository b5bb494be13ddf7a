/*
 * Sets up Realm when the process starts, making a database named RealmDB the default
 * configuration. It also keeps a static reference to the Application and holds a GPSInsertModel
 * list that callers can share.
 */
package com.calvevia.guru.sowdambikaa.Realm;

import android.app.Application;

import com.calvevia.guru.sowdambikaa.Realm.Model.GPSInsertModel;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.ArrayList;

public class RealmApplication extends Application {
    public static RealmApplication realmApplication;
    ArrayList<GPSInsertModel> masterGetListModels;
    /**
     * Returns null until onCreate has assigned realmApplication.
     */
    public static RealmApplication getInstance() {
        return realmApplication;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        realmApplication = this;
        // Realm.init must run before the configuration is built and set as the default.
        Realm.init(this);
        RealmConfiguration config = new RealmConfiguration.Builder().name("RealmDB").build();
        Realm.setDefaultConfiguration(config);
    }

    public ArrayList<GPSInsertModel> getMasterGetListModels() {
        return masterGetListModels;
    }

    public void setMasterGetListModels(ArrayList<GPSInsertModel> masterGetListModels) {
        this.masterGetListModels = masterGetListModels;
    }
}
