/*
 * Lists online class schedules for one date and lets the user pick another date or refresh. The
 * date text in tvSelectDate is the single source for each request: it starts at
 * Utilies.getCurrentDate(), the date picker overwrites it, and CallScheduleMessageAPI reads it
 * back when building the call. Results replace the list held by OnlineClassAdapter, and every
 * failure path clears that list and shows tvNoResults. The header shows the first profile from
 * AdminApplication and the stored school logo.
 */
package com.calvevia.guru.sowdambikaa.Activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvevia.guru.sowdambikaa.API.APIClient;
import com.calvevia.guru.sowdambikaa.API.Interface.HomeworkInterface;
import com.calvevia.guru.sowdambikaa.API.Model.OnlineClassModel;
import com.calvevia.guru.sowdambikaa.API.Model.ProfileModel;
import com.calvevia.guru.sowdambikaa.API.Response.OnlineClassResponse;
import com.calvevia.guru.sowdambikaa.Adapter.OnlineClassAdapter;
import com.calvevia.guru.sowdambikaa.BottomNavigation.BottomNavigationActivity;
import com.calvevia.guru.sowdambikaa.Common.AdminApplication;
import com.calvevia.guru.sowdambikaa.Common.Utilies;
import com.calvevia.guru.sowdambikaa.PreferenceManager.PreferenceManager;
import com.calvevia.guru.sowdambikaa.R;

