/*
 * Shows the courses for one subject, chosen by the SubjectId extra the caller passes. initUI reads
 * the extras, attaches a CourseAdapter to the RecyclerView and requests the course list for that
 * subject with the stored student value, then loads the school logo. The callback swaps in the
 * adapter's new list on a non-empty success. Otherwise it clears the list, shows the no-results
 * text and shows a toast. Back and home restart CourseActivity or BottomNavigationActivity as the
 * only activity in the task.
 */
package com.calvevia.guru.sowdambikaa.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvevia.guru.sowdambikaa.API.APIClient;
import com.calvevia.guru.sowdambikaa.API.Interface.CourseInterface;
import com.calvevia.guru.sowdambikaa.API.Model.CourseListModel;
import com.calvevia.guru.sowdambikaa.API.Model.ProfileModel;
import com.calvevia.guru.sowdambikaa.API.Response.CourseListResponse;
import com.calvevia.guru.sowdambikaa.Adapter.CourseAdapter;
import com.calvevia.guru.sowdambikaa.BottomNavigation.BottomNavigationActivity;
import com.calvevia.guru.sowdambikaa.PreferenceManager.PreferenceManager;
import com.calvevia.guru.sowdambikaa.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CourseDetailActivity extends AppCompatActivity implements View.OnClickListener
{
    private ImageView ivBack,ivHome,ivUser,ivSend;
    private RecyclerView rvCourseList;
    private CourseAdapter courseAdapter;
    private ArrayList<CourseListModel> courseListModels=new ArrayList<>();
    String strGetProfileImage,strGetStudentAdminNo,strGetStudentName,strSchoolLogo;
    Toolbar toolbar;
    private View view;
    private TextView tvNoResults;
    private TextView tvStudentName,tvStudentAdminNo,tvSelectDate;
    ArrayList<ProfileModel> tempProfileModels=new ArrayList<>();
    ImageView ivLogo;
    private ProgressBar progressBar;
    String strSubjectId,strSubjectName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_detail);
        initUI();
    }

    private void initUI()
    {
        try
        {
            // Only the presence of SubjectName is checked; if it is there, SubjectId is read too
            // and is null when that extra is missing. Without SubjectName both become empty
            // strings, and the request is still sent with an empty id.
            if (getIntent().hasExtra("SubjectName"))
            {
                strSubjectId = getIntent().getStringExtra("SubjectId");
                strSubjectName = getIntent().getStringExtra("SubjectName");
            }
            else
            {
                strSubjectId = "";
                strSubjectName = "";
            }
        }
        catch (Exception ex)
        { }
        ivBack=(ImageView)findViewById(R.id.ivBack);
        ivHome=(ImageView)findViewById(R.id.ivHome);
        rvCourseList=findViewById(R.id.rvCourseList);
        ivSend=(ImageView)findViewById(R.id.ivSync);
        ivLogo=(ImageView)findViewById(R.id.ivLogo);
        tvNoResults=(TextView)findViewById(R.id.tvNoResults);
        progressBar=(ProgressBar)findViewById(R.id.progressBar);
        // The adapter starts on the empty courseListModels and is attached before the request is
        // made.
        courseAdapter=new CourseAdapter(this,courseListModels);
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCourseList.setLayoutManager(layoutManager);
        rvCourseList.setAdapter(courseAdapter);
        ivBack.setOnClickListener(this);
        ivHome.setOnClickListener(this);
        // Must follow the extra reading above, since it passes strSubjectId; the result arrives
        // asynchronously in the callback below.
        CallCourseDetailList(strSubjectId);
        try
        {
            strSchoolLogo = PreferenceManager.getSchoolLogo(CourseDetailActivity.this);
            // An empty stored logo uses the bundled default; a Base64 decode that throws is caught
            // by the empty catch below.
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
    private void CallCourseDetailList(String strSubjectIds)
    {
        progressBar.setVisibility(View.VISIBLE);
        APIClient.getClient().create(CourseInterface.class)
                .CallCourseList(PreferenceManager.getStudentValue(this)
                        ,strSubjectIds
                ).enqueue(new Callback<CourseListResponse>()
        {
            @Override
            public void onResponse(Call<CourseListResponse> call, Response<CourseListResponse> response)
            {
                try
                {
                    // A null body throws here; the catch only hides the spinner, so no toast
                    // appears and the list stays as it was.
                    if(response.body().isStatus())
                    {
                        progressBar.setVisibility(View.GONE);
                        if(response.body().getData().size()>0)
                        {
                            progressBar.setVisibility(View.GONE);
                            // Takes the response's list by reference; a later clear() in this
                            // activity then empties that list, not courseListModels.
                            courseAdapter.courseListModels = response.body().getData();
                            courseAdapter.notifyDataSetChanged();
                            tvNoResults.setVisibility(View.GONE);
                        }
                        else
                        {
                            // An empty list and a false status give the same result: a cleared
                            // list, the no-results text and a toast.
                            progressBar.setVisibility(View.GONE);
                            tvNoResults.setVisibility(View.VISIBLE);
                        courseAdapter.courseListModels.clear();
                        courseAdapter.notifyDataSetChanged();
                            tvNoResults.setVisibility(View.VISIBLE);
                            Toast.makeText(CourseDetailActivity.this, "No Results Found", Toast.LENGTH_SHORT).show();
                    }
                    }
                    else
                    {
                        progressBar.setVisibility(View.GONE);
                        courseAdapter.courseListModels.clear();
                        courseAdapter.notifyDataSetChanged();
                            tvNoResults.setVisibility(View.VISIBLE);
                            Toast.makeText(CourseDetailActivity.this, "No Results Found", Toast.LENGTH_SHORT).show();
                    }
                }
                catch (Exception ex)
                {
                    progressBar.setVisibility(View.GONE);
                }
            }
            @Override
            public void onFailure(Call<CourseListResponse> call, Throwable t) {
                // A network or conversion failure only hides the spinner; the list and the
                // no-results text keep their current state, and no message is shown.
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
            case R.id.ivBack:
                // Back returns to the subject list by starting a new CourseActivity, which fetches
                // its subjects again in its initUI.
                intent=new Intent(CourseDetailActivity.this, CourseActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
            case R.id.ivHome:
                intent=new Intent(CourseDetailActivity.this, BottomNavigationActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
          }
    }
    @Override
    public void onBackPressed() {
        // super finishes this activity before CourseActivity is started on a cleared task, the
        // same result as the back arrow.
        super.onBackPressed();
        Intent intent=new Intent(CourseDetailActivity.this,CourseActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
