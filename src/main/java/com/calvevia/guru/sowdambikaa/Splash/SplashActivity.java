/*
 * Shows a full-screen splash layout for three seconds and then routes the user. A logged-out user
 * goes to LoginActivity in a fresh task. A logged-in user goes to a screen chosen by the KeyValue
 * intent extra, falling back to BottomNavigationActivity. The splash finishes itself in every
 * branch. CallCountAPI fetches the notification count for the stored student value and shows or
 * hides the badge TextView held statically by BottomNavigationActivity.
 */
package com.calvevia.guru.sowdambikaa.Splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.calvevia.guru.sowdambikaa.API.APIClient;
import com.calvevia.guru.sowdambikaa.API.Interface.NotificationListInterface;
import com.calvevia.guru.sowdambikaa.API.Response.NotificationCountResponse;
import com.calvevia.guru.sowdambikaa.Activity.AttendanceActivity;
import com.calvevia.guru.sowdambikaa.Activity.HomeworkActivity;
import com.calvevia.guru.sowdambikaa.Activity.NotificationAnnounceActivity;
import com.calvevia.guru.sowdambikaa.Activity.StudentObservationActivity;
import com.calvevia.guru.sowdambikaa.BottomNavigation.BottomNavigationActivity;
import com.calvevia.guru.sowdambikaa.Connection.LoginActivity;
import com.calvevia.guru.sowdambikaa.PreferenceManager.PreferenceManager;
import com.calvevia.guru.sowdambikaa.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity {
    /**
     * Routing key taken from the launching intent; it defaults to DirectFCM, which matches no
     * branch and so leads to BottomNavigationActivity.
     */
    String strKey;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or Android throws when the
        // feature is requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        if(getIntent().hasExtra("KeyValue")){
            strKey=getIntent().getStringExtra("KeyValue");
        }else{
            strKey="DirectFCM";
        }

        // The Handler is created on the main thread, so run() executes there after 3000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (PreferenceManager.isLogged(SplashActivity.this)) {
                    // Matching ignores case, so "homework" and "HOMEWORK" both open
                    // HomeworkActivity, but the whole text must match, including the spaces in
                    // "Student Observation Approval".
                    if(strKey.equalsIgnoreCase("Homework")){
                        Intent intent = new Intent(SplashActivity.this, HomeworkActivity.class);
                        startActivity(intent);
                    }else if(strKey.equalsIgnoreCase("Attendance")){
                        Intent intent = new Intent(SplashActivity.this, AttendanceActivity.class);
                        startActivity(intent);
                    }else if(strKey.equalsIgnoreCase("Announcement")){
                        Intent intent = new Intent(SplashActivity.this, NotificationAnnounceActivity.class);
                        startActivity(intent);
                    }else if(strKey.equalsIgnoreCase("Student Observation Approval")){
                        Intent intent = new Intent(SplashActivity.this, StudentObservationActivity.class);
                        startActivity(intent);
                    }else{
                        Intent intent = new Intent(SplashActivity.this, BottomNavigationActivity.class);
                        startActivity(intent);
                    }
                }
                else {
                    Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
                    // NEW_TASK together with CLEAR_TASK empties the existing task, so pressing
                    // back from login cannot return to earlier screens; the logged-in branches set
                    // no flags.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
                // Finishing keeps the splash off the back stack, so pressing back from the next
                // screen does not show it again.
                finish();
            }
        }, 3000);
    }

    /**
     * enqueue returns at once and the callback runs later to update
     * BottomNavigationActivity.tvNotificationCount; if that view is not set, the resulting
     * exception is swallowed by the catch.
     */
    private void CallCountAPI() {
        Call<NotificationCountResponse> call = APIClient.getClient()
                .create(NotificationListInterface.class).CallNotificationCount(PreferenceManager.getStudentValue(SplashActivity.this));
        call.enqueue(new Callback<NotificationCountResponse>() {
            @Override
            public void onResponse(Call<NotificationCountResponse> call, Response<NotificationCountResponse> response) {
                try{
                    // The badge is hidden when status is false, the list is empty or the first
                    // count parses to 0; otherwise it shows the count text as received, for
                    // example "5".
                    if (response.body().isStatus()) {
                        if (response.body().getData().size()>0) {
                            // Only the first entry's count is used; a non-numeric count makes
                            // parseInt throw, and the empty catch leaves the badge in its previous
                            // state.
                            if (Integer.parseInt(response.body().getData().get(0).getCount()) == 0) {
                                BottomNavigationActivity.tvNotificationCount.setVisibility(View.INVISIBLE);
                            } else {
                                BottomNavigationActivity.tvNotificationCount.setVisibility(View.VISIBLE);
                                BottomNavigationActivity.tvNotificationCount.setText(response.body().getData().get(0).getCount());
                            }
                        }else {
                            BottomNavigationActivity.tvNotificationCount.setVisibility(View.INVISIBLE);
                        }
                    }else {
                        BottomNavigationActivity.tvNotificationCount.setVisibility(View.INVISIBLE);
                    }
                }catch (Exception e){

                }

            }

            // Network failures are ignored, leaving the badge unchanged.
            @Override
            public void onFailure(Call<NotificationCountResponse> call, Throwable t) {

            }
        });
    }
}
