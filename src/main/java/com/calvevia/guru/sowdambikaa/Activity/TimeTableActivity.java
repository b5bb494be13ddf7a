/*
 * Shows a row of weekday tabs and, under it, the periods for one day, fetched from the server for
 * the student id kept in preferences. initUI builds six day models and hands them, with this
 * activity, to TimeTableDaysAdapter. getDay, the interface method, requests the given day and
 * swaps the reply into the shared TimeTableAdapter. The back icon returns to the previous screen,
 * and the home icon restarts at BottomNavigationActivity.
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
import com.calvevia.guru.sowdambikaa.API.Interface.TimeTableInterface;
import com.calvevia.guru.sowdambikaa.API.Model.TimeTableModel;
import com.calvevia.guru.sowdambikaa.API.Model.TimeTableWeeklyModel;
import com.calvevia.guru.sowdambikaa.API.Response.TimeTableResponse;
import com.calvevia.guru.sowdambikaa.Adapter.TimeTableAdapter;
import com.calvevia.guru.sowdambikaa.Adapter.TimeTableDaysAdapter;
import com.calvevia.guru.sowdambikaa.BottomNavigation.BottomNavigationActivity;
import com.calvevia.guru.sowdambikaa.Interface.TimetableWeeklydayInterface;
import com.calvevia.guru.sowdambikaa.PreferenceManager.PreferenceManager;
import com.calvevia.guru.sowdambikaa.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Day tabs MON to SAT; tapping one loads that day's time table for the stored student.
 */
public class TimeTableActivity extends AppCompatActivity implements View.OnClickListener, TimetableWeeklydayInterface {
    ImageView ivBack, ivHome;
    ProgressBar progressbar;
    TextView tvNoData;
    RecyclerView rvDays, rvTimeTable;
    TimeTableAdapter timeTableAdapter;
    /**
     * Day tabs in display order; filled once in initUI and kept for the activity's life.
     */
    ArrayList<TimeTableWeeklyModel> timeTableWeeklyModels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_table);
        initUI();
    }

    private void initUI() {
        ivBack = findViewById(R.id.ivBack);
        ivHome = findViewById(R.id.ivHome);
        progressbar = findViewById(R.id.progressbar);
        tvNoData = findViewById(R.id.tvNoData);
        rvDays = findViewById(R.id.rvDays);
        rvTimeTable = findViewById(R.id.rvTimeTable);
        ivBack.setOnClickListener(this);
        ivHome.setOnClickListener(this);

        // Six entries only, so there is no Sunday tab; each model carries just its short name.
        for (String day : new String[]{"MON", "TUE", "WED", "THU", "FRI", "SAT"}) {
            TimeTableWeeklyModel model = new TimeTableWeeklyModel();
            model.setName(day);
            timeTableWeeklyModels.add(model);
        }
        rvDays.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The activity is passed twice; because it implements TimetableWeeklydayInterface, the
        // adapter can use it both as a context and to call getDay.
        rvDays.setAdapter(new TimeTableDaysAdapter(timeTableWeeklyModels, this, this));

        // Starts with an empty list, and initUI sends no request, so no periods show until getDay
        // runs; getDay later replaces the adapter's list field rather than changing this list.
        timeTableAdapter = new TimeTableAdapter(this, new ArrayList<TimeTableModel>());
        rvTimeTable.setLayoutManager(new LinearLayoutManager(this));
        rvTimeTable.setAdapter(timeTableAdapter);
    }

    @Override
    public void getDay(String strDay) {
        // Clears any earlier no-data message so that it reflects only this day's reply.
        progressbar.setVisibility(View.VISIBLE);
        tvNoData.setVisibility(View.GONE);
        TimeTableInterface service = APIClient.getClient().create(TimeTableInterface.class);
        // The student id is the one LoginActivity stored with setStudentValue after sign-in.
        Call<TimeTableResponse> call = service.callTimeTableAPI(PreferenceManager.getStudentValue(this), strDay);
        call.enqueue(new Callback<TimeTableResponse>() {
            @Override
            public void onResponse(Call<TimeTableResponse> call, Response<TimeTableResponse> response) {
                progressbar.setVisibility(View.GONE);
                try {
                    // A false status is treated like an empty day. A null body throws, and the
                    // catch turns that into a toast, leaving the previous day's rows on screen.
                    timeTableAdapter.timeTableModels = response.body().isStatus() ? response.body().getData() : new ArrayList<TimeTableModel>();
                    timeTableAdapter.notifyDataSetChanged();
                    // The no-data text appears only after a reply; a failed call leaves it hidden.
                    if (timeTableAdapter.timeTableModels.isEmpty()) {
                        tvNoData.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    Toast.makeText(TimeTableActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<TimeTableResponse> call, Throwable t) {
                // A network or parsing failure hides the spinner and keeps whatever rows were
                // shown before.
                progressbar.setVisibility(View.GONE);
                Toast.makeText(TimeTableActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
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
                // NEW_TASK with CLEAR_TASK empties the back stack first, so back from the home
                // screen does not return here.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
        }
    }
}
