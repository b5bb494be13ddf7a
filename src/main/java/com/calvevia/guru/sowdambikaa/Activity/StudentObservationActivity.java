/*
 * Shows a full-screen list of observations for the stored student, headed by the student's name,
 * class-section and photo. initUI binds the views, enqueues the observation request and attaches a
 * vertical RecyclerView with StudentObservationAdapter over an empty list. It then fills the
 * header from the profile list held by AdminApplication and draws the school logo. When the
 * response arrives, its data list is handed to the adapter and the rows are redrawn. The no-data
 * text is shown instead for an empty list, a false status or an exception. Back leaves the screen,
 * and home restarts BottomNavigationActivity in a cleared task.
 */
package com.calvevia.guru.sowdambikaa.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvevia.guru.sowdambikaa.API.APIClient;
import com.calvevia.guru.sowdambikaa.API.Interface.StudentObservationInterface;
import com.calvevia.guru.sowdambikaa.API.Model.ProfileModel;
import com.calvevia.guru.sowdambikaa.API.Model.StudentObservationModel;
import com.calvevia.guru.sowdambikaa.API.Response.StudentObservationResponse;
import com.calvevia.guru.sowdambikaa.Adapter.StudentObservationAdapter;
import com.calvevia.guru.sowdambikaa.BottomNavigation.BottomNavigationActivity;
import com.calvevia.guru.sowdambikaa.Common.AdminApplication;
import com.calvevia.guru.sowdambikaa.PreferenceManager.PreferenceManager;
import com.calvevia.guru.sowdambikaa.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudentObservationActivity extends AppCompatActivity implements View.OnClickListener {
    TextView tvStudentName, tvStudentAdminNo, tvNoData;
    ImageView ivUser, ivBack, ivHome, ivLogo;
    ProgressBar progressbar;
    RecyclerView rvStudentObservationList;
    StudentObservationAdapter studentObservationAdapter;
    /**
     * This empty list is given to the adapter at construction. The response later replaces the
     * adapter's own field, not this list, so this list stays empty.
     */
    ArrayList<StudentObservationModel> studentObservationModels = new ArrayList<>();
    String strGetStudentName, strGetStudentAdminNo, strGetProfileImage,strSchoolLogo;
    /**
     * The header data is filled from AdminApplication, not from a request made here, so it is only
     * as current as the last profile list stored there.
     */
    ArrayList<ProfileModel> tempProfileModels = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_student_observation);
        initUI();
    }

    private void initUI() {
        tvStudentName = (TextView) findViewById(R.id.tvStudentName);
        tvStudentAdminNo = (TextView) findViewById(R.id.tvStudentAdminNo);
        ivUser = (ImageView) findViewById(R.id.ivUser);
        rvStudentObservationList = (RecyclerView) findViewById(R.id.rvStudentObservationList);
        progressbar = (ProgressBar) findViewById(R.id.progressbar);
        tvNoData = (TextView) findViewById(R.id.tvNoData);
        ivHome = (ImageView) findViewById(R.id.ivHome);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        ivLogo = (ImageView) findViewById(R.id.ivLogo);
        ivBack.setOnClickListener(this);
        ivHome.setOnClickListener(this);
        // The request starts before the adapter is created. This works because onResponse is
        // delivered later on the main thread, after initUI has finished and the adapter is
        // attached.
        callStudentObservationAPI();
        studentObservationAdapter = new StudentObservationAdapter(studentObservationModels, this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvStudentObservationList.setLayoutManager(manager);
        rvStudentObservationList.setAdapter(studentObservationAdapter);

        // One try block covers both the header and the logo. If the shared profile list is empty
        // or null, get(0) throws and the logo step is skipped as well.
        try {
            tempProfileModels = AdminApplication.getInstance().getProfileModelArrayList();
            tvStudentName.setText(tempProfileModels.get(0).getStudentName());
            // The second header line joins class and section with "-"; for example, class 7 and
            // section B give "7-B".
            tvStudentAdminNo.setText(tempProfileModels.get(0).getClassName() + "-" +
                    tempProfileModels.get(0).getSecName());
            strGetProfileImage = tempProfileModels.get(0).getStudentImagePath();
            // An empty image text selects the bundled ic_schlprofile drawable; otherwise the
            // Base64 text is decoded to a bitmap.
            if (strGetProfileImage.length()>0) {
                byte[] decodedString = Base64.decode(strGetProfileImage, Base64.DEFAULT);
                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                ivUser.setImageBitmap(decodedByte);
            }
            else {
                ivUser.setVisibility(View.VISIBLE);
                ivUser.setImageDrawable(getResources().getDrawable(R.drawable.ic_schlprofile));
            }
            strSchoolLogo = PreferenceManager.getSchoolLogo(StudentObservationActivity.this);
            // An empty stored logo selects the bundled icc_sow_log drawable without any decoding.
            if (strSchoolLogo.equalsIgnoreCase("")) {
                ivLogo.setImageResource(R.drawable.icc_sow_log);
            } else {
                byte[] decodedString = Base64.decode(strSchoolLogo, Base64.DEFAULT);
                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                ivLogo.setImageBitmap(decodedByte);
            }
        }
        catch (Exception ignored){}
    }

    private void callStudentObservationAPI() {
        // The spinner is shown first, and each branch of the callback hides it again.
        progressbar.setVisibility(View.VISIBLE);
        StudentObservationInterface studentObservationInterface = APIClient.getClient().create(StudentObservationInterface.class);
        Call<StudentObservationResponse> observationResponseCall = studentObservationInterface.callStudentObservationAPI(PreferenceManager.getStudentValue(StudentObservationActivity.this));
        observationResponseCall.enqueue(new Callback<StudentObservationResponse>() {
            @Override
            public void onResponse(Call<StudentObservationResponse> call, Response<StudentObservationResponse> response) {
                try {
                    // There are three outcomes, and each hides the spinner. A true status with
                    // items fills the list. A true status with no items shows tvNoData, and so
                    // does a false status.
                    if (response.body().isStatus()) {
                        progressbar.setVisibility(View.GONE);
                        if (response.body().getData().size()>0) {
                            // The adapter's list field is replaced directly, so
                            // notifyDataSetChanged is needed for the RecyclerView to rebind its
                            // rows.
                            studentObservationAdapter.studentObservationModels = response.body().getData();
                            studentObservationAdapter.notifyDataSetChanged();
                            progressbar.setVisibility(View.GONE);
                        }
                        else {
                            progressbar.setVisibility(View.GONE);
                            tvNoData.setVisibility(View.VISIBLE);
                        }
                    }
                    else {
                        progressbar.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
                    }
                }
                catch (Exception e){
                    // On a null body or other exception, the no-data text is shown as for a false
                    // status.
                    progressbar.setVisibility(View.GONE);
                    tvNoData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<StudentObservationResponse> call, Throwable t) {
                // On a transport failure only the spinner is hidden. Neither the list nor the
                // no-data text changes, so the list area stays blank.
                progressbar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivBack) {
            onBackPressed();
        } else if (id == R.id.ivHome) {
            // CLEAR_TASK with NEW_TASK removes every activity of the current task, including this
            // one, before BottomNavigationActivity starts.
            Intent intenthome = new Intent(this, BottomNavigationActivity.class);
            intenthome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intenthome);
        }
    }
}
