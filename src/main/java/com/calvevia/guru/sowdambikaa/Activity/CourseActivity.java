/*
 * Shows the logged-in student's subjects in a vertical list, under a header with name,
 * class-section, photo and school logo. initUI binds the views, starts the subject-list request
 * and attaches a SubjectAdapter to the RecyclerView. It then fills the header from the profile
 * list held by AdminApplication and the logo from PreferenceManager. The request's callback either
 * replaces the adapter's list or clears it and shows the no-results text. The date label starts at
 * the current date and can be changed through a picker; back and home both restart the
 * bottom-navigation screen on a fresh task.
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
import android.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvevia.guru.sowdambikaa.API.APIClient;
import com.calvevia.guru.sowdambikaa.API.Interface.CourseInterface;
import com.calvevia.guru.sowdambikaa.API.Model.ProfileModel;
import com.calvevia.guru.sowdambikaa.API.Model.SubjectlistModel;
import com.calvevia.guru.sowdambikaa.API.Response.SubjectListResponse;
import com.calvevia.guru.sowdambikaa.Adapter.SubjectAdapter;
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

public class CourseActivity extends AppCompatActivity implements View.OnClickListener
{
    private ImageView ivBack,ivHome,ivUser,ivSend;
    private TextView tvSelectDate;
    private RecyclerView rvSubjectList;
    private SubjectAdapter subjectAdapter;
    private ArrayList<SubjectlistModel> subjectlistModels=new ArrayList<>();
    String strGetProfileImage,strGetStudentAdminNo,strGetStudentName,strSchoolLogo;
    Toolbar toolbar;
    private View view;
    private TextView tvNoResults;
    private TextView tvStudentName,tvStudentAdminNo;
    ArrayList<ProfileModel> tempProfileModels=new ArrayList<>();
    ImageView ivLogo;
    private ProgressBar progressBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course);
        initUI();
    }

    private void initUI()
    {
        ivBack=(ImageView)findViewById(R.id.ivBack);
        ivHome=(ImageView)findViewById(R.id.ivHome);
        tvSelectDate=(TextView)findViewById(R.id.tvSelectDate);
        rvSubjectList=(RecyclerView)findViewById(R.id.rvSubjectList);
        tvSelectDate.setText(Utilies.getCurrentDate());
        ivSend=(ImageView)findViewById(R.id.ivSync);
        ivLogo=(ImageView)findViewById(R.id.ivLogo);
        tvNoResults=(TextView)findViewById(R.id.tvNoResults);
        progressBar=(ProgressBar)findViewById(R.id.progressBar);
        tvStudentName=(TextView)findViewById(R.id.tvStudentName);
        tvStudentAdminNo=(TextView)findViewById(R.id.tvStudentAdminNo);
        ivUser =(ImageView)findViewById(R.id.ivUser);
        // The request starts before subjectAdapter exists. Retrofit on Android posts callbacks to
        // the main thread by default, so onResponse cannot run until initUI has returned and the
        // adapter is set.
        CallCourseAPI();
        subjectAdapter=new SubjectAdapter(this,subjectlistModels);
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSubjectList.setLayoutManager(layoutManager);
        rvSubjectList.setAdapter(subjectAdapter);
        tvSelectDate.setOnClickListener(this);
        ivSend.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        ivHome.setOnClickListener(this);
        // One try covers both the header and the logo: an empty profile list makes get(0) throw,
        // and then neither the student details nor the logo are set.
        try
        {
            tempProfileModels= AdminApplication.getInstance().getProfileModelArrayList();
            tvStudentName.setText(tempProfileModels.get(0).getStudentName());
            // Shown as class and section joined by a hyphen; for example, class "5" and section
            // "A" give "5-A".
            tvStudentAdminNo.setText(tempProfileModels.get(0).getClassName()+"-"+tempProfileModels.get(0).getSecName());
            strGetProfileImage = tempProfileModels.get(0).getStudentImagePath();
            // The photo arrives as Base64 text, and an empty string falls back to the bundled
            // profile drawable. Invalid Base64 makes decode throw into the empty catch, and bytes
            // that are not an image make decodeByteArray return null, which leaves the view blank.
            if(strGetProfileImage.length()>0)
            {
                byte[] decodedString = Base64.decode(strGetProfileImage, Base64.DEFAULT);
                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                ivUser.setImageBitmap(decodedByte);
            }
            else
            {
                ivUser.setVisibility(View.VISIBLE);
                ivUser.setImageDrawable(getResources().getDrawable(R.drawable.ic_schlprofile));
            }
            strSchoolLogo= PreferenceManager.getSchoolLogo(CourseActivity.this);
            // An empty stored logo means the bundled default logo is used.
            if(strSchoolLogo.equalsIgnoreCase(""))
            {
                ivLogo.setImageResource(R.drawable.icc_sow_log);
            }
            else
            {
                /////////////CONVERT BASE TO IMAGE////////
                byte[] decodedString = Base64.decode(strSchoolLogo, Base64.DEFAULT);
                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                ivLogo.setImageBitmap(decodedByte);
            }
        }
        catch (Exception ex)
        {

        }
    }
    private void CallCourseAPI()
    {
        progressBar.setVisibility(View.VISIBLE);
        APIClient.getClient().create(CourseInterface.class)
                .CallSubjectlist(PreferenceManager.getStudentValue(this)
                ).enqueue(new Callback<SubjectListResponse>()
        {
            @Override
            public void onResponse(Call<SubjectListResponse> call, Response<SubjectListResponse> response)
            {
                try
                {
                    // A null body throws here, and the catch only hides the spinner, leaving the
                    // list as it was.
                    if(response.body().isStatus())
                    {
                        progressBar.setVisibility(View.GONE);
                        if(response.body().getData().size()>0)
                        {
                            progressBar.setVisibility(View.GONE);
                            // Replaces the adapter's list reference rather than copying into it;
                            // after this, a later clear() empties the response's list, not
                            // subjectlistModels.
                            subjectAdapter.subjectlistModels=response.body().getData();
                        subjectAdapter.notifyDataSetChanged();
                            tvNoResults.setVisibility(View.GONE);
                    }
                    else
                    {
                        progressBar.setVisibility(View.GONE);
                        // Empty data and a false status both end the same way: cleared list and
                        // visible no-results text.
                        subjectAdapter.subjectlistModels.clear();
                        subjectAdapter.notifyDataSetChanged();
                        tvNoResults.setVisibility(View.VISIBLE);
                    }
                    }
                    else
                    {
                        progressBar.setVisibility(View.GONE);
                        subjectAdapter.subjectlistModels.clear();
                        subjectAdapter.notifyDataSetChanged();
                        tvNoResults.setVisibility(View.VISIBLE);
                    }
                }
                catch (Exception ex)
                {
                    progressBar.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(Call<SubjectListResponse> call, Throwable t) {
                        progressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onClick(View view)
    {
        Intent intent;
        switch (view.getId())
        {
            // Back and home do the same thing: they restart BottomNavigationActivity as the only
            // activity in the task.
            case R.id.ivBack:
                intent=new Intent(CourseActivity.this,BottomNavigationActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
            case R.id.tvSelectDate:
                openDatePicker();
                break;
          case R.id.ivHome:
                intent=new Intent(CourseActivity.this,BottomNavigationActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
        }
    }

    private void openDatePicker()
    {
            // The picker opens on today's date from the device clock, not on the date shown in the
            // label.
            final Calendar cldr = Calendar.getInstance();
            int year = cldr.get(Calendar.YEAR);
            int month = cldr.get(Calendar.MONTH);
            int day = cldr.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog datePickerDialog = new DatePickerDialog(this, R.style.CalendarDatePickerDialog, new DatePickerDialog.OnDateSetListener()
            {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
                {
                    // monthOfYear is zero-based, so it is shifted by one: day 5 with monthOfYear 2
                    // shows as "5/3/" followed by the year. The new date only changes the label;
                    // nothing here refetches with it.
                    tvSelectDate.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
                }
            }, year, month, day);
            datePickerDialog.show();
    }


    @Override
    public void onBackPressed() {
        // super finishes this activity, and then home is started on a cleared task, so back always
        // lands on the bottom-navigation screen rather than whatever was below.
        super.onBackPressed();
        Intent intent=new Intent(CourseActivity.this,BottomNavigationActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
