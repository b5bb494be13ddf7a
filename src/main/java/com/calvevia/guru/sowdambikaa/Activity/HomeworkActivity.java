/*
 * Shows the homework list for the logged-in student for one date and lets the user change the date
 * and reload it. Setup fills the date field from the "refdate" extra or today's date and requests
 * that date at once. It also fills a header from the first profile held by AdminApplication and a
 * school logo from preferences. Later reloads, from the date picker or the sync icon, read the
 * date back out of tvSelectDate, so that text view is the state shared between requests. Each
 * response callback replaces or clears the adapter's homeworkModels list and toggles tvNoResults,
 * while back, home and the system back key all restart BottomNavigationActivity in a cleared task.
 */
package com.calvevia.guru.sowdambikaa.Activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import com.calvevia.guru.sowdambikaa.API.Model.HomeworkModel;
import com.calvevia.guru.sowdambikaa.API.Model.ProfileModel;
import com.calvevia.guru.sowdambikaa.API.Response.HomeworkResponse;
import com.calvevia.guru.sowdambikaa.Adapter.HomeWorkAdapter;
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

public class HomeworkActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView ivBack,ivHome,ivUser,ivLogo;
    private TextView tvSelectDate;
    private TextView tvStudentName,tvStudentAdminNo;
    private RecyclerView rvHomeWork;
    /**
     * Handed to the adapter only at construction; the callbacks read and write
     * homeWorkAdapter.homeworkModels, not this field.
     */
    private ArrayList<HomeworkModel> homeworkModels = new ArrayList<>();
    private HomeWorkAdapter homeWorkAdapter;
    String strGetStudentName,strGetStudentAdminNo,strGetProfileImage,strSchoolLogo;
    private ImageView ivSend;
    private ProgressBar progressBar;
    Toolbar toolbar;
    ArrayList<ProfileModel> tempProfileModels = new ArrayList<>();
    private TextView tvNoResults;
    /**
     * Date sent with the first request; it stays "" if reading the intent throws, and that empty
     * string is then sent.
     */
    String strRefDate  = "";
    private View view;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires requestWindowFeature before setContentView adds content, so these two
        // calls must stay above it; together they drop the title bar and hide the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_homework);
        initUI();
    }

    private void initUI() {
        ivBack = findViewById(R.id.ivBack);
        ivHome = findViewById(R.id.ivHome);
        tvSelectDate = findViewById(R.id.tvSelectDate);
        rvHomeWork = findViewById(R.id.rvHomeWork);
        ivSend = findViewById(R.id.ivSync);
        rvHomeWork = findViewById(R.id.rvHomeWork);
        tvNoResults = findViewById(R.id.tvNoResults);
        progressBar= findViewById(R.id.progressBar);
        tvStudentName = findViewById(R.id.tvStudentName);
        tvStudentAdminNo = findViewById(R.id.tvStudentAdminNo);
        ivUser = findViewById(R.id.ivUser);
        ivLogo = findViewById(R.id.ivLogo);
        homeWorkAdapter =new HomeWorkAdapter(this,homeworkModels);
        LinearLayoutManager LayoutManager23 = new LinearLayoutManager(HomeworkActivity.this);
        LayoutManager23.setOrientation(LinearLayoutManager.VERTICAL);
        rvHomeWork.setLayoutManager(LayoutManager23);
        rvHomeWork.setAdapter(homeWorkAdapter);
        // Nested scrolling is off, so this list does not pass its scroll to an enclosing scrolling
        // view.
        rvHomeWork.setNestedScrollingEnabled(false);


        try {

            // A caller can open the screen on a given date through the "refdate" extra; otherwise
            // the text is whatever Utilies.getCurrentDate returns, which may be in a different
            // format from the d/M/yyyy text the picker writes.
            if (getIntent().hasExtra("refdate"))
            {
                strRefDate = getIntent().getStringExtra("refdate");
            }else {
                strRefDate = Utilies.getCurrentDate();
            }


            // Later reloads read this text back, so what is shown here is what the sync icon
            // sends.
            tvSelectDate.setText(strRefDate);



        }catch (Exception ex){

        }

        // Runs outside the try, so a request still goes out even if setting the date failed.
        CallHomeworkCurrentDateAPI(strRefDate);



        tvSelectDate.setOnClickListener(HomeworkActivity.this);

        // ivSend is bound to the ivSync view, which is why onClick matches R.id.ivSync for it.
        ivSend.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        ivHome.setOnClickListener(this);


        try {
            // Only the first profile entry is used; an empty list or a null image path throws into
            // the catch, and because the logo code shares this try, the logo is then skipped too.
            tempProfileModels = AdminApplication.getInstance().getProfileModelArrayList();
            tvStudentName.setText(tempProfileModels.get(0).getStudentName());
            tvStudentAdminNo.setText(tempProfileModels.get(0).getClassName() + "-" + tempProfileModels.get(0).getSecName());
            strGetProfileImage = tempProfileModels.get(0).getStudentImagePath();
            // A non-empty path is treated as Base64 image bytes; if the bytes are not a decodable
            // image, decodeByteArray returns null and the view ends up with no image.
            if(strGetProfileImage.length()>0) {
                byte[] decodedString = Base64.decode(strGetProfileImage, Base64.DEFAULT);
                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                ivUser.setImageBitmap(decodedByte);
            }else{
                ivUser.setVisibility(View.VISIBLE);
                ivUser.setImageDrawable(getResources().getDrawable(R.drawable.ic_schlprofile));
            }

            strSchoolLogo = PreferenceManager.getSchoolLogo(HomeworkActivity.this);
            // An empty stored logo falls back to the bundled drawable; otherwise it is decoded
            // from Base64 like the profile image.
            if(strSchoolLogo.equalsIgnoreCase("")) {
                ivLogo.setImageResource(R.drawable.icc_sow_log);
            }else{
                byte[] decodedSchoolLogo = Base64.decode(strSchoolLogo, Base64.DEFAULT);
                Bitmap decodedSchoolByte = BitmapFactory.decodeByteArray(decodedSchoolLogo, 0, decodedSchoolLogo.length);
                ivLogo.setImageBitmap(decodedSchoolByte);
            }
        }catch (Exception ex){

        }
    }

    /**
     * Shows the progress bar and queues an async call with the stored student value and the given
     * date; Retrofit delivers callbacks on the main thread, so views are touched directly. Status
     * true with rows replaces the list; status true with no rows, or status false, clears it and
     * shows tvNoResults. A null body throws inside the try and is only logged, and onFailure only
     * hides the bar, so in both cases the previous list stays on screen.
     */
    private void CallHomeworkCurrentDateAPI(String strRefDate) {
        progressBar.setVisibility(View.VISIBLE);
        APIClient.getClient().create(HomeworkInterface.class).callHomeworkAPI(
                PreferenceManager.getStudentValue(HomeworkActivity.this),strRefDate).enqueue(new Callback<HomeworkResponse>() {
            @Override
            public void onResponse(Call<HomeworkResponse> call, Response<HomeworkResponse> response) {
                progressBar.setVisibility(View.GONE);
                try {
                    if (response.body().isHomeworkStatus()) {

                        if (response.body().getData().size() > 0) {
                            progressBar.setVisibility(View.GONE);
                            // From here on the adapter holds the response's own list, so later
                            // clear() calls empty that list.
                            homeWorkAdapter.homeworkModels = response.body().getData();
                            homeWorkAdapter.notifyDataSetChanged();
                            tvNoResults.setVisibility(View.GONE);
                        } else {
                            homeWorkAdapter.homeworkModels.clear();
                            homeWorkAdapter.notifyDataSetChanged();
                            tvNoResults.setVisibility(View.VISIBLE);
                        }

                    } else {

                        homeWorkAdapter.homeworkModels.clear();
                        homeWorkAdapter.notifyDataSetChanged();
                        tvNoResults.setVisibility(View.VISIBLE);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<HomeworkResponse> call, Throwable t) {

                progressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tvSelectDate:
                openDatePicker();
                break;
            case R.id.ivSync:
                // An empty date field gives a toast instead of a request.
                if(tvSelectDate.getText().length()>0){
                    CallHomeworkListAPI();
                }
                else {
                    Toast.makeText(HomeworkActivity.this, "Please Select Date", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ivBack:
                // NEW_TASK with CLEAR_TASK removes this activity and everything under it, so
                // navigation starts over from BottomNavigationActivity; ivHome below does exactly
                // the same.
                Intent intent234 = new Intent(HomeworkActivity.this, BottomNavigationActivity.class);
                intent234.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent234);
                break;
            case R.id.ivHome:

                Intent intent = new Intent(HomeworkActivity.this, BottomNavigationActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
        }
    }

    /**
     * Same request as CallHomeworkCurrentDateAPI, but the date is taken from tvSelectDate's text
     * and the outcomes differ: status false only shows a toast and keeps the current list, while
     * an exception such as a null body, or a network failure, clears the list, shows tvNoResults
     * and a toast.
     */
    private void CallHomeworkListAPI() {
        APIClient.getClient().create(HomeworkInterface.class).callHomeworkAPI(
                PreferenceManager.getStudentValue(HomeworkActivity.this),tvSelectDate.getText().toString()).enqueue(new Callback<HomeworkResponse>() {
            @Override
            public void onResponse(Call<HomeworkResponse> call, Response<HomeworkResponse> response) {

                try {

                    progressBar.setVisibility(View.GONE);

                    if (response.body().isHomeworkStatus()) {
                        if(response.body().getData().size() > 0) {
                            homeWorkAdapter.homeworkModels = response.body().getData();
                            homeWorkAdapter.notifyDataSetChanged();
                            tvNoResults.setVisibility(View.GONE);
                        }else {
                            progressBar.setVisibility(View.GONE);
                            homeWorkAdapter.homeworkModels.clear();
                            homeWorkAdapter.notifyDataSetChanged();
                            tvNoResults.setVisibility(View.VISIBLE);
                        }
                    } else {

                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(HomeworkActivity.this, "Something Went Wrong", Toast.LENGTH_SHORT).show();

                    }

                }catch (Exception ex){
                    progressBar.setVisibility(View.GONE);
                    ex.printStackTrace();
                    homeWorkAdapter.homeworkModels.clear();
                    homeWorkAdapter.notifyDataSetChanged();
                    tvNoResults.setVisibility(View.VISIBLE);
                    Toast.makeText(HomeworkActivity.this, "Something Went Wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<HomeworkResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                homeWorkAdapter.homeworkModels.clear();
                homeWorkAdapter.notifyDataSetChanged();
                tvNoResults.setVisibility(View.VISIBLE);
                Toast.makeText(HomeworkActivity.this, "Something Went Wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void openDatePicker() {
        // The picker opens on today's date, not on the date currently shown.
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR); // current year
        int mMonth = c.get(Calendar.MONTH); // current month
        int mDay = c.get(Calendar.DAY_OF_MONTH); // current day
        final DatePickerDialog datePickerDialog = new DatePickerDialog(this, R.style.CalendarDatePickerDialog,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // monthOfYear is zero-based, hence the +1, and nothing is zero-padded: day
                        // 5 with month index 2 becomes "5/3/" followed by the year, and that exact
                        // text is what CallHomeworkListAPI sends.
                        tvSelectDate.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
                        try {
                            // Picking a date reloads at once, so the sync icon is only needed to
                            // repeat a load.
                            CallHomeworkListAPI();
                        }
                        catch (Exception ex)
                        {

                        }

                    }
                }, mYear,mMonth, mDay);
        datePickerDialog.show();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's up arrow goes through the same path as the system back key.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }



    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity first; the intent then rebuilds the task with
        // BottomNavigationActivity as its only activity.
        super.onBackPressed();
        Intent intent234 = new Intent(HomeworkActivity.this, BottomNavigationActivity.class);
        intent234.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent234);
    }
}
