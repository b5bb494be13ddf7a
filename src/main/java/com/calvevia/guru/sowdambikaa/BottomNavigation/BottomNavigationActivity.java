/*
 * Hosts the main screen: a fragment container switched between home, news and contact by three tab
 * texts, a notification entry that opens NotificationActivity, and a logout icon. onCreate sets a
 * full-screen window, wires the clicks and shows the home fragment first. Logout asks the server
 * to end the session for the stored student. Only on a true status does it clear the saved login
 * data and restart at LoginActivity in a fresh task.
 */
package com.calvevia.guru.sowdambikaa.BottomNavigation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.calvevia.guru.sowdambikaa.API.APIClient;
import com.calvevia.guru.sowdambikaa.API.Interface.ConnectionInterface;
import com.calvevia.guru.sowdambikaa.API.Response.CommonResponse;
import com.calvevia.guru.sowdambikaa.Activity.NotificationActivity;
import com.calvevia.guru.sowdambikaa.Connection.LoginActivity;
import com.calvevia.guru.sowdambikaa.Fragment.ContactFragment;
import com.calvevia.guru.sowdambikaa.Fragment.HomeMainFragment;
import com.calvevia.guru.sowdambikaa.Fragment.NewsFragment;
import com.calvevia.guru.sowdambikaa.PreferenceManager.PreferenceManager;
import com.calvevia.guru.sowdambikaa.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BottomNavigationActivity extends AppCompatActivity implements View.OnClickListener
{
    /**
     * Static so the badge can be reached without an instance; it points at the view of the most
     * recently created instance.
     */
    public static TextView tvNotificationCount;
    TextView tvHome,tvNews,tvContact;
    RelativeLayout rlNotification;
    ImageView ivLogout;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because the window's features cannot change once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_bottom_navigation);
        initUI();
        // The home fragment is shown on every creation, so the container is never left empty.
        loadFragment(new HomeMainFragment());
    }

    private void initUI()
    {
        tvNotificationCount=(TextView)findViewById(R.id.tvNotificationCount);
        tvHome=(TextView)findViewById(R.id.tvHome);
        tvNews=(TextView)findViewById(R.id.tvNews);
        tvContact=(TextView)findViewById(R.id.tvContact);
        rlNotification=(RelativeLayout)findViewById(R.id.rlNotification);
        ivLogout=(ImageView)findViewById(R.id.ivLogout);
        progressBar=(ProgressBar)findViewById(R.id.progressBar);
        tvHome.setOnClickListener(this);
        tvNews.setOnClickListener(this);
        tvContact.setOnClickListener(this);
        rlNotification.setOnClickListener(this);
        ivLogout.setOnClickListener(this);
    }

    private void loadFragment(Fragment fragment)
    {
        // Replaces without adding to the back stack, so back leaves this screen instead of
        // stepping through earlier tabs; each tap builds a new fragment, so tab state is not kept.
        getSupportFragmentManager().beginTransaction().replace(R.id.flContainer,fragment).commit();
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.tvHome:
                loadFragment(new HomeMainFragment());
                break;
            case R.id.tvNews:
                loadFragment(new NewsFragment());
                break;
            case R.id.tvContact:
                loadFragment(new ContactFragment());
                break;
            case R.id.rlNotification:
                startActivity(new Intent(BottomNavigationActivity.this, NotificationActivity.class));
                break;
            case R.id.ivLogout:
                CallLogout();
                break;
        }
    }

    private void CallLogout()
    {
        // Stays visible until one of the two callbacks hides it.
        progressBar.setVisibility(View.VISIBLE);
        // The student id is read here, before the preferences are cleared below, so the server
        // gets the id being logged out.
        APIClient.getClient().create(ConnectionInterface.class)
                .CallLogout(PreferenceManager.getStudentValue(BottomNavigationActivity.this)).enqueue(new Callback<CommonResponse>()
        {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response)
            {
                progressBar.setVisibility(View.GONE);
                try
                {
                    if(response.body().isStatus())
                    {
                        // Clears all four stored login values before leaving, so the login screen
                        // starts with no logged flag, student id, user list or logo.
                        PreferenceManager.setLoggedStatus(BottomNavigationActivity.this,false);
                        PreferenceManager.setStudentValue(BottomNavigationActivity.this,"");
                        PreferenceManager.saveData(BottomNavigationActivity.this,new ArrayList<>());
                        PreferenceManager.setSchoolLogo(BottomNavigationActivity.this,"");
                        Intent intent=new Intent(BottomNavigationActivity.this,LoginActivity.class);
                        // Clears the task so that back from the login screen cannot reach this
                        // screen.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                    else
                    {
                        // A false status keeps the user signed in and shows the server's message;
                        // a null body throws and ends in the generic toast.
                        Toast.makeText(BottomNavigationActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
                catch (Exception e)
                {
                    Toast.makeText(BottomNavigationActivity.this, "Something Went Wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t)
            {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(BottomNavigationActivity.this, "Something Went Wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
