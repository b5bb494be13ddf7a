/*
 * Lets the stored student request food for a date range and a session, and lists the student's
 * earlier requests beneath the form. Tapping a date label opens a picker that writes the chosen
 * day into that label, and the session buttons set sessionId and swap their backgrounds to show
 * the choice. Submit proceeds only when both dates, a session and remarks are filled, and the
 * request sends those texts as they appear on screen. A successful submission clears the remarks
 * and reloads the history, which is also loaded once on creation.
 */
package com.calvevia.guru.sowdambikaa.Activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvevia.guru.sowdambikaa.API.APIClient;
import com.calvevia.guru.sowdambikaa.API.Interface.FoodRequestInterface;
import com.calvevia.guru.sowdambikaa.API.Model.FoodRequestListModel;
import com.calvevia.guru.sowdambikaa.API.Response.FoodRequestInsertResponse;
import com.calvevia.guru.sowdambikaa.API.Response.FoodRequestListResponse;
import com.calvevia.guru.sowdambikaa.Adapter.FoodRequestAdapter;
import com.calvevia.guru.sowdambikaa.BottomNavigation.BottomNavigationActivity;
import com.calvevia.guru.sowdambikaa.PreferenceManager.PreferenceManager;
import com.calvevia.guru.sowdambikaa.R;

import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A food request for a date range and a session (forenoon "0", afternoon "1"), with the history
 * of earlier requests below.
 */
