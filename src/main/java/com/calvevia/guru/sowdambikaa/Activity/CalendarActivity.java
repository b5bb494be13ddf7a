/*
 * Loads the stored student's academic calendar from the server once, when the screen is created,
 * and shows it in a vertical list. The adapter starts empty and gets the reply's rows swapped in
 * only when the status is true and at least one row came back; otherwise a no-data label appears.
 * Back returns to the previous screen, and home restarts the bottom-navigation screen as a fresh
 * task.
 */
package com.calvevia.guru.sowdambikaa.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvevia.guru.sowdambikaa.API.APIClient;
import com.calvevia.guru.sowdambikaa.API.Interface.NewsInterface;
import com.calvevia.guru.sowdambikaa.API.Model.NewsModel;
import com.calvevia.guru.sowdambikaa.API.Response.NewsResponse;
import com.calvevia.guru.sowdambikaa.Adapter.CalendarAdapter;
import com.calvevia.guru.sowdambikaa.BottomNavigation.BottomNavigationActivity;
import com.calvevia.guru.sowdambikaa.PreferenceManager.PreferenceManager;
import com.calvevia.guru.sowdambikaa.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The academic calendar of the stored student.
 */
public class CalendarActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView ivBack, ivHome;
    ProgressBar progressbar;
    TextView tvNoData;
    RecyclerView rvCalendarList;
    CalendarAdapter calendarAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);
        initUI();
    }

    private void initUI() {
        ivBack = findViewById(R.id.ivBack);
        ivHome = findViewById(R.id.ivHome);
        progressbar = findViewById(R.id.progressbar);
        tvNoData = findViewById(R.id.tvNoData);
        rvCalendarList = findViewById(R.id.rvCalendarList);
        ivBack.setOnClickListener(this);
        ivHome.setOnClickListener(this);
        // The adapter begins empty so the list can be drawn before the reply arrives; the callback
        // later assigns its calendarModel field.
        calendarAdapter = new CalendarAdapter(this, new ArrayList<NewsModel>());
        rvCalendarList.setLayoutManager(new LinearLayoutManager(this));
        rvCalendarList.setAdapter(calendarAdapter);
        // Issued last, after the adapter is attached, because the callback writes straight into
        // calendarAdapter.
        callCalendarAPI();
    }

    private void callCalendarAPI() {
        progressbar.setVisibility(View.VISIBLE);
        NewsInterface service = APIClient.getClient().create(NewsInterface.class);
        Call<NewsResponse> call = service.callAcademicCalendarListAPI(PreferenceManager.getStudentValue(this));
        call.enqueue(new Callback<NewsResponse>() {
            @Override
            public void onResponse(Call<NewsResponse> call, Response<NewsResponse> response) {
                // Hidden before the try so the progress bar stops even when reading the body
                // throws.
                progressbar.setVisibility(View.GONE);
                try {
                    // A null body or null data list throws here and is caught below, giving the
                    // generic toast instead of the no-data label.
                    if (response.body().isNewsStatus() && response.body().getData().size() > 0) {
                        // The adapter's own field is pointed at the reply's list, so
                        // notifyDataSetChanged redraws from that list.
                        calendarAdapter.calendarModel = response.body().getData();
                        calendarAdapter.notifyDataSetChanged();
                    } else {
                        tvNoData.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    Toast.makeText(CalendarActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<NewsResponse> call, Throwable t) {
                progressbar.setVisibility(View.GONE);
                Toast.makeText(CalendarActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.ivHome:
                Intent intent = new Intent(this, BottomNavigationActivity.class);
                // NEW_TASK together with CLEAR_TASK empties the back stack, so back from the home
                // screen will not return here.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
        }
    }
}
