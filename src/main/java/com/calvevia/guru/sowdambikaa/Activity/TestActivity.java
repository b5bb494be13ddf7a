/*
 * Runs one online test for the signed-in student. It loads the questions for the test id passed in
 * the intent, shows them through TestAdapter, and starts a countdown from the exam duration. Each
 * answer the adapter reports comes back through getTestValue and is saved to the server at once,
 * together with the remaining time. The submit button closes the exam on the server and opens the
 * success screen. If the countdown reaches zero, a timed-out submit is sent and the timed-out
 * screen opens. Every exit path cancels the timer so it cannot submit after the screen is gone.
 */
package com.calvevia.guru.sowdambikaa.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvevia.guru.sowdambikaa.API.APIClient;
import com.calvevia.guru.sowdambikaa.API.Interface.SubmitTestInterface;
import com.calvevia.guru.sowdambikaa.API.Interface.TestDetailsInterface;
import com.calvevia.guru.sowdambikaa.API.Model.HomeworkModel;
import com.calvevia.guru.sowdambikaa.API.Model.ProfileModel;
import com.calvevia.guru.sowdambikaa.API.Model.QuestionAnswerModel;
import com.calvevia.guru.sowdambikaa.API.Model.TestDetailsModel;
import com.calvevia.guru.sowdambikaa.API.Response.CommonResponse;
import com.calvevia.guru.sowdambikaa.API.Response.SubmitTestResponse;
import com.calvevia.guru.sowdambikaa.API.Response.TestDetailsResponse;
import com.calvevia.guru.sowdambikaa.Adapter.HomeWorkAdapter;
import com.calvevia.guru.sowdambikaa.Adapter.TestAdapter;
import com.calvevia.guru.sowdambikaa.BottomNavigation.BottomNavigationActivity;
import com.calvevia.guru.sowdambikaa.Common.AdminApplication;
import com.calvevia.guru.sowdambikaa.Interface.GetTestValueInterface;
import com.calvevia.guru.sowdambikaa.PreferenceManager.PreferenceManager;
import com.calvevia.guru.sowdambikaa.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TestActivity extends AppCompatActivity implements View.OnClickListener, GetTestValueInterface {

    private ImageView ivBack, ivUser, ivHome, ivSend;
    private HomeWorkAdapter homeWorkAdapter;
    private TextView tvExamName,tvRemainingTime,tvTotaltime, tvStudentAdminNo, tvStudentName;
    private ProgressBar progressBar;
    private TextView tvNoResults;
    ImageView ivLogo;
    /**
     * Kept only as a field; nothing in this screen reads or fills it.
     */
    private ArrayList<HomeworkModel> homeworkModels = new ArrayList<>();
    Button btSubmit;
    private View view;
    TextView tvQuestion, tvQuestionNumber, tvMobileNumber, tvTotalQuestion, tvNameNumber;
    RecyclerView rvTestList;
    TestAdapter testAdapter;
    Toolbar toolbar;
    ArrayList<ProfileModel> tempProfileModels = new ArrayList<>();
    String strGetStudentAdminNo, strGetStudentName, strGetProfileImage;
    /**
     * The list the adapter starts with; once test details load, the adapter's own list field is
     * replaced, so this list is no longer the one on screen.
     */
    ArrayList<QuestionAnswerModel> questionAnswerModels = new ArrayList<>();
    /**
     * Read from the intent extra "test id" and sent with every request to identify the test.
     */
    String testid = "";
    ArrayList<TestDetailsModel> testDetailsModels = new ArrayList<>();
    /**
     * Filled from the shared application store before a timed-out submit; the adapter is expected
     * to keep answers there.
     */
    ArrayList<QuestionAnswerModel> questionAnswerModelArrayList = new ArrayList<>();
    /**
     * The three "~"-joined strings are appended to and never reset here, so a second build adds to
     * the text of the first.
     */
    String strgetquestionId = "", strgetanswer ="", strgetanswerid ="", strSchoolLogo, strGetEditTextAnswer = "";
    /**
     * Mirror of the remaining-time label ("m:ss"), kept by the TextWatcher and sent with every
     * answer and submit; it stays null until the label first changes.
     */
    String duration;
    String timeleft;
    long examduration;
    /**
     * Starts as the exam duration in milliseconds and is overwritten on each tick with the time
     * still left.
     */
    long timeLeftinMilliseconds;
    /**
     * Null until test details load successfully, which is why exit paths check it before
     * cancelling.
     */
    CountDownTimer countDownTimer;
    /**
     * Both come from the first shared test-details entry; the adapter receives them, and
     * "Attended" hides the submit button.
     */
    String strType, strAttendStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Title removal must come before setContentView, or the window feature request throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_test);
        initUI();
    }

    private void initUI() {
        ivBack = findViewById(R.id.ivBack);
        ivHome = findViewById(R.id.ivHome);
        btSubmit = findViewById(R.id.btSubmit);
        tvTotalQuestion = findViewById(R.id.tvTotalQuestion);
        tvTotaltime = findViewById(R.id.tvTotaltime);
        tvNameNumber = findViewById(R.id.tvNameNumber);
        rvTestList = findViewById(R.id.rvTestList);
        tvNoResults = findViewById(R.id.tvNoResults);
        progressBar = findViewById(R.id.progressBar);
        ivUser =  findViewById(R.id.ivUser);
        ivLogo =  findViewById(R.id.ivLogo);
        tvExamName = findViewById(R.id.tvExamName);
        tvRemainingTime = findViewById(R.id.tvRemainingTime);
        tvStudentName = findViewById(R.id.tvStudentName);
        tvStudentAdminNo = findViewById(R.id.tvStudentAdminNo);

        // Reads the test id the launching screen put under the key "test id".
        testid = getIntent().getStringExtra("test id");

        // The shared test-details list must hold at least one entry before this screen opens; an
        // empty list throws here, outside any try block.
        strType = AdminApplication.getInstance().getTestDetailsModelArrayList().get(0).getType();
        strAttendStatus = AdminApplication.getInstance().getTestDetailsModelArrayList().get(0).getStatus();

        strAttendStatus = AdminApplication.getInstance().getTestDetailsModelArrayList().get(0).getStatus();
        // The request is enqueued before the adapter exists. This works because Retrofit delivers
        // Android callbacks on the main thread, so onResponse runs only after initUI has returned
        // and testAdapter is set.
        CallTestListAPI(testid);
        testAdapter = new TestAdapter(TestActivity.this, questionAnswerModels, strType, strAttendStatus, this);
        LinearLayoutManager homeWorkManager = new LinearLayoutManager(TestActivity.this);
        homeWorkManager.setOrientation(RecyclerView.VERTICAL);
        rvTestList.setLayoutManager(homeWorkManager);
        rvTestList.setAdapter(testAdapter);
        // Nested scrolling is turned off so the list scrolls with its parent layout instead of on
        // its own.
        rvTestList.setNestedScrollingEnabled(false);

        ivBack.setOnClickListener(this);
        ivHome.setOnClickListener(this);
        btSubmit.setOnClickListener(this);
        // A null status throws inside the try, and the catch leaves the button as the layout
        // defines it.
        try {
            if(strAttendStatus.equalsIgnoreCase("Attended")){
                btSubmit.setVisibility(View.INVISIBLE);
            }else {
                btSubmit.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){

        }

        strSchoolLogo = PreferenceManager.getSchoolLogo(this);
        // An empty stored logo falls back to the bundled drawable. Otherwise the string is decoded
        // as Base64 into a bitmap.
        if(strSchoolLogo.equalsIgnoreCase("")){
            ivLogo.setImageResource(R.drawable.icc_sow_log);
        }else {
            byte[] decodedString = Base64.decode(strSchoolLogo, Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            ivLogo.setImageBitmap(decodedByte);
        }

        // Any failure here, such as an empty profile list, is swallowed, and the header keeps its
        // layout defaults.
        try {
            tempProfileModels = AdminApplication.getInstance().getProfileModelArrayList();
            tvStudentName.setText(tempProfileModels.get(0).getStudentName());
            // The second header line shows class and section joined by a dash, for example "8-B".
            tvStudentAdminNo.setText(tempProfileModels.get(0).getClassName()+"-"+tempProfileModels.get(0).getSecName());

            strGetProfileImage = tempProfileModels.get(0).getStudentImagePath();

            // A non-empty image path is treated as Base64 image data. An empty one shows the
            // default profile drawable.
            if(strGetProfileImage.length()>0){
                byte[] decodedString = Base64.decode(strGetProfileImage, Base64.DEFAULT);
                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                ivUser.setImageBitmap(decodedByte);

            }else{
                ivUser.setVisibility(View.VISIBLE);
                ivUser.setImageDrawable(getResources().getDrawable(R.drawable.ic_schlprofile));
            }
        }catch (Exception e){

        }

        // Every text the countdown writes into the label is copied into duration. That gives the
        // per-answer and timed-out requests the time left as it is displayed.
        tvRemainingTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    duration = s.toString();
                }catch (Exception e){

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Fetches the test with the stored student value and the test id. Only a true status with at
     * least one data entry fills the list and starts the timer; every other outcome clears or
     * hides the loading state.
     */
    private void CallTestListAPI(String testid) {
        progressBar.setVisibility(View.VISIBLE);
        TestDetailsInterface apiInterface = APIClient.getClient().create(TestDetailsInterface.class);
        Call<TestDetailsResponse> call = apiInterface.callTestDetailsAPI(PreferenceManager.getStudentValue(this), testid);
        call.enqueue(new Callback<TestDetailsResponse>() {
            @Override
            public void onResponse(Call<TestDetailsResponse> call, Response<TestDetailsResponse> response) {
                try {
                    if(response.body().isStatus()){
                        progressBar.setVisibility(View.GONE);
                        tvNoResults.setVisibility(View.GONE);
                        // Only the first data entry is used; its test list becomes the adapter's
                        // data.
                        if (response.body().getData().size() > 0) {
                            testDetailsModels = response.body().getData();
                            progressBar.setVisibility(View.GONE);
                            tvNoResults.setVisibility(View.GONE);
                            testAdapter.questionAnswerModels =response.body().getData().get(0).getTestList();
                            testAdapter.notifyDataSetChanged();
                            tvNameNumber.setText(testDetailsModels.get(0).getExamName());
                            tvTotalQuestion.setText(testDetailsModels.get(0).getTotalQuestions());
                            // Total duration is shown as text followed by a tab and "minutes".
                            tvTotaltime.setText(testDetailsModels.get(0).getTotalDuration()+"\tminutes");

                            // The exam duration is parsed as whole minutes, so "30" gives 30 ×
                            // 60000 = 1,800,000 ms. A non-numeric value throws into the catch
                            // below, and no timer starts.
                            examduration = Long.parseLong(testDetailsModels.get(0).getExamDuration());
                            timeLeftinMilliseconds = examduration * 60000;

                            // The timer starts only on this path. When loading fails,
                            // countDownTimer stays null.
                            startTimer();

                        } else {
                            progressBar.setVisibility(View.GONE);
                            // An empty result clears whatever list the adapter holds, so stale
                            // questions are not shown with the no-results label.
                            testAdapter.questionAnswerModels.clear();
                            testAdapter.notifyDataSetChanged();
                            tvNoResults.setVisibility(View.VISIBLE);
                        }
                    } else {
                        progressBar.setVisibility(View.GONE);
                        testAdapter.questionAnswerModels.clear();
                        testAdapter.notifyDataSetChanged();
                        tvNoResults.setVisibility(View.VISIBLE);
                    }
                }catch (Exception e){
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<TestDetailsResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Back and home behave alike. They start the main navigation screen in a cleared task,
        // which destroys this activity and lets onDestroy stop the timer.
        switch (v.getId()) {
            case R.id.btSubmit:
                CallNewSubmit();
                break;
            case R.id.ivBack:
                Intent intent = new Intent(this, BottomNavigationActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
            case R.id.ivHome:
                Intent intenta = new Intent(this, BottomNavigationActivity.class);
                intenta.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intenta);
                break;
        }
    }

    /**
     * Sends only the student value and test id. The answers have already gone up one at a time
     * through getTestValue, so this call marks the whole exam as submitted.
     */
    private void CallNewSubmit() {
        progressBar.setVisibility(View.VISIBLE);
        TestDetailsInterface apiInterface = APIClient.getClient().create(TestDetailsInterface.class);
        Call<CommonResponse> call = apiInterface.CallOvallExamAPI(PreferenceManager.getStudentValue(this), testid);
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                try {
                    if(response.body().isStatus()){
                        progressBar.setVisibility(View.GONE);
                        // Cancelling before leaving stops onFinish from firing a timed-out submit
                        // after the test was already submitted. There is no timer if the test
                        // details never loaded.
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                        // Clearing the task means the exam screen cannot be returned to with back
                        // after a successful submit.
                        Intent intent = new Intent(TestActivity.this, ExamSuccessActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }else {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(TestActivity.this, "", Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    // Joins question ids, typed answers and answer ids into "~"-separated lists and submits them
    private void CallSave() {
         try {
             testDetailsModels = AdminApplication.getInstance().getTestDetailsModelArrayList();
             questionAnswerModelArrayList = AdminApplication.getInstance().getQuestionAnswerModelArrayList();
             for(int i=0; i< questionAnswerModelArrayList.size();i++) {
                 if (questionAnswerModelArrayList.get(i).getId() != null) {
                     strgetquestionId = strgetquestionId + questionAnswerModelArrayList.get(i).getId();
                     strgetquestionId = strgetquestionId + "~";
                 }

                 if (questionAnswerModelArrayList.get(i).getStrEdittextanswer() != null && !questionAnswerModelArrayList.get(i).getStrEdittextanswer().isEmpty() ) {
                     strGetEditTextAnswer = strGetEditTextAnswer + questionAnswerModelArrayList.get(i).getStrEdittextanswer();
                     strGetEditTextAnswer = strGetEditTextAnswer + "~";
                 } else {
                     strGetEditTextAnswer = strGetEditTextAnswer + "null";
                     strGetEditTextAnswer = strGetEditTextAnswer + "~";
                 }

                 if (questionAnswerModelArrayList.get(i).getStrAnswerId()!=null) {
                     strgetanswerid = strgetanswerid + questionAnswerModelArrayList.get(i).getStrAnswerId();
                     strgetanswerid = strgetanswerid + "~";
                 }else {
                     strgetanswerid = strgetanswerid + "null";
                     strgetanswerid = strgetanswerid + "~";
                 }

             }

             callSubmitEdittextInsert(strGetEditTextAnswer,strgetquestionId,duration,strgetanswerid);
         }catch (Exception e){

         }

    }

    /**
     * Sends the joined answer strings with the current duration. On success it stops the timer and
     * opens the success screen in a cleared task. On failure nothing is shown.
     */
    private void callSubmitEdittextInsert(String getEdittextoptions, String getquestionids,String duration, String getAnsweroptionids) {
        progressBar.setVisibility(View.VISIBLE);

        SubmitTestInterface apiInterface = APIClient.getClient().create(SubmitTestInterface.class);
        Call<SubmitTestResponse> call = apiInterface.callSubmitTestAPI(PreferenceManager.getStudentValue(this),testid,duration,getquestionids, getEdittextoptions, getAnsweroptionids);
        call.enqueue(new Callback<SubmitTestResponse>() {
            @Override
            public void onResponse(Call<SubmitTestResponse> call, Response<SubmitTestResponse> response) {
                try {
                    if(response.body().isStatus() ) {
                        progressBar.setVisibility(View.GONE);
                        countDownTimer.cancel();
                        Intent intent = new Intent(TestActivity.this, ExamSuccessActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }else {
                        progressBar.setVisibility(View.GONE);
                    }
                }catch (Exception e){
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<SubmitTestResponse> call, Throwable t) {
            }
        });
    }

    @Override
    public void onBackPressed() {
        try {
            AlertDialog alertDialog = new AlertDialog.Builder(TestActivity.this).create();
            alertDialog.setMessage("Are you sure want to Quit Exam?");
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getResources().getString(R.string.ok),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // The timer is cancelled before navigating, so a quit exam cannot be
                            // auto-submitted when time runs out.
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                            }
                            Intent intent = new Intent(TestActivity.this, BottomNavigationActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    });
            // Cancel only closes the dialog. The exam and its timer keep running.
            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getResources().getString(R.string.cancel),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            alertDialog.show();
        } catch (Exception e) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving by the home or back icon, or a recreation, ends this screen; its timer must not
        // submit later.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }


    /**
     * Counts down from timeLeftinMilliseconds with one-second ticks. The label therefore updates
     * about once a second, and each update also refreshes duration through the TextWatcher.
     */
    private void startTimer()
    {

        countDownTimer = new CountDownTimer(timeLeftinMilliseconds, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timeLeftinMilliseconds= millisUntilFinished;
                // Minutes and seconds come from whole seconds. For example, 125000 ms gives 125 s,
                // so 2 minutes and 5 seconds, shown as "2:05" once the zero padding below is
                // applied.
                int minutes = (int)(timeLeftinMilliseconds/1000)/60;
                int seconds = (int)(timeLeftinMilliseconds / 1000)%60;
                timeleft = ""+minutes;
                timeleft +=":";
                // Seconds below ten get a leading zero so the label keeps two second digits;
                // 600000 ms shows as "10:00".
                if(seconds<10)timeleft +="0";
                timeleft +=seconds;
                tvRemainingTime.setText(timeleft);
            }

            @Override
            public void onFinish() {
                // Setting "00:00" first also sets duration to "00:00" through the TextWatcher, so
                // the timed-out request reports no time left.
                tvRemainingTime.setText("00:00");
                callTimedoutSubmitAPI();
            }
        }.start();
    }

    /**
     * Builds the same "~"-joined strings from the shared answer list as CallSave, then hands them
     * to the timed-out submit. Any exception while reading the list drops the submit silently.
     */
    private void callTimedoutSubmitAPI() {
        try {
            testDetailsModels = AdminApplication.getInstance().getTestDetailsModelArrayList();
            questionAnswerModelArrayList = AdminApplication.getInstance().getQuestionAnswerModelArrayList();

            // Example with two questions where only the first has an answer id: the id string
            // becomes "5~6~", the text string "abc~null~" and the answer-id string "12~null~".
            for(int i=0; i< questionAnswerModelArrayList.size();i++) {
                if (questionAnswerModelArrayList.get(i).getId() != null) {
                    strgetquestionId = strgetquestionId + questionAnswerModelArrayList.get(i).getId();
                    strgetquestionId = strgetquestionId + "~";
                }

                if (questionAnswerModelArrayList.get(i).getStrEdittextanswer() != null && !questionAnswerModelArrayList.get(i).getStrEdittextanswer().isEmpty() ) {
                    strGetEditTextAnswer = strGetEditTextAnswer + questionAnswerModelArrayList.get(i).getStrEdittextanswer();
                    strGetEditTextAnswer = strGetEditTextAnswer + "~";
                } else {
                    strGetEditTextAnswer = strGetEditTextAnswer + "null";
                    strGetEditTextAnswer = strGetEditTextAnswer + "~";
                }

                if (questionAnswerModelArrayList.get(i).getStrAnswerId()!=null) {
                    strgetanswerid = strgetanswerid + questionAnswerModelArrayList.get(i).getStrAnswerId();
                    strgetanswerid = strgetanswerid + "~";
                }else {
                    strgetanswerid = strgetanswerid + "null";
                    strgetanswerid = strgetanswerid + "~";
                }
            }

            callTimedoutSubmitTest(strGetEditTextAnswer,strgetquestionId,duration,strgetanswerid);
        }catch (Exception e){

        }

    }

    /**
     * Calls the single-answer endpoint with the student value, test id and duration, and empty
     * question, text and answer-id fields. Success opens the timed-out screen in a cleared task.
     */
    private void callTimedoutSubmitTest(String getEdittextoptions, String getquestionids, String duration, String getAnsweroptionids) {
        progressBar.setVisibility(View.VISIBLE);

        TestDetailsInterface apiInterface = APIClient.getClient().create(TestDetailsInterface.class);
        Call<CommonResponse> call = apiInterface.CallExamSingleSubmit(PreferenceManager.getStudentValue(this),testid,duration,"", "", "");
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                try {
                    if(response.body().isStatus()){
                        progressBar.setVisibility(View.GONE);
                        countDownTimer.cancel();
                        Intent intent = new Intent(TestActivity.this, TimedOutActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }else {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(TestActivity.this, "", Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Called by the adapter each time an answer is given. The answer is saved to the server
     * straight away with the current remaining time, so a later submit or timeout does not need to
     * resend it.
     */
    @Override
    public void getTestValue(String questionId, String answerId, String answerString) {

        progressBar.setVisibility(View.VISIBLE);

        TestDetailsInterface apiInterface = APIClient.getClient().create(TestDetailsInterface.class);
        Call<CommonResponse> call = apiInterface.CallExamSingleSubmit(PreferenceManager.getStudentValue(this),testid,duration,questionId,answerString,answerId);
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {

                try {
                    // A successful save changes nothing on screen; only a false status shows the
                    // "Failed" toast.
                    if(response.body().isStatus()){
                        progressBar.setVisibility(View.GONE);

                    }else {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(TestActivity.this, "Failed", Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    progressBar.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
            }
        });
    }
}
