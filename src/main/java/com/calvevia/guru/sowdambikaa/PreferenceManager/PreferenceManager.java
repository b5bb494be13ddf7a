/*
 * Static helpers that read and write app settings in SharedPreferences. The login flag, student
 * id, notification token and school logo live in the "SETTINGS" file, and a UserModel list is
 * stored as Gson JSON in a separate file. Getters fall back to false or an empty string when
 * nothing was saved. Setters use apply, so the in-memory value is visible at once.
 */
package com.calvevia.guru.sowdambikaa.PreferenceManager;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calvevia.guru.sowdambikaa.API.Model.UserModel;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class PreferenceManager {

    /**
     * Shared static copy of the user list, replaced on each loadData call.
     */
    public static ArrayList<UserModel> NewUserModelArrayList = new ArrayList<>();

    public static void setLoggedStatus(Activity activity, boolean logged) {
        // apply() writes asynchronously.
        activity.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).edit().putBoolean("IS_LOGGED_STATUS", logged).apply();
    }

    public static boolean isLogged(Activity activity) {
        return activity.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).getBoolean("IS_LOGGED_STATUS", false);
    }
    /*This Method is used to save arraylist data in Preference
     * */
    public static void saveData(Activity activity, ArrayList<UserModel> userModels) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences("shared preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(userModels);
        // The whole list is serialized under one key, so each save replaces the previous list.
        editor.putString("task list", json);

        editor.apply();
    }

    public static ArrayList<UserModel> loadData(Activity activity) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences("shared preferences", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        // With nothing saved, the string is null and Gson returns null, so callers get null rather
        // than an empty list.
        String json = sharedPreferences.getString("task list", null);
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // UserModel objects.
        Type type = new TypeToken<ArrayList<UserModel>>() {
        }.getType();
        NewUserModelArrayList = gson.fromJson(json, type);
        return NewUserModelArrayList;
    }

    public static void setStudentValue(Activity activity, String strStudentid) {
        activity.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).edit().putString("STUDENT_ID", strStudentid).apply();
    }

    public static String getStudentValue(Activity activity) {
        // Returns an empty string when no student id has been saved; NewsFragment's requests pass
        // it on unchanged.
        return activity.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).getString("STUDENT_ID", "");
    }

    public static void setNotificationToken(Context context, String strToken) {
        context.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).edit().putString("TokenId", strToken).apply();
    }

    public static String getNotificationToken(Context context) {
        return context.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).getString("TokenId", "");
    }

    public static void setSchoolLogo(Context context, String strSchoolLogo) {
        context.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).edit().putString("SchlLogo", strSchoolLogo).apply();
    }

    public static String getSchoolLogo(Context context) {
        return context.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).getString("SchlLogo", "");
    }
}
