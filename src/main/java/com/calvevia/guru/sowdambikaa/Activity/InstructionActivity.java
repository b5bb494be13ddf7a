/*
 * Shows a test's question count, total time and instructions taken from the launching intent, then
 * asks the server for this student's record of that test to decide which button to offer. initUI
 * fills the text views from the extras, starts CallAPI and loads the school logo. The CallAPI
 * callback shows Start or View Test from the first returned record's status and stores the whole
 * list on AdminApplication. Either button opens TestActivity after a two-second spinner, passing
 * the mobile number, name and test id, while the home icon restarts the task at
 * BottomNavigationActivity.
 */
package com.calvevia.guru.sowdambikaa.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.calvevia.guru.sowdambikaa.API.APIClient;
import com.calvevia.guru.sowdambikaa.API.Interface.TestDetailsInterface;
import com.calvevia.guru.sowdambikaa.API.Model.TestDetailsModel;
import com.calvevia.guru.sowdambikaa.API.Response.TestDetailsResponse;
import com.calvevia.guru.sowdambikaa.BottomNavigation.BottomNavigationActivity;
import com.calvevia.guru.sowdambikaa.Common.AdminApplication;
import com.calvevia.guru.sowdambikaa.PreferenceManager.PreferenceManager;
import com.calvevia.guru.sowdambikaa.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InstructionActivity extends AppCompatActivity implements View.OnClickListener {

    TextView tvTotalQuestion, tvTotaltime,tvInstruction1;
    Button btStart,btViewTest;
    /**
     * Filled from intent extras in initUI; mobilenumber, name and testid are passed on to
     * TestActivity by both buttons.
     */
    String name,noofquestions, mobilenumber, testid,totalduration,duration,instructions;
    ProgressBar progressBar;
    /**
     * Starts empty and is replaced only by a non-empty response list, which is then also stored on
     * the application object.
     */
    ArrayList<TestDetailsModel> testDetailsModels = new ArrayList<>();
    ImageView ivHome, ivBack,ivLogo;
    String strSchoolLogo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_instruction);

        initUI();
    }

    private void initUI() {
        tvTotalQuestion = findViewById(R.id.tvTotalQuestion);
        tvTotaltime = findViewById(R.id.tvTotaltime);
        btStart = findViewById(R.id.btStart);
        tvInstruction1 = findViewById(R.id.tvInstruction1);

        progressBar = findViewById(R.id.progressBar);

        ivHome = findViewById(R.id.ivHome);
         ivBack = findViewById(R.id.ivBack);
        ivLogo = findViewById(R.id.ivLogo);
        btViewTest = findViewById(R.id.btViewTest);

        btStart.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        ivHome.setOnClickListener(this);
        btViewTest.setOnClickListener(this);

        totalduration= getIntent().getStringExtra("totalduration");
        name = getIntent().getStringExtra("name");
        mobilenumber = getIntent().getStringExtra("mobile number");
        testid = getIntent().getStringExtra("test id");
        duration = getIntent().getStringExtra("duration");
        noofquestions = getIntent().getStringExtra("noofquestions");
        instructions = getIntent().getStringExtra("instructions");

        tvTotalQuestion.setText(noofquestions);
        // A missing extra comes back as null; setText(null) shows an empty view, but concatenation
        // turns a null totalduration into the text "null" followed by a tab and minutes.
        tvTotaltime.setText(totalduration+"\tminutes");
        tvInstruction1.setText(instructions);

        // The request is asynchronous, so the logo code below runs without waiting for the
        // response.
        CallAPI( testid, name, mobilenumber);

        /*Base64 Logo Image*/
        try {
            strSchoolLogo = PreferenceManager.getSchoolLogo(this);
            // A null logo makes equalsIgnoreCase throw and invalid Base64 makes decode throw; both
            // end in the empty catch and leave whatever image the layout sets.
            if(strSchoolLogo.equalsIgnoreCase(""))
            {
                ivLogo.setImageResource(R.drawable.icc_sow_log);
            }else {
                byte[] decodedString = Base64.decode(strSchoolLogo, Base64.DEFAULT);
                // decodeByteArray returns null when the bytes are not an image, which clears the
                // view instead of throwing.
                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                ivLogo.setImageBitmap(decodedByte);
            }
        }catch (Exception ex)
        {

        }
        /*End*/
    }

    /*Api Call Start*/
    private void CallAPI( String testid, String name, String mobilenumber) {

        // The spinner stays visible until one of the callback branches below hides it.
        progressBar.setVisibility(View.VISIBLE);
        TestDetailsInterface apiInterface = APIClient.getClient().create(TestDetailsInterface.class);
        String StudId = PreferenceManager.getStudentValue(InstructionActivity.this);
        retrofit2.Call<TestDetailsResponse> call = apiInterface.callTestDetailsAPI(StudId,testid);
        call.enqueue(new Callback<TestDetailsResponse>() {
            @Override
            public void onResponse(retrofit2.Call<TestDetailsResponse> call, Response<TestDetailsResponse> response) {

                try {
                    // A null body makes this throw; the catch only hides the spinner, so both
                    // buttons keep their layout visibility.
                    if (response.body().isStatus()) {
                        progressBar.setVisibility(View.GONE);
                        if (response.body().getData().size() > 0) {
                            testDetailsModels = response.body().getData();
                            String testStatus = response.body().getData().get(0).getStatus();
                            // Only the first record decides: "Attended" in any letter case shows
                            // View Test, any other status shows Start, and a null status throws
                            // into the catch.
                            if(testStatus.equalsIgnoreCase("Attended")){
                                btStart.setVisibility(View.GONE);
                                btViewTest.setVisibility(View.VISIBLE);
                            }
                            else{
                                btStart.setVisibility(View.VISIBLE);
                                btViewTest.setVisibility(View.GONE);
                            }
                            // The full list is kept on the application object, where it outlives
                            // this activity.
                            AdminApplication.getInstance().setTestDetailsModelArrayList(testDetailsModels);
                        }else {
                            // An empty list hides both buttons, leaving only back and home to tap.
                            progressBar.setVisibility(View.GONE);
                            btStart.setVisibility(View.GONE);
                            btViewTest.setVisibility(View.GONE);
                        }
                    } else {
                        progressBar.setVisibility(View.GONE);
                        btStart.setVisibility(View.GONE);
                        btViewTest.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    progressBar.setVisibility(View.GONE);
                }
            }
            @Override
            public void onFailure(retrofit2.Call<TestDetailsResponse> call, Throwable t) {
                // On a network failure the buttons keep their layout visibility and no message is
                // shown.
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /*Api Call END*/

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btStart:
                progressBar.setVisibility(View.VISIBLE);
                // Opens the test after 2000 ms with the spinner showing, then finishes this screen
                // so back from the test does not return here. A launch still pending once this
                // screen is finishing (after a first launch, or back) does nothing.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) return;
                        Intent intent = new Intent(InstructionActivity.this, TestActivity.class);
                        intent.putExtra("mobile number",mobilenumber);
                        intent.putExtra("name",name);
                        intent.putExtra("test id",testid);
                        startActivity(intent);
                        finish();
                    }
                }, 2000);

                break;

            case R.id.btViewTest:
                // Same delayed launch as Start, with the same three extras sent to the same
                // TestActivity.
                progressBar.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) return;
                        Intent intent = new Intent(InstructionActivity.this, TestActivity.class);
                        intent.putExtra("mobile number",mobilenumber);
                        intent.putExtra("name",name);
                        intent.putExtra("test id",testid);
                        startActivity(intent);
                        finish();
                    }
                }, 2000);

                break;

            case R.id.ivBack: {
                // Runs the normal back handling, which finishes this activity.
                onBackPressed();
            }
            break;
            case R.id.ivHome: {
                Intent i = new Intent(InstructionActivity.this, BottomNavigationActivity.class);
                // NEW_TASK with CLEAR_TASK empties the current task, this activity included, and
                // makes the bottom navigation screen its only entry.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
            break;
        }
    }

}