public class FoodRequestActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView ivBack, ivHome;
    ProgressBar progressbar;
    TextView tvNoData, tvFromDate, tvTillDate;
    Button btForenoon, btAfternoon, btSubmit;
    EditText edRemarks;
    RecyclerView rvFoodRequestList;
    FoodRequestAdapter foodRequestAdapter;
    /**
     * Empty until a session button is pressed; submit checks its length, so an unpicked session
     * blocks the request.
     */
    String sessionId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_request);
        initUI();
    }

    private void initUI() {
        ivBack = findViewById(R.id.ivBack);
        ivHome = findViewById(R.id.ivHome);
        progressbar = findViewById(R.id.progressbar);
        tvNoData = findViewById(R.id.tvNoData);
        tvFromDate = findViewById(R.id.tvFromDate);
        tvTillDate = findViewById(R.id.tvTillDate);
        btForenoon = findViewById(R.id.btForenoon);
        btAfternoon = findViewById(R.id.btAfternoon);
        btSubmit = findViewById(R.id.btSubmit);
        edRemarks = findViewById(R.id.edRemarks);
        rvFoodRequestList = findViewById(R.id.rvFoodRequestList);
        ivBack.setOnClickListener(this);
        ivHome.setOnClickListener(this);
        tvFromDate.setOnClickListener(this);
        tvTillDate.setOnClickListener(this);
        btForenoon.setOnClickListener(this);
        btAfternoon.setOnClickListener(this);
        btSubmit.setOnClickListener(this);
        foodRequestAdapter = new FoodRequestAdapter(this, new ArrayList<FoodRequestListModel>());
        rvFoodRequestList.setLayoutManager(new LinearLayoutManager(this));
        rvFoodRequestList.setAdapter(foodRequestAdapter);
        // History loads at once on creation, independently of the form.
        callFoodRequestListAPI();
    }

    /**
     * Opens on today's date and writes the chosen day back into the given label, whose text is the
     * value later sent to the server.
     */
    private void openDatePicker(final TextView tvDate) {
        final Calendar cldr = Calendar.getInstance();
        DatePickerDialog datePicker = new DatePickerDialog(this, R.style.CalendarDatePickerDialog, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                // DatePicker months count from zero, hence the +1, and nothing is zero-padded, so
                // day 9 of month index 0 is written as "9/1/" followed by the year.
                tvDate.setText(dayOfMonth + "/" + (month + 1) + "/" + year);
            }
        }, cldr.get(Calendar.YEAR), cldr.get(Calendar.MONTH), cldr.get(Calendar.DAY_OF_MONTH));
        datePicker.show();
        // Sets the earliest choosable moment to one second before now, so days before today cannot
        // be picked; it is applied to the picker of the dialog already shown.
        datePicker.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
    }

    /**
     * Records the session id ("0" or "1" from onClick) and marks the pressed button by giving it
     * togglebutton_bg while the other gets togglebutton_layout_bg.
     */
    private void selectSession(String id, Button chosen, Button other) {
        sessionId = id;
        chosen.setBackground(getResources().getDrawable(R.drawable.togglebutton_bg));
        other.setBackground(getResources().getDrawable(R.drawable.togglebutton_layout_bg));
    }

    private void callFoodRequestAPI() {
        progressbar.setVisibility(View.VISIBLE);
        FoodRequestInterface service = APIClient.getClient().create(FoodRequestInterface.class);
        // Sends the stored student value, sessionId, both date labels' day/month/year text as
        // written by openDatePicker, and the remarks.
        Call<FoodRequestInsertResponse> call = service.callFoodRequestAPI(PreferenceManager.getStudentValue(this), sessionId,
                tvFromDate.getText().toString(), tvTillDate.getText().toString(), edRemarks.getText().toString());
        call.enqueue(new Callback<FoodRequestInsertResponse>() {
            @Override
            public void onResponse(Call<FoodRequestInsertResponse> call, Response<FoodRequestInsertResponse> response) {
                progressbar.setVisibility(View.GONE);
                try {
                    // The server's message is shown whatever the status, so a rejected request
                    // still explains itself; a null body throws here and gives the generic toast.
                    Toast.makeText(FoodRequestActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    if (response.body().isStatus()) {
                        // Only the remarks are cleared; dates and session stay set, and the
                        // history is refetched to show the new entry.
                        edRemarks.setText("");
                        callFoodRequestListAPI();
                    }
                } catch (Exception e) {
                    Toast.makeText(FoodRequestActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<FoodRequestInsertResponse> call, Throwable t) {
                progressbar.setVisibility(View.GONE);
                Toast.makeText(FoodRequestActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * No progress bar is shown for this load, and tvNoData is toggled both ways because the method
     * runs again after each successful submit.
     */
    private void callFoodRequestListAPI() {
        FoodRequestInterface service = APIClient.getClient().create(FoodRequestInterface.class);
        Call<FoodRequestListResponse> call = service.CallFoodRequestListAPI(PreferenceManager.getStudentValue(this));
        call.enqueue(new Callback<FoodRequestListResponse>() {
            @Override
            public void onResponse(Call<FoodRequestListResponse> call, Response<FoodRequestListResponse> response) {
                try {
                    if (response.body().isStatus() && response.body().getData().size() > 0) {
                        // Hidden here because an earlier load may have shown it before any request
                        // existed.
                        tvNoData.setVisibility(View.GONE);
                        foodRequestAdapter.foodRequestListModels = response.body().getData();
                        foodRequestAdapter.notifyDataSetChanged();
                    } else {
                        tvNoData.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    Toast.makeText(FoodRequestActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<FoodRequestListResponse> call, Throwable t) {
                Toast.makeText(FoodRequestActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvFromDate:
                openDatePicker(tvFromDate);
                break;
            case R.id.tvTillDate:
                openDatePicker(tvTillDate);
                break;
            case R.id.btForenoon:
                selectSession("0", btForenoon, btAfternoon);
                break;
            case R.id.btAfternoon:
                selectSession("1", btAfternoon, btForenoon);
                break;
            case R.id.btSubmit:
                // TextView.length() counts the shown characters, so each date label stays empty
                // until a date is picked; all four fields must be non-empty for the request to go
                // out.
                if (tvFromDate.length() > 0 && tvTillDate.length() > 0 && sessionId.length() > 0 && edRemarks.length() > 0) {
                    callFoodRequestAPI();
                } else {
                    Toast.makeText(this, "Please fill required fields", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.ivHome:
                Intent intent = new Intent(this, BottomNavigationActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
        }
    }
}
