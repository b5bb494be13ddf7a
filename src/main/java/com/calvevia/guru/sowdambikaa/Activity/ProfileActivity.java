/*
 * Shows a full-screen profile screen for the student whose value is kept in PreferenceManager.
 * initUI binds the views and starts an asynchronous Retrofit request through APIClient and
 * ProfileInterface. It then wires the back and home icons and draws the school logo from a stored
 * Base64 string or a bundled drawable. When the response carries a true profile status, the first
 * record of the returned list fills each text field, using "-" for empty values, and the student
 * photo is decoded from Base64 or replaced by a default icon. Back returns to the previous screen,
 * and home restarts BottomNavigationActivity in a fresh task.
 */
package com.calvevia.guru.sowdambikaa.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import com.calvevia.guru.sowdambikaa.API.APIClient;
import com.calvevia.guru.sowdambikaa.API.Interface.ProfileInterface;
import com.calvevia.guru.sowdambikaa.API.Model.ProfileModel;
import com.calvevia.guru.sowdambikaa.API.Response.ProfileResponse;
import com.calvevia.guru.sowdambikaa.BottomNavigation.BottomNavigationActivity;
import com.calvevia.guru.sowdambikaa.PreferenceManager.PreferenceManager;
import com.calvevia.guru.sowdambikaa.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileActivity extends AppCompatActivity implements View.OnClickListener {
    Toolbar toolbar;
    ImageView ivBack,ivHome;
    private TextView tvName, tvAdminNo, tvDOB, tvDOA, tvRegisterNoValue,
            tvBloodGroup, tvSectionValue, tvClassValue, tvHealthReport, tvAddress,
            tvEmailID, tvMobileNumber,tvFatherName,tvNoResults;
    private ImageView ivUserChange,ivLogo;
    private ProgressBar progressBar;

    /**
     * Holds the list from the last successful profile response; only its first element is ever
     * read.
     */
    private ArrayList<ProfileModel> tempArrayList = new ArrayList<>();
    /**
     * Base64 text of the school logo as read from preferences; an empty value selects the bundled
     * logo instead.
     */
    String strSchoolLogo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView or Android throws; it drops the
        // title bar, and the next call hides the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_profile);
        initUI();
    }

    private void initUI() {

        // These ids come from activity_profile, so setContentView in onCreate must run before
        // initUI.
        tvAdminNo = (TextView)findViewById(R.id.tvAdminNo);
        tvName = (TextView)findViewById(R.id.tvName);
        tvBloodGroup = (TextView)findViewById(R.id.tvBloodGroup);
        tvHealthReport = (TextView)findViewById(R.id.tvHealthReport);
        tvAddress = (TextView)findViewById(R.id.tvAddress);
        tvEmailID = (TextView)findViewById(R.id.tvEmailID);
        tvMobileNumber = (TextView)findViewById(R.id.tvMobileNumber);
        tvFatherName= (TextView)findViewById(R.id.tvFatherName);
        tvDOB = (TextView)findViewById(R.id.tvDOB);
        tvDOA = (TextView)findViewById(R.id.tvDOA);
        ivUserChange = (ImageView)findViewById(R.id.ivUserChange);
        progressBar = (ProgressBar)findViewById(R.id.progressBar);
        // The request is enqueued before ivBack, ivHome and ivLogo are looked up. The callback
        // runs later on the main thread and touches only views already bound above.
        CallProfileAPI();
        ivBack=(ImageView)findViewById(R.id.ivBack);
        ivHome=(ImageView)findViewById(R.id.ivHome);
        ivLogo = (ImageView)findViewById(R.id.ivLogo);
        ivBack.setOnClickListener(this);
        ivHome.setOnClickListener(this);
        // Any failure while reading or decoding the logo is swallowed, so the screen still opens
        // with whatever ivLogo already shows.
        try {
            strSchoolLogo = PreferenceManager.getSchoolLogo(ProfileActivity.this);
            if (strSchoolLogo.equalsIgnoreCase("")) {
                ivLogo.setImageResource(R.drawable.icc_sow_log);
            }
            else {
                // decodeByteArray returns null when the bytes are not a recognised image, and
                // setImageBitmap(null) then leaves the view empty.
                byte[] decodedString = Base64.decode(strSchoolLogo, Base64.DEFAULT);
                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                ivLogo.setImageBitmap(decodedByte);
            }
        }
        catch (Exception e){}
    }

    /**
     * Requests the profile for the stored student value. The spinner stays visible until the
     * request is answered or fails.
     */
    private void CallProfileAPI() {
        progressBar.setVisibility(View.VISIBLE);
        ProfileInterface profileInterface = APIClient.getClient().create(ProfileInterface.class);
        // The student value saved in preferences is the only request argument, so the profile
        // shown follows whichever student is currently stored.
        Call<ProfileResponse> objectCall = profileInterface.callProfileAPI(PreferenceManager.getStudentValue(ProfileActivity.this));
        objectCall.enqueue(new Callback<ProfileResponse>() {
            @Override
            public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                try {
                    // Retrofit gives a null body for non-2xx responses; the resulting
                    // NullPointerException lands in the catch below, which hides the spinner
                    // without showing a toast.
                    if (response.body().isProfileStatus()) {
                        progressBar.setVisibility(View.GONE);
                        tempArrayList = response.body().getData();
                        progressBar.setVisibility(View.GONE);
                        // The header joins three fields; for example admin number 1203, class 5
                        // and section A give "1203 | 5 - A".
                        tvAdminNo.setText(tempArrayList.get(0).getAdminNo()+" | "+tempArrayList.get(0).getClassName()+" - "+tempArrayList.get(0).getSecName());
                        // Each field below follows the same rule: an empty string shows "-" and
                        // anything else is shown as is. A null value throws, which stops the
                        // remaining fields from being filled and leaves them at their layout text.
                        if (tempArrayList.get(0).getAdminDate().equalsIgnoreCase("")){
                            tvDOA.setText("-");
                        }
                        else {
                            tvDOA.setText(tempArrayList.get(0).getAdminDate());
                        }
                        if (tempArrayList.get(0).getStudentDOB().equalsIgnoreCase("")){
                            tvDOB.setText("-");
                        }
                        else {
                            tvDOB.setText(tempArrayList.get(0).getStudentDOB());
                        }
                        if (tempArrayList.get(0).getStudentFname().equalsIgnoreCase("")){
                            tvFatherName.setText("-");
                        }
                        else {
                            tvFatherName.setText(tempArrayList.get(0).getStudentFname());
                        }
                        if (tempArrayList.get(0).getStudentMob().equalsIgnoreCase("")){
                            tvMobileNumber.setText("-");
                        }
                        else {
                            tvMobileNumber.setText(tempArrayList.get(0).getStudentMob());
                        }
                        if (tempArrayList.get(0).getStudentEmail().equalsIgnoreCase("")){
                            tvEmailID.setText("-");
                        }
                        else {
                            tvEmailID.setText(tempArrayList.get(0).getStudentEmail());
                        }
                        if (tempArrayList.get(0).getStudentAddress().equalsIgnoreCase("")){
                            tvAddress.setText("-");
                        }
                        else {
                            tvAddress.setText(tempArrayList.get(0).getStudentAddress());
                        }
                        if (tempArrayList.get(0).getStudentHealthreport().equalsIgnoreCase("")){
                            tvHealthReport.setText("-");
                        }
                        else {
                            tvHealthReport.setText(tempArrayList.get(0).getStudentHealthreport());
                        }
                        if (tempArrayList.get(0).getStudentBg().equalsIgnoreCase("")){
                            tvBloodGroup.setText("-");
                        }
                        else {
                            tvBloodGroup.setText(tempArrayList.get(0).getStudentBg());
                        }
                        if (tempArrayList.get(0).getStudentName().equalsIgnoreCase("")){
                            tvName.setText("-");
                        }
                        else {
                            tvName.setText(tempArrayList.get(0).getStudentName());
                        }

                        // The photo arrives as Base64 text in the image path field. A non-empty
                        // value is decoded to a bitmap, and an empty one falls back to the
                        // ic_schlprofile drawable.
                        if (tempArrayList.get(0).getStudentImagePath().length()>0) {
                            byte[] decodedString = Base64.decode(tempArrayList.get(0).getStudentImagePath(), Base64.DEFAULT);
                            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                            ivUserChange.setImageBitmap(decodedByte);
                        }
                        else {
                            ivUserChange.setVisibility(View.VISIBLE);
                            ivUserChange.setImageDrawable(getResources().getDrawable(R.drawable.ic_schlprofile));
                            progressBar.setVisibility(View.GONE);
                        }
                    }
                    else {
                        // A false status is reported with a short toast and leaves every field
                        // untouched.
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(ProfileActivity.this, "No Results Found", Toast.LENGTH_SHORT).show();
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                    progressBar.setVisibility(View.GONE);

                }

            }

            @Override
            public void onFailure(Call<ProfileResponse> call, Throwable t) {
                // Network and parsing failures arrive here instead of onResponse, and the fields
                // keep their layout defaults.
                progressBar.setVisibility(View.GONE);
                Toast.makeText(ProfileActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the action-bar up button, and it is treated the same as the back
        // icon.
        if (item.getItemId()==android.R.id.home) {
            onBackPressed();
        }
        // The super result is returned, so the up item is also passed on to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivBack) {
            onBackPressed();
        } else if (id == R.id.ivHome) {
            // NEW_TASK together with CLEAR_TASK finishes every activity in the current task before
            // the home screen starts, so pressing back from there does not return here.
            Intent intenthome = new Intent(this, BottomNavigationActivity.class);
            intenthome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intenthome);
        }
    }
}