import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OnlineClassActivity extends AppCompatActivity implements View.OnClickListener {
    private View view;
    Toolbar toolbar;
    private TextView tvSelectDate,tvNoResults;
    private ImageView ivBack;
    private ImageView ivSend;
    private ImageView ivUser;
    private TextView tvStudentName,tvStudentAdminNo;
    private ImageView ivHome;
    ImageView ivLogo;
    private RecyclerView rvOnlineClassList;
    private OnlineClassAdapter onlineClassAdapter;
    /**
     * Starting list for the adapter; responses replace the adapter's field, not this one.
     */
    private ArrayList<OnlineClassModel> onlineclassModels=new ArrayList<>();
    String strGetProfileImage;
    String strGetStudentAdminNo;
    String strRefDate;
    private ProgressBar progressBar;
    /**
     * Filled from AdminApplication; only index 0 is used for the header.
     */
    ArrayList<ProfileModel> tempProfileModels = new ArrayList<>();
    String strSchoolLogo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_class);
        initUI();
    }

    private void initUI() {
        ivBack = (ImageView)findViewById(R.id.ivBack);
        ivHome = (ImageView)findViewById(R.id.ivHome);
        tvSelectDate = (TextView)findViewById(R.id.tvSelectDate);
        // Initial text comes from Utilies; the picker later writes day/month/year without zero
        // padding, and both forms are sent unchanged to the server.
        tvSelectDate.setText(Utilies.getCurrentDate());
        ivSend = (ImageView)findViewById(R.id.ivSync);
        rvOnlineClassList = (RecyclerView) findViewById(R.id.rvOnlineClassList);
        tvNoResults = (TextView)findViewById(R.id.tvNoResults);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        tvStudentName = (TextView)findViewById(R.id.tvStudentName);
        tvStudentAdminNo = (TextView) findViewById(R.id.tvStudentAdminNo);
        ivUser = (ImageView)findViewById(R.id.ivUser);
        ivLogo = (ImageView)findViewById(R.id.ivLogo);

        // The request is queued before onlineClassAdapter is created below; its callback runs on
        // the main thread after initUI returns, so the adapter is set when it is used.
        CallScheduleMessageAPI();
        onlineClassAdapter = new OnlineClassAdapter(this,onlineclassModels);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvOnlineClassList.setLayoutManager(layoutManager);
        rvOnlineClassList.setAdapter(onlineClassAdapter);

        tvSelectDate.setOnClickListener(this);
        ivSend.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        ivHome.setOnClickListener(this);

        try {

            // If the list is empty, get(0) throws and the catch skips the rest of this block,
            // including the school logo.
            tempProfileModels = AdminApplication.getInstance().getProfileModelArrayList();
            tvStudentName.setText(tempProfileModels.get(0).getStudentName());
            tvStudentAdminNo.setText(tempProfileModels.get(0).getClassName() + "-" + tempProfileModels.get(0).getSecName());
            strGetProfileImage = tempProfileModels.get(0).getStudentImagePath();

            // An empty image path shows the bundled profile drawable; otherwise the path text is
            // Base64 image data.
            if (strGetProfileImage.length() > 0) {
                byte[] decodedString = Base64.decode(strGetProfileImage, Base64.DEFAULT);
                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                ivUser.setImageBitmap(decodedByte);
            } else {
                ivUser.setVisibility(View.VISIBLE);
                ivUser.setImageDrawable(getResources().getDrawable(R.drawable.ic_schlprofile));
            }
            // An empty stored logo falls back to the bundled drawable, the same rule as the news
            // screen.
            strSchoolLogo=PreferenceManager.getSchoolLogo(OnlineClassActivity.this);
            if (strSchoolLogo.equalsIgnoreCase(""))
            {
                ivLogo.setImageResource(R.drawable.icc_sow_log);
            }
            else
            {
                byte[] decodedString = Base64.decode(strSchoolLogo, Base64.DEFAULT);
                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                ivLogo.setImageBitmap(decodedByte);
            }

        }catch (Exception e){

        }

    }

    /**
     * Sends the student value and the date exactly as shown in tvSelectDate. Each path through the
     * callback hides progressBar, and every path without data clears the list so an earlier date's
     * classes never remain visible.
     */
    private void CallScheduleMessageAPI(){
        progressBar.setVisibility(View.VISIBLE);
        HomeworkInterface homeworkInterface=APIClient.getClient().create(HomeworkInterface.class);
        Call<OnlineClassResponse> call =homeworkInterface.CallOnlineClassScheduleMessage(PreferenceManager.getStudentValue(this),tvSelectDate.getText().toString());
        call.enqueue(new Callback<OnlineClassResponse>() {
            @Override
            public void onResponse(Call<OnlineClassResponse> call, Response<OnlineClassResponse> response) {
                try {
                    if (response.body().isStatus()){
                        progressBar.setVisibility(View.GONE);
                        if (response.body().getData().size()>0){
                            progressBar.setVisibility(View.GONE);
                            // Replaces the adapter's list reference with the response's list.
                            onlineClassAdapter.onlineclassModels = response.body().getData();
                            onlineClassAdapter.notifyDataSetChanged();
                            tvNoResults.setVisibility(View.GONE);
                        }else {
                            onlineClassAdapter.onlineclassModels.clear();
                            onlineClassAdapter.notifyDataSetChanged();
                            tvNoResults.setVisibility(View.VISIBLE);
                        }
                    }else {
                        progressBar.setVisibility(View.GONE);
                        onlineClassAdapter.onlineclassModels.clear();
                        onlineClassAdapter.notifyDataSetChanged();
                        tvNoResults.setVisibility(View.VISIBLE);
                    }
                }catch (Exception e){
                    // A null body lands here and is treated the same as an empty result, without a
                    // toast.
                    e.printStackTrace();
                    progressBar.setVisibility(View.GONE);
                    onlineClassAdapter.onlineclassModels.clear();
                    onlineClassAdapter.notifyDataSetChanged();
                    tvNoResults.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<OnlineClassResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                onlineClassAdapter.onlineclassModels.clear();
                onlineClassAdapter.notifyDataSetChanged();
                tvNoResults.setVisibility(View.VISIBLE);
                // Only a network-level failure shows a toast; a false status or empty data only
                // shows tvNoResults.
                Toast.makeText(OnlineClassActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tvSelectDate:
                openDatePicker();
                break;
            case R.id.ivSync:
                // The sync icon repeats the request for the date already shown.
                CallScheduleMessageAPI();
                break;
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.ivHome:
                Intent intent = new Intent(OnlineClassActivity.this,BottomNavigationActivity.class);
                // Clears the back stack so Back from the home screen does not reopen this screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
        }
    }

    private void openDatePicker() {
        // The picker always opens at today, not at the date currently shown.
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this,R.style.CalendarDatePickerDialog,new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // month is zero-based, so picking day 5 with month index 2 writes "5/3/" followed
                // by the year.
                tvSelectDate.setText(day+"/"+(month+1)+"/"+year);
                try {
                    // Runs after the text is set so the request uses the newly picked date.
                    CallScheduleMessageAPI();
                } catch (Exception e) {

                }
            }
        }, year, month, day);
        datePickerDialog.show();
    }
}
