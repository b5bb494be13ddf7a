/*
 * Runs a timed exam screen that reads the test already held in AdminApplication, shows one
 * question at a time and submits every answer when the user taps Submit or the countdown reaches
 * zero. The field i indexes the test list from zero, and j is the one-based number shown to the
 * user; Next and Previous move both together and then redraw through CallNextMethod or
 * CallPreviousMethod. Option taps and typed text are written back into the shared
 * QuestionAnswerModel entries. CallSave and callTimedoutSubmitAPI later join those entries into
 * tilde-separated strings for SubmitTestInterface. A successful response opens a result screen and
 * clears the task.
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
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.calvevia.guru.sowdambikaa.API.APIClient;
import com.calvevia.guru.sowdambikaa.API.Interface.SubmitTestInterface;
import com.calvevia.guru.sowdambikaa.API.Model.AnswerModel;
import com.calvevia.guru.sowdambikaa.API.Model.QuestionAnswerModel;
import com.calvevia.guru.sowdambikaa.API.Model.TestDetailsModel;
import com.calvevia.guru.sowdambikaa.API.Response.SubmitTestResponse;
import com.calvevia.guru.sowdambikaa.BottomNavigation.BottomNavigationActivity;
import com.calvevia.guru.sowdambikaa.Common.AdminApplication;
import com.calvevia.guru.sowdambikaa.PreferenceManager.PreferenceManager;
import com.calvevia.guru.sowdambikaa.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the single click listener for the navigation layouts, the Submit button, the four
 * option buttons, the question image and the two header icons, and dispatches on the view id in
 * onClick.
 */
public class QuestionListNewActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Views bound in initUI. tvRemainingTime does more than display: a watcher copies each value
     * shown in it into duration, which the submit calls then send.
     */
    TextView tvQuestionNumber, tvQuestion, tvAnswer1, tvAnswer2, tvAnswer3, tvAnswer4, tvTotaltime, tvTotalQuestion,
            tvRemainingTime, tvExamName, tvMobileNumber, tvNameNumber, tvNoDataFound;
    ImageView ivPrevious, ivNext, ivImageLayout, ivHome, ivBack;
    Button btSubmit;
    RadioButton rbRadioButton1, rbRadioButton2, rbRadioButton3, rbRadioButton4;
    RelativeLayout rlRadioButtonLayout, PreviousLayout, NextLayout, rlmainLayout;
    EditText edAnswer;
    CountDownTimer countDownTimer;
    /**
     * Starts as the exam duration in minutes times 60000; while the timer runs, onTick overwrites
     * it with the milliseconds left.
     */
    long timeLeftinMilliseconds;
    /**
     * Replaced from AdminApplication on every redraw and save; element 0 is the only test this
     * screen reads, and its getTestList() holds one entry per question.
     */
    ArrayList<TestDetailsModel> testDetailsModels = new ArrayList<>();
    ArrayList<QuestionAnswerModel> questionAnswerModelArrayList = new ArrayList<>();
    ProgressBar progressBar;
    /**
     * duration holds the last text put in tvRemainingTime, for example "12:05", and is the time
     * value sent on submit; answerId, stranswer and strquestionId hold the last option tapped.
     */
    String testname, examnumber, timeleft, duration, answerId, stranswer, strquestionId;
    /**
     * testid comes from the "test id" intent extra and is passed to every submit request.
     */
    String testid, name, mobilenumber, strSchoolLogo;
    /**
     * Exam length in minutes, parsed from the test's duration string each time a question is
     * drawn.
     */
    long examduration;
    ImageView ivLogo;

    /**
     * Zero-based position of the on-screen question in the test list; the edit-box watcher and
     * CallSave also read it.
     */
    int i = 0;
    /**
     * One-based question number shown in tvQuestionNumber; Next and Previous change it in step
     * with i, so it stays equal to i + 1.
     */
    int j = 1;

    /**
     * Accumulators for the tilde-separated submit strings; CallSave and callTimedoutSubmitAPI
     * reset them before each rebuild.
     */
    String strgetquestionId = "";
    String strgetanswer = "";
    String strgetanswerid = "";

    String strGetEditTextAnswer = "";

    ArrayList<AnswerModel> answerModels = new ArrayList<>();

    /**
     * Sets up the layout and hands off all further setup to initUI.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_list_new);
        initUI();
    }

    /**
     * Binds every view, reads the intent extras, draws the first question, starts the countdown,
     * registers listeners and watchers, and loads the school logo, in that order.
     */
    private void initUI() {
        tvNameNumber = findViewById(R.id.tvNameNumber);
        ivPrevious = findViewById(R.id.ivPrevious);
        ivNext = findViewById(R.id.ivNext);
        btSubmit = findViewById(R.id.btSubmit);
        tvMobileNumber = findViewById(R.id.tvMobileNumber);
        tvExamName = findViewById(R.id.tvExamName);
        tvRemainingTime = findViewById(R.id.tvRemainingTime);
        PreviousLayout = findViewById(R.id.PreviousLayout);
        NextLayout = findViewById(R.id.NextLayout);
        tvNoDataFound = findViewById(R.id.tvNoDataFound);
        progressBar = findViewById(R.id.progressBar);
        tvTotalQuestion = findViewById(R.id.tvTotalQuestion);
        tvTotaltime = findViewById(R.id.tvTotaltime);
        tvQuestionNumber = findViewById(R.id.tvQuestionNumber);
        tvQuestion = findViewById(R.id.tvQuestion);
        tvAnswer1 = findViewById(R.id.tvAnswer1);
        tvAnswer2 = findViewById(R.id.tvAnswer2);
        tvAnswer3 = findViewById(R.id.tvAnswer3);
        tvAnswer4 = findViewById(R.id.tvAnswer4);
        rbRadioButton1 = findViewById(R.id.rbRadioButton1);
        rbRadioButton2 = findViewById(R.id.rbRadioButton2);
        rbRadioButton3 = findViewById(R.id.rbRadioButton3);
        rbRadioButton4 = findViewById(R.id.rbRadioButton4);
        rlRadioButtonLayout = findViewById(R.id.rlRadioButtonLayout);
        edAnswer = findViewById(R.id.edAnswer);
        rlmainLayout = findViewById(R.id.rlmainLayout);
        ivHome = findViewById(R.id.ivHome);
        ivBack = findViewById(R.id.ivBack);
        ivLogo = findViewById(R.id.ivLogo);
        ivImageLayout = findViewById(R.id.ivImageLayout);

        // The extras are read with keys that contain spaces, so the caller must use exactly these
        // keys.
        name = getIntent().getStringExtra("name");
        mobilenumber = getIntent().getStringExtra("mobile number");
        testid = getIntent().getStringExtra("test id");
        // i is still 0 here, so this draws the first question and starts the timer before any
        // click listener is attached.
        CallAPI(i);

        NextLayout.setOnClickListener(this);
        PreviousLayout.setOnClickListener(this);
        btSubmit.setOnClickListener(this);
        rbRadioButton1.setOnClickListener(this);
        rbRadioButton2.setOnClickListener(this);
        rbRadioButton3.setOnClickListener(this);
        rbRadioButton4.setOnClickListener(this);
        ivImageLayout.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        ivHome.setOnClickListener(this);

        // Each tick sets new text on tvRemainingTime, and this watcher copies that text into
        // duration. A submit therefore reports the time left at that moment, for example "12:05".
        tvRemainingTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                try {
                    // The toString call cannot realistically fail, so the empty catch only guards
                    // against an unexpected runtime error.
                    duration = charSequence.toString();
                } catch (Exception ex) {

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        // The logo is stored in preferences as a Base64 string. When the stored value is blank,
        // the bundled drawable is used; otherwise the bytes are decoded into a bitmap. Any
        // exception, such as malformed Base64, leaves ivLogo as it was in the layout.
        try {
            strSchoolLogo = PreferenceManager.getSchoolLogo(QuestionListNewActivity.this);
            if (strSchoolLogo.equalsIgnoreCase("")) {
                ivLogo.setImageResource(R.drawable.icc_sow_log);
            } else {
                byte[] decodedString = Base64.decode(strSchoolLogo, Base64.DEFAULT);
                // BitmapFactory returns null when the bytes are not a decodable image, and
                // setImageBitmap(null) then shows nothing.
                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0,
                        decodedString.length);
                ivLogo.setImageBitmap(decodedByte);
            }
        } catch (Exception e) {

        }

        // Stores every edit of the answer box in the on-screen question's model, so a typed answer
        // survives navigation and reaches CallSave without a separate save step.
        edAnswer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The parameters here are named s, start, before and count, so i refers to the
                // activity's index field. Redraws that call edAnswer.setText also fire this
                // watcher, writing the restored text, or "" after a reset, back into the newly
                // shown question.
                AdminApplication.getInstance().getTestDetailsModelArrayList().get(0).getTestList().get(i).setStrEdittextanswer(s.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Gives the first question its id. tvQuestionNumber already reads "1" after the first
        // draw, so entry 0 gets "1". If the test list is empty, the exception is swallowed.
        try {
            testDetailsModels.get(0).getTestList().get(i).setStrQuestionId(tvQuestionNumber.getText().toString());
        } catch (Exception e) {

        }
    }

    /**
     * Delegates straight to CallShowFirstIntex with the given index; no request is made here.
     */
    private void CallAPI(int i) {

            CallShowFirstIntex(i);

    }

    /**
     * Draws question i for the first time. It differs from CallNextMethod and CallPreviousMethod
     * in three ways: it sets the answer box's input type, it is the only method that starts the
     * countdown, and it does not restore a saved option or clear the answer box. Any exception
     * leaves the screen partly filled.
     */
    private void CallShowFirstIntex(int i) {
        try {
            testDetailsModels = AdminApplication.getInstance().getTestDetailsModelArrayList();
            try {
                // Exam types 3 and 4 take signed decimal numbers, all others plain text
                if (testDetailsModels.get(0).getType().equalsIgnoreCase("4") || testDetailsModels.get(0).getType().equalsIgnoreCase("3")) {
                    // These flags allow digits, a leading minus sign and a decimal point, for
                    // example "-3.5".
                    edAnswer.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                }else {
                    edAnswer.setInputType(InputType.TYPE_CLASS_TEXT);
                }
            } catch (Exception e) {

            }
            // With an empty test list nothing is drawn and the timer is never started, so no
            // timed-out submit can happen.
            if (testDetailsModels.size() > 0) {
                // Shows the user name from the first stored login record, then a tab, a bar and a
                // tab, then the exam number.
                tvNameNumber.setText(PreferenceManager.loadData(QuestionListNewActivity.this).get(0).getUserName() + "\t" + "|" + "\t" + testDetailsModels.get(0).getExamNo());
                tvMobileNumber.setText(PreferenceManager.loadData(QuestionListNewActivity.this).get(0).getMobile());
                tvExamName.setText(testDetailsModels.get(0).getExamName());
                tvTotalQuestion.setText(testDetailsModels.get(0).getTotalQuestions());
                tvTotaltime.setText(testDetailsModels.get(0).getExamDuration() + "\t" + "minutes");
                // A duration of "30" gives 30 × 60000 = 1,800,000 ms. A non-numeric duration
                // throws NumberFormatException, which skips the timer start and the question
                // drawing and lands in the outer catch.
                examduration = Long.parseLong(testDetailsModels.get(0).getExamDuration());
                timeLeftinMilliseconds = examduration * 60000;
                startTimer();
                // Next shows only when there is a question after the first.
                NextLayout.setVisibility(testDetailsModels.get(0).getTestList().size() > 1 ? View.VISIBLE : View.GONE);
                // The Next visibility above uses the same size check, so a one-question test shows
                // neither Next nor, at j = 1, Previous.
                if (testDetailsModels.get(0).getTestList().size() > 0) {
                    // Non-empty question text is shown as text. An empty question means an image
                    // question: the image view replaces the text view, and the same four option
                    // texts are still shown.
                    if (!testDetailsModels.get(0).getTestList().get(i).getQuestion().isEmpty()) {
                        tvQuestion.setText(testDetailsModels.get(0).getTestList().get(i).getQuestion());
                        tvQuestion.setVisibility(View.VISIBLE);
                        ivImageLayout.setVisibility(View.GONE);
                        tvAnswer1.setText(testDetailsModels.get(0).getTestList().get(i).getA1());
                        tvAnswer2.setText(testDetailsModels.get(0).getTestList().get(i).getA2());
                        tvAnswer3.setText(testDetailsModels.get(0).getTestList().get(i).getA3());
                        tvAnswer4.setText(testDetailsModels.get(0).getTestList().get(i).getA4());
                        tvQuestionNumber.setText(String.valueOf(j));
                        // Text-field questions hide the option buttons and show the answer box,
                        // filled with any text saved earlier; other questions do the reverse.
                        if (testDetailsModels.get(0).getTestList().get(i).isTextField()) {
                            rlRadioButtonLayout.setVisibility(View.GONE);
                            edAnswer.setVisibility(View.VISIBLE);
                            if (testDetailsModels.get(0).getTestList().get(i).getStrEdittextanswer() != null) {
                                edAnswer.setText(testDetailsModels.get(0).getTestList().get(i).getStrEdittextanswer());
                            }
                        } else {
                            rlRadioButtonLayout.setVisibility(View.VISIBLE);
                            edAnswer.setVisibility(View.GONE);
                        }
                    } else {
                        tvQuestion.setVisibility(View.GONE);
                        ivImageLayout.setVisibility(View.VISIBLE);
                        // Both caching policies are disabled, so Picasso fetches the image from
                        // the network on every draw instead of reusing a copy.
                        Picasso.get().load(testDetailsModels.get(0).getTestList().get(i).getImage())
                                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                                .networkPolicy(NetworkPolicy.NO_CACHE, NetworkPolicy.NO_STORE)
                                .into(ivImageLayout);
                        tvAnswer1.setText(testDetailsModels.get(0).getTestList().get(i).getA1());
                        tvAnswer2.setText(testDetailsModels.get(0).getTestList().get(i).getA2());
                        tvAnswer3.setText(testDetailsModels.get(0).getTestList().get(i).getA3());
                        tvAnswer4.setText(testDetailsModels.get(0).getTestList().get(i).getA4());
                        tvQuestionNumber.setText(String.valueOf(j));
                        if (testDetailsModels.get(0).getTestList().get(i).isTextField()) {
                            rlRadioButtonLayout.setVisibility(View.GONE);
                            edAnswer.setVisibility(View.VISIBLE);
                            if (testDetailsModels.get(0).getTestList().get(i).getStrEdittextanswer() != null) {
                                edAnswer.setText(testDetailsModels.get(0).getTestList().get(i).getStrEdittextanswer());
                            }
                        } else {
                            rlRadioButtonLayout.setVisibility(View.VISIBLE);
                            edAnswer.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // With no questions, the progress bar is hidden and nothing else is drawn.
                    progressBar.setVisibility(View.GONE);
                }
            }
        } catch (Exception ex) {

        }
    }

    /* Starts CountDown Timer*/
    private void startTimer() {
        // Counts down from the full exam length in one-second steps, keeping the reference so the
        // submit callbacks, the quit dialog and onDestroy can cancel it.
        countDownTimer = new CountDownTimer(timeLeftinMilliseconds, 1000) {
            @Override
            public void onTick(long l) {
                // Keeps the remaining time in the field, although later redraws reset the field to
                // the full duration without restarting this timer.
                timeLeftinMilliseconds = l;
                // 125,400 ms left gives 2 minutes and 125,400 % 60000 / 1000 = 5 seconds, shown as
                // "2:05". Minutes are not padded or capped, so 65 minutes shows as "65:00".
                int minutes = (int) (timeLeftinMilliseconds / 60000);
                int seconds = (int) (timeLeftinMilliseconds % 60000 / 1000);
                timeleft = "" + minutes;
                timeleft += ":";
                // Only seconds get a leading zero, so 9 seconds reads "0:09" and not "0:9".
                if (seconds < 10) {
                    timeleft += "0";
                }
                timeleft += seconds;
                tvRemainingTime.setText(timeleft);
            }

            @Override
            public void onFinish() {
                // This text also passes through the tvRemainingTime watcher, so duration is
                // "00:00" before the timed-out submit reads it.
                tvRemainingTime.setText("00:00");
                callTimedoutSubmitAPI();
            }
        }.start();
    }
    /* Ends CountDown Timer*/

    @Override
    public void onClick(View view) {
        // Navigation cases change i and j before redrawing; option cases write into the model at
        // the current i; Submit builds and sends the answers.
        switch (view.getId()) {

            case R.id.NextLayout:

                // No bounds check is done here. The index stays in range because Next is hidden
                // once the last question is shown.
                i++;
                j++;
                tvQuestionNumber.setText(String.valueOf(j));
                // Gives the newly shown question an id equal to its display number, for example
                // "2" for i = 1. Questions never reached by Next or Previous keep a null id.
                testDetailsModels.get(0).getTestList().get(i).setStrQuestionId(tvQuestionNumber.getText().toString());
                // With 5 questions, reaching i = 4 hides Next.
                if (i == testDetailsModels.get(0).getTestList().size() - 1) {
                    NextLayout.setVisibility(View.GONE);
                } else {
                    NextLayout.setVisibility(View.VISIBLE);
                }
                System.out.println("--------next" + j);
                // After a Next press j is at least 2, so in practice this branch always shows
                // Previous.
                if (j > 1) {
                    PreviousLayout.setVisibility(View.VISIBLE);
                } else {
                    PreviousLayout.setVisibility(View.GONE);
                }
                // Clears the checked option so the next question does not inherit it;
                // CallNextMethod then rechecks the stored choice. Clearing only the first checked
                // button is enough because the option cases keep at most one checked.
                if (rbRadioButton1.isChecked()) {
                    rbRadioButton1.setChecked(false);
                } else if (rbRadioButton2.isChecked()) {
                    rbRadioButton2.setChecked(false);
                } else if (rbRadioButton3.isChecked()) {
                    rbRadioButton3.setChecked(false);
                } else if (rbRadioButton4.isChecked()) {
                    rbRadioButton4.setChecked(false);
                }
                // Redraws using the already-advanced index.
                CallNextMethod(i);
                break;
            case R.id.PreviousLayout:
                // Re-stamps the current question's id from the displayed number before moving
                // back.
                testDetailsModels.get(0).getTestList().get(i).setStrQuestionId(tvQuestionNumber.getText().toString());
                i--;
                j--;
                System.out.println("--------previous" + j);
                // Back at the first question, Previous is hidden. Next is shown in both branches
                // because moving back always leaves a later question.
                if (j == 1) {
                    PreviousLayout.setVisibility(View.GONE);
                    NextLayout.setVisibility(View.VISIBLE);
                } else {
                    NextLayout.setVisibility(View.VISIBLE);
                    PreviousLayout.setVisibility(View.VISIBLE);
                }
                CallPreviousMethod(i);
                break;
            case R.id.btSubmit:
                // Builds and sends the answers; the screen stays open until the response reports
                // success.
                CallSave();
                break;
            case R.id.ivHome:
            case R.id.ivBack:
                // Both header icons leave for the bottom-navigation screen and clear the task,
                // which destroys this activity. The countdown is not cancelled here.
                Intent ihome = new Intent(QuestionListNewActivity.this, BottomNavigationActivity.class);
                ihome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(ihome);
                break;
            // Each option case checks its own button, unchecks the other three, and records the
            // choice in the on-screen question's model. It stores the option number as both
            // position and answer id, the displayed number as the question id, and the option's
            // visible text as the answer string.
            case R.id.rbRadioButton1:
                rbRadioButton1.setChecked(true);
                rbRadioButton2.setChecked(false);
                rbRadioButton3.setChecked(false);
                rbRadioButton4.setChecked(false);
                // The option number is kept as the string "1" to "4"; the redraw methods compare
                // against these values to recheck the button later.
                answerId = "1";
                stranswer = tvAnswer1.getText().toString();
                strquestionId = tvQuestionNumber.getText().toString();
                testDetailsModels.get(0).getTestList().get(i).setPosition(answerId);
                testDetailsModels.get(0).getTestList().get(i).setStrQuestionId(tvQuestionNumber.getText().toString());
                testDetailsModels.get(0).getTestList().get(i).setStrAnswerId(answerId);
                testDetailsModels.get(0).getTestList().get(i).setStrAnswerString(stranswer);
                // Writes the updated list back into AdminApplication, which every redraw and
                // submit reads from.
                AdminApplication.getInstance().setTestDetailsModelArrayList(testDetailsModels);
                break;
            case R.id.rbRadioButton2:
                rbRadioButton1.setChecked(false);
                rbRadioButton2.setChecked(true);
                rbRadioButton3.setChecked(false);
                rbRadioButton4.setChecked(false);
                answerId = "2";
                stranswer = tvAnswer2.getText().toString();
                strquestionId = tvQuestionNumber.getText().toString();
                testDetailsModels.get(0).getTestList().get(i).setPosition(answerId);
                testDetailsModels.get(0).getTestList().get(i).setStrQuestionId(tvQuestionNumber.getText().toString());
                testDetailsModels.get(0).getTestList().get(i).setStrAnswerId(answerId);
                testDetailsModels.get(0).getTestList().get(i).setStrAnswerString(stranswer);
                AdminApplication.getInstance().setTestDetailsModelArrayList(testDetailsModels);
                break;
            case R.id.rbRadioButton3:
                rbRadioButton1.setChecked(false);
                rbRadioButton2.setChecked(false);
                rbRadioButton3.setChecked(true);
                rbRadioButton4.setChecked(false);
                answerId = "3";
                stranswer = tvAnswer3.getText().toString();
                strquestionId = tvQuestionNumber.getText().toString();
                testDetailsModels.get(0).getTestList().get(i).setPosition(answerId);
                testDetailsModels.get(0).getTestList().get(i).setStrQuestionId(tvQuestionNumber.getText().toString());
                testDetailsModels.get(0).getTestList().get(i).setStrAnswerId(answerId);
                testDetailsModels.get(0).getTestList().get(i).setStrAnswerString(stranswer);
                AdminApplication.getInstance().setTestDetailsModelArrayList(testDetailsModels);
                break;
            case R.id.rbRadioButton4:
                rbRadioButton1.setChecked(false);
                rbRadioButton2.setChecked(false);
                rbRadioButton3.setChecked(false);
                rbRadioButton4.setChecked(true);
                answerId = "4";
                stranswer = tvAnswer4.getText().toString();
                strquestionId = tvQuestionNumber.getText().toString();
                testDetailsModels.get(0).getTestList().get(i).setPosition(answerId);
                testDetailsModels.get(0).getTestList().get(i).setStrQuestionId(tvQuestionNumber.getText().toString());
                testDetailsModels.get(0).getTestList().get(i).setStrAnswerId(answerId);
                testDetailsModels.get(0).getTestList().get(i).setStrAnswerString(stranswer);
                AdminApplication.getInstance().setTestDetailsModelArrayList(testDetailsModels);
                break;
            // Taps on the question image are received but do nothing.
            case R.id.ivImageLayout:
                break;
        }
    }

    /**
     * Redraws question i after Next. Like the first draw, it fills the header, question and
     * options. It also rechecks the option stored in the model's position and sets the answer box
     * to the saved text, or empties it. It does not start or restart the countdown.
     */
    private void CallNextMethod(int i) {
        try {
            testDetailsModels = AdminApplication.getInstance().getTestDetailsModelArrayList();
            if (testDetailsModels.size() > 0) {
                tvNameNumber.setText(PreferenceManager.loadData(QuestionListNewActivity.this).get(0).getUserName() + "\t" + "|" + "\t" + testDetailsModels.get(0).getExamNo());
                tvMobileNumber.setText(PreferenceManager.loadData(QuestionListNewActivity.this).get(0).getMobile());
                tvExamName.setText(testDetailsModels.get(0).getExamName());
                tvTotalQuestion.setText(testDetailsModels.get(0).getTotalQuestions());
                tvTotaltime.setText(testDetailsModels.get(0).getExamDuration() + "\t" + "minutes");
                // Resetting the field to the full duration does not affect the running
                // CountDownTimer, which keeps its own count and overwrites the field on the next
                // tick.
                examduration = Long.parseLong(testDetailsModels.get(0).getExamDuration());
                timeLeftinMilliseconds = examduration * 60000;

                if (testDetailsModels.get(0).getTestList().size() > 0) {
                    if (!testDetailsModels.get(0).getTestList().get(i).getQuestion().isEmpty()) {
                        tvQuestion.setText(testDetailsModels.get(0).getTestList().get(i).getQuestion());
                        tvQuestion.setVisibility(View.VISIBLE);
                        ivImageLayout.setVisibility(View.GONE);
                        tvAnswer1.setText(testDetailsModels.get(0).getTestList().get(i).getA1());
                        tvAnswer2.setText(testDetailsModels.get(0).getTestList().get(i).getA2());
                        tvAnswer3.setText(testDetailsModels.get(0).getTestList().get(i).getA3());
                        tvAnswer4.setText(testDetailsModels.get(0).getTestList().get(i).getA4());

                        // The stored position is checked against "1" through "4" to choose which
                        // button to check. Any other value, including null for an unanswered
                        // question, falls to the last branch and clears all four.
                        if (testDetailsModels.get(0).getTestList().get(i).getPosition() == "1") {
                            rbRadioButton1.setChecked(true);
                            rbRadioButton2.setChecked(false);
                            rbRadioButton3.setChecked(false);
                            rbRadioButton4.setChecked(false);
                            tvAnswer1.setText(testDetailsModels.get(0).getTestList().get(i).getA1());
                        } else if (testDetailsModels.get(0).getTestList().get(i).getPosition() == "2") {
                            rbRadioButton1.setChecked(false);
                            rbRadioButton2.setChecked(true);
                            rbRadioButton3.setChecked(false);
                            rbRadioButton4.setChecked(false);
                            tvAnswer2.setText(testDetailsModels.get(0).getTestList().get(i).getA2());
                        } else if (testDetailsModels.get(0).getTestList().get(i).getPosition() == "3") {
                            rbRadioButton1.setChecked(false);
                            rbRadioButton2.setChecked(false);
                            rbRadioButton3.setChecked(true);
                            rbRadioButton4.setChecked(false);
                            tvAnswer3.setText(testDetailsModels.get(0).getTestList().get(i).getA3());
                        } else if (testDetailsModels.get(0).getTestList().get(i).getPosition() == "4") {
                            rbRadioButton1.setChecked(false);
                            rbRadioButton2.setChecked(false);
                            rbRadioButton3.setChecked(false);
                            rbRadioButton4.setChecked(true);
                            tvAnswer4.setText(testDetailsModels.get(0).getTestList().get(i).getA4());
                        } else {
                            rbRadioButton1.setChecked(false);
                            rbRadioButton2.setChecked(false);
                            rbRadioButton3.setChecked(false);
                            rbRadioButton4.setChecked(false);
                        }
                        tvQuestionNumber.setText(String.valueOf(j));
                        if (testDetailsModels.get(0).getTestList().get(i).isTextField()) {
                            rlRadioButtonLayout.setVisibility(View.GONE);
                            edAnswer.setVisibility(View.VISIBLE);
                            if (testDetailsModels.get(0).getTestList().get(i).getStrEdittextanswer() != null) {
                                edAnswer.setText(testDetailsModels.get(0).getTestList().get(i).getStrEdittextanswer());
                            } else {
                                // Empties the box when this question has no saved text, so the
                                // previous question's text does not show. The watcher then stores
                                // "" for this question.
                                edAnswer.setText("");
                            }
                        } else {
                            rlRadioButtonLayout.setVisibility(View.VISIBLE);
                            edAnswer.setVisibility(View.GONE);
                        }
                    } else {
                        // Image questions use the same option-restore and answer-box steps as text
                        // questions; only the question area differs.
                        tvQuestion.setVisibility(View.GONE);
                        ivImageLayout.setVisibility(View.VISIBLE);
                        Picasso.get().load(testDetailsModels.get(0).getTestList().get(i).getImage())
                                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                                .networkPolicy(NetworkPolicy.NO_CACHE, NetworkPolicy.NO_STORE)
                                .into(ivImageLayout);
                        tvAnswer1.setText(testDetailsModels.get(0).getTestList().get(i).getA1());
                        tvAnswer2.setText(testDetailsModels.get(0).getTestList().get(i).getA2());
                        tvAnswer3.setText(testDetailsModels.get(0).getTestList().get(i).getA3());
                        tvAnswer4.setText(testDetailsModels.get(0).getTestList().get(i).getA4());

                        if (testDetailsModels.get(0).getTestList().get(i).getPosition() == "1") {
                            rbRadioButton1.setChecked(true);
                            rbRadioButton2.setChecked(false);
                            rbRadioButton3.setChecked(false);
                            rbRadioButton4.setChecked(false);
                            tvAnswer1.setText(testDetailsModels.get(0).getTestList().get(i).getA1());
                        } else if (testDetailsModels.get(0).getTestList().get(i).getPosition() == "2") {
                            rbRadioButton1.setChecked(false);
                            rbRadioButton2.setChecked(true);
                            rbRadioButton3.setChecked(false);
                            rbRadioButton4.setChecked(false);
                            tvAnswer2.setText(testDetailsModels.get(0).getTestList().get(i).getA2());
                        } else if (testDetailsModels.get(0).getTestList().get(i).getPosition() == "3") {
                            rbRadioButton1.setChecked(false);
                            rbRadioButton2.setChecked(false);
                            rbRadioButton3.setChecked(true);
                            rbRadioButton4.setChecked(false);
                            tvAnswer3.setText(testDetailsModels.get(0).getTestList().get(i).getA3());
                        } else if (testDetailsModels.get(0).getTestList().get(i).getPosition() == "4") {
                            rbRadioButton1.setChecked(false);
                            rbRadioButton2.setChecked(false);
                            rbRadioButton3.setChecked(false);
                            rbRadioButton4.setChecked(true);
                            tvAnswer4.setText(testDetailsModels.get(0).getTestList().get(i).getA4());
                        } else {
                            rbRadioButton1.setChecked(false);
                            rbRadioButton2.setChecked(false);
                            rbRadioButton3.setChecked(false);
                            rbRadioButton4.setChecked(false);
                        }
                        tvQuestionNumber.setText(String.valueOf(j));
                        if (testDetailsModels.get(0).getTestList().get(i).isTextField()) {
                            rlRadioButtonLayout.setVisibility(View.GONE);
                            edAnswer.setVisibility(View.VISIBLE);
                            if (testDetailsModels.get(0).getTestList().get(i).getStrEdittextanswer() != null) {
                                edAnswer.setText(testDetailsModels.get(0).getTestList().get(i).getStrEdittextanswer());
                            } else {
                                edAnswer.setText("");
                            }
                        } else {
                            rlRadioButtonLayout.setVisibility(View.VISIBLE);
                            edAnswer.setVisibility(View.GONE);
                        }
                    }
                } else {
                    progressBar.setVisibility(View.GONE);
                }
            }
        } catch (Exception ex) {

        }
    }


    /**
     * Joins every question's data into four strings, each entry followed by "~". Question ids are
     * appended only when set, so questions never shown are left out of that string, which can then
     * be shorter than the other three. Typed answers and option texts that are null or empty, and
     * answer ids that are null, become the word "null". Any exception stops the submit.
     */
    private void CallSave() {
        try {
            // Rebuild the submitted strings from scratch on every submit
            strgetquestionId = "";
            strgetanswer = "";
            strgetanswerid = "";
            strGetEditTextAnswer = "";
            testDetailsModels = AdminApplication.getInstance().getTestDetailsModelArrayList();
            questionAnswerModelArrayList = AdminApplication.getInstance().getTestDetailsModelArrayList().get(0).getTestList();
            // The loop variable i shadows the index field only inside this loop. The branch after
            // the loop reads the field again.
            for (int i = 0; i < questionAnswerModelArrayList.size(); i++) {
                if (questionAnswerModelArrayList.get(i).getStrQuestionId() != null) {
                    strgetquestionId = strgetquestionId + questionAnswerModelArrayList.get(i).getStrQuestionId();
                    strgetquestionId = strgetquestionId + "~";
                }

                // Example with three shown questions: the first answered with option 2 "Paris",
                // the second skipped, the third typed as "42". This builds ids "1~2~3~", typed
                // answers "null~null~42~", option texts "Paris~null~null~" and answer ids
                // "2~null~null~".
                if (questionAnswerModelArrayList.get(i).getStrEdittextanswer()!=null && !questionAnswerModelArrayList.get(i).getStrEdittextanswer().isEmpty()) {
                    System.out.println("if condition"+questionAnswerModelArrayList.get(i).getStrEdittextanswer());
                    strGetEditTextAnswer = strGetEditTextAnswer + questionAnswerModelArrayList.get(i).getStrEdittextanswer();
                    strGetEditTextAnswer = strGetEditTextAnswer + "~";
                } else {
                    strGetEditTextAnswer = strGetEditTextAnswer + "null";
                    strGetEditTextAnswer = strGetEditTextAnswer + "~";
                }
                if (questionAnswerModelArrayList.get(i).getStrAnswerString()!=null && !questionAnswerModelArrayList.get(i).getStrAnswerString().isEmpty()) {
                    strgetanswer = strgetanswer + questionAnswerModelArrayList.get(i).getStrAnswerString();
                    strgetanswer = strgetanswer + "~";
                } else {
                    strgetanswer = strgetanswer + "null";
                    strgetanswer = strgetanswer + "~";
                }
                // Unlike the two text strings, an empty answer id is appended as it is; only a
                // null id becomes "null".
                if (questionAnswerModelArrayList.get(i).getStrAnswerId() != null) {
                    strgetanswerid = strgetanswerid + questionAnswerModelArrayList.get(i).getStrAnswerId();
                    strgetanswerid = strgetanswerid + "~";
                } else {
                    strgetanswerid = strgetanswerid + "null";
                    strgetanswerid = strgetanswerid + "~";
                }
            }
            // Which request method is used depends on whether the question on screen at submit
            // time is a text question, not on the mix of question types. Both methods call the
            // same callSubmitTestAPI endpoint.
            if (testDetailsModels.get(0).getTestList().get(i).isTextField()){
                callSubmitEdittextInsert(strGetEditTextAnswer, strgetquestionId, duration, strgetanswerid);
            }else{
                callSubmitTest(strgetanswer, strgetquestionId, duration, strgetanswerid);
            }
        } catch (Exception e) {

        }
    }

    /*Start of Main Exam Submit*/
    private void callSubmitEdittextInsert(String answer, String questionIds, String durationValue, String answerIds) {
        // Shown for the whole request. It is hidden again on success, on an exception, or on
        // network failure, but not on a false status.
        progressBar.setVisibility(View.VISIBLE);
        // enqueue runs the request in the background. Retrofit delivers these callbacks on
        // Android's main thread, so the view updates inside them need no extra handoff.
        APIClient.getClient().create(SubmitTestInterface.class).callSubmitTestAPI(PreferenceManager.getStudentValue(QuestionListNewActivity.this), testid, durationValue, questionIds, answer, answerIds).enqueue(new Callback<SubmitTestResponse>() {
            @Override
            public void onResponse(Call<SubmitTestResponse> call, Response<SubmitTestResponse> response) {
                try {
                    // response.body() is null for non-2xx responses, so such a reply throws here
                    // and the catch below only hides the progress bar.
                    if (response.body().isStatus() == true) {
                        progressBar.setVisibility(View.GONE);
                        // Cancelling before leaving stops onFinish from starting a second,
                        // timed-out submit for the same exam.
                        countDownTimer.cancel();
                        Intent iSucess = new Intent(QuestionListNewActivity.this, ExamSuccessActivity.class);
                        // Clearing the task leaves the success screen as the only activity, so
                        // back cannot return to the exam.
                        iSucess.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(iSucess);
                    } else {
                        // On a false status the bar stays visible with no message, and the user
                        // may press Submit again.
                        progressBar.setVisibility(View.VISIBLE);

                    }
                } catch (Exception e) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            // A network failure hides the progress bar and says so; the timer keeps running.
            @Override
            public void onFailure(Call<SubmitTestResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(QuestionListNewActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /*End of Main Exam Submit*/
    private void CallPreviousMethod(int i) {
        try {
            testDetailsModels = AdminApplication.getInstance().getTestDetailsModelArrayList();
            if (testDetailsModels.size() > 0) {
                tvNameNumber.setText(PreferenceManager.loadData(QuestionListNewActivity.this).get(0).getUserName() + "\t" + "|" + "\t" + testDetailsModels.get(0).getExamNo());
                tvMobileNumber.setText(PreferenceManager.loadData(QuestionListNewActivity.this).get(0).getMobile());
                tvExamName.setText(testDetailsModels.get(0).getExamName());
                tvTotalQuestion.setText(testDetailsModels.get(0).getTotalQuestions());
                tvTotaltime.setText(testDetailsModels.get(0).getExamDuration() + "\t" + "minutes");
                // As in CallNextMethod, this resets only the field; the running timer keeps
                // counting.
                examduration = Long.parseLong(testDetailsModels.get(0).getExamDuration());
                timeLeftinMilliseconds = examduration * 60000;

                if (testDetailsModels.get(0).getTestList().size() > 0) {
                    if (!testDetailsModels.get(0).getTestList().get(i).getQuestion().isEmpty()) {
                        tvQuestion.setText(testDetailsModels.get(0).getTestList().get(i).getQuestion());
                        ivImageLayout.setVisibility(View.GONE);
                        tvQuestion.setVisibility(View.VISIBLE);
                        tvAnswer1.setText(testDetailsModels.get(0).getTestList().get(i).getA1());
                        tvAnswer2.setText(testDetailsModels.get(0).getTestList().get(i).getA2());
                        tvAnswer3.setText(testDetailsModels.get(0).getTestList().get(i).getA3());
                        tvAnswer4.setText(testDetailsModels.get(0).getTestList().get(i).getA4());

                        // Same check against "1" through "4" as in CallNextMethod; an unmatched or
                        // null position leaves every option unchecked.
                        if (testDetailsModels.get(0).getTestList().get(i).getPosition() == "1") {
                            rbRadioButton1.setChecked(true);
                            rbRadioButton2.setChecked(false);
                            rbRadioButton3.setChecked(false);
                            rbRadioButton4.setChecked(false);
                            tvAnswer1.setText(testDetailsModels.get(0).getTestList().get(i).getA1());
                        } else if (testDetailsModels.get(0).getTestList().get(i).getPosition() == "2") {
                            rbRadioButton1.setChecked(false);
                            rbRadioButton2.setChecked(true);
                            rbRadioButton3.setChecked(false);
                            rbRadioButton4.setChecked(false);
                            tvAnswer2.setText(testDetailsModels.get(0).getTestList().get(i).getA2());
                        } else if (testDetailsModels.get(0).getTestList().get(i).getPosition() == "3") {
                            rbRadioButton1.setChecked(false);
                            rbRadioButton2.setChecked(false);
                            rbRadioButton3.setChecked(true);
                            rbRadioButton4.setChecked(false);
                            tvAnswer3.setText(testDetailsModels.get(0).getTestList().get(i).getA3());
                        } else if (testDetailsModels.get(0).getTestList().get(i).getPosition() == "4") {
                            rbRadioButton1.setChecked(false);
                            rbRadioButton2.setChecked(false);
                            rbRadioButton3.setChecked(false);
                            rbRadioButton4.setChecked(true);
                            tvAnswer4.setText(testDetailsModels.get(0).getTestList().get(i).getA4());
                        } else {
                            rbRadioButton1.setChecked(false);
                            rbRadioButton2.setChecked(false);
                            rbRadioButton3.setChecked(false);
                            rbRadioButton4.setChecked(false);
                        }

                        tvQuestionNumber.setText(String.valueOf(j));
                        if (testDetailsModels.get(0).getTestList().get(i).isTextField()) {
                            rlRadioButtonLayout.setVisibility(View.GONE);
                            edAnswer.setVisibility(View.VISIBLE);
                            if (testDetailsModels.get(0).getTestList().get(i).getStrEdittextanswer() != null) {
                                edAnswer.setText(testDetailsModels.get(0).getTestList().get(i).getStrEdittextanswer());
                            } else {
                                // Clearing here also fires the edit-box watcher, which stores ""
                                // for this question if nothing was saved.
                                edAnswer.setText("");
                            }
                        } else {
                            rlRadioButtonLayout.setVisibility(View.VISIBLE);
                            edAnswer.setVisibility(View.GONE);
                        }
                    } else {
                        tvQuestion.setVisibility(View.GONE);
                        ivImageLayout.setVisibility(View.VISIBLE);
                        Picasso.get().load(testDetailsModels.get(0).getTestList().get(i).getImage())
                                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                                .networkPolicy(NetworkPolicy.NO_CACHE, NetworkPolicy.NO_STORE)
                                .into(ivImageLayout);
                        tvAnswer1.setText(testDetailsModels.get(0).getTestList().get(i).getA1());
                        tvAnswer2.setText(testDetailsModels.get(0).getTestList().get(i).getA2());
                        tvAnswer3.setText(testDetailsModels.get(0).getTestList().get(i).getA3());
                        tvAnswer4.setText(testDetailsModels.get(0).getTestList().get(i).getA4());

                        if (testDetailsModels.get(0).getTestList().get(i).getPosition() == "1") {
                            rbRadioButton1.setChecked(true);
                            rbRadioButton2.setChecked(false);
                            rbRadioButton3.setChecked(false);
                            rbRadioButton4.setChecked(false);
                            tvAnswer1.setText(testDetailsModels.get(0).getTestList().get(i).getA1());
                        } else if (testDetailsModels.get(0).getTestList().get(i).getPosition() == "2") {
                            rbRadioButton1.setChecked(false);
                            rbRadioButton2.setChecked(true);
                            rbRadioButton3.setChecked(false);
                            rbRadioButton4.setChecked(false);
                            tvAnswer2.setText(testDetailsModels.get(0).getTestList().get(i).getA2());
                        } else if (testDetailsModels.get(0).getTestList().get(i).getPosition() == "3") {
                            rbRadioButton1.setChecked(false);
                            rbRadioButton2.setChecked(false);
                            rbRadioButton3.setChecked(true);
                            rbRadioButton4.setChecked(false);
                            tvAnswer3.setText(testDetailsModels.get(0).getTestList().get(i).getA3());
                        } else if (testDetailsModels.get(0).getTestList().get(i).getPosition() == "4") {
                            rbRadioButton1.setChecked(false);
                            rbRadioButton2.setChecked(false);
                            rbRadioButton3.setChecked(false);
                            rbRadioButton4.setChecked(true);
                            tvAnswer4.setText(testDetailsModels.get(0).getTestList().get(i).getA4());
                        } else {
                            rbRadioButton1.setChecked(false);
                            rbRadioButton2.setChecked(false);
                            rbRadioButton3.setChecked(false);
                            rbRadioButton4.setChecked(false);
                        }

                        tvQuestionNumber.setText(String.valueOf(j));
                        if (testDetailsModels.get(0).getTestList().get(i).isTextField()) {
                            rlRadioButtonLayout.setVisibility(View.GONE);
                            edAnswer.setVisibility(View.VISIBLE);
                            if (testDetailsModels.get(0).getTestList().get(i).getStrEdittextanswer() != null) {
                                edAnswer.setText(testDetailsModels.get(0).getTestList().get(i).getStrEdittextanswer());
                            } else {
                                edAnswer.setText("");
                            }
                        } else {
                            rlRadioButtonLayout.setVisibility(View.VISIBLE);
                            edAnswer.setVisibility(View.GONE);
                        }
                    }
                } else {
                    progressBar.setVisibility(View.GONE);
                }
            }
        } catch (Exception ex) {

        }
    }

    /*Start of Main Exam Submit*/
    private void callSubmitTest(String answer, String questionIds, String durationValue, String answerIds) {
        // Sends the choice-question submit. Its success, false-status and failure handling match
        // callSubmitEdittextInsert, and it also ends on ExamSuccessActivity.
        progressBar.setVisibility(View.VISIBLE);
        APIClient.getClient().create(SubmitTestInterface.class).callSubmitTestAPI(PreferenceManager.getStudentValue(QuestionListNewActivity.this), testid, durationValue, questionIds, strGetEditTextAnswer, answerIds).enqueue(new Callback<SubmitTestResponse>() {
            @Override
            public void onResponse(Call<SubmitTestResponse> call, Response<SubmitTestResponse> response) {
                try {
                    if (response.body().isStatus() == true) {
                        progressBar.setVisibility(View.GONE);
                        // Stops the countdown so it cannot fire a timed-out submit after the
                        // success screen opens.
                        countDownTimer.cancel();
                        Intent iSucess = new Intent(QuestionListNewActivity.this, ExamSuccessActivity.class);
                        iSucess.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(iSucess);
                    } else {
                        progressBar.setVisibility(View.VISIBLE);

                    }
                } catch (Exception e) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<SubmitTestResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(QuestionListNewActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /*End of Main Exam Submit*/

    /*Start of TimedOut Submit*/
    private void callTimedoutSubmitAPI() {
        try {
            strgetquestionId = "";
            strgetanswer = "";
            strgetanswerid = "";
            testDetailsModels = AdminApplication.getInstance().getTestDetailsModelArrayList();
            questionAnswerModelArrayList = AdminApplication.getInstance().getTestDetailsModelArrayList().get(0).getTestList();
            // The loop covers every question in the test, including ones never shown. Unshown
            // questions have no id, so they add nothing to the id string and add "null" to the
            // other two.
            for (int i = 0; i < questionAnswerModelArrayList.size(); i++) {
                if (questionAnswerModelArrayList.get(i).getStrQuestionId() != null) {
                    strgetquestionId = strgetquestionId + questionAnswerModelArrayList.get(i).getStrQuestionId();
                    strgetquestionId = strgetquestionId + "~";
                }

                // Unlike CallSave, the question type is checked per question here, so a mixed test
                // sends each question's own kind of answer.
                if (testDetailsModels.get(0).getTestList().get(i).isTextField()) {
                    if (questionAnswerModelArrayList.get(i).getStrEdittextanswer()!=null) {
                        strgetanswer = strgetanswer + questionAnswerModelArrayList.get(i).getStrEdittextanswer();
                        strgetanswer = strgetanswer + "~";
                    } else {

                        strgetanswer = strgetanswer + "null";
                        strgetanswer = strgetanswer + "~";
                    }
                } else {
                    if (questionAnswerModelArrayList.get(i).getStrAnswerString() != null) {
                        strgetanswer = strgetanswer + questionAnswerModelArrayList.get(i).getStrAnswerString();
                        strgetanswer = strgetanswer + "~";
                    } else {
                        strgetanswer = strgetanswer + "null";
                        strgetanswer = strgetanswer + "~";
                    }
                }
                if (questionAnswerModelArrayList.get(i).getStrAnswerId() != null) {
                    strgetanswerid = strgetanswerid + questionAnswerModelArrayList.get(i).getStrAnswerId();
                    strgetanswerid = strgetanswerid + "~";
                } else {
                    strgetanswerid = strgetanswerid + "null";
                    strgetanswerid = strgetanswerid + "~";
                }
            }
            // duration has already been set to "00:00" by onFinish, so that is the time sent with
            // a timed-out submit.
            callTimedoutSubmitTest(strgetanswer, strgetquestionId, duration, strgetanswerid);
        } catch (Exception ex) {

        }
    }

    /**
     * Posts the same endpoint as the manual submit. On success it opens TimedOutActivity instead
     * of the success screen and clears the task.
     */
    private void callTimedoutSubmitTest(String strgetanswer, String strgetquestionId, String duration, String strgetanswerid) {
        progressBar.setVisibility(View.VISIBLE);
        APIClient.getClient().create(SubmitTestInterface.class).callSubmitTestAPI(PreferenceManager.getStudentValue(QuestionListNewActivity.this), testid, duration, strgetquestionId, strgetanswer, strgetanswerid).enqueue(new Callback<SubmitTestResponse>() {
            @Override
            public void onResponse(Call<SubmitTestResponse> call, Response<SubmitTestResponse> response) {
                try {
                    if (response.body().isStatus() == true) {
                        progressBar.setVisibility(View.GONE);
                        // The timer has already finished when this runs, so the cancel is only
                        // defensive.
                        countDownTimer.cancel();
                        Intent iSucess = new Intent(QuestionListNewActivity.this, TimedOutActivity.class);
                        iSucess.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(iSucess);
                    } else {
                        // On a false status the progress bar stays visible. Since the timer has
                        // ended, nothing on this screen retries the submit.
                        progressBar.setVisibility(View.VISIBLE);

                    }
                } catch (Exception e) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<SubmitTestResponse> call, Throwable t) {
                // On network failure only a toast is shown. The countdown is over, so no further
                // automatic submit follows.
                progressBar.setVisibility(View.GONE);
                Toast.makeText(QuestionListNewActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /*End of TimedOut Submit*/

    @Override
    public void onBackPressed() {
        try {
            AlertDialog alertDialog = new AlertDialog.Builder(QuestionListNewActivity.this).create();
            alertDialog.setMessage("Are you sure want to Quit Exam?");
            // OK stops the countdown, so no timed-out submit is sent, then opens the home screen
            // with the task cleared. None of the answers are submitted.
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getResources().getString(R.string.ok),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            countDownTimer.cancel();
                            Intent iExitHome = new Intent(QuestionListNewActivity.this, BottomNavigationActivity.class);
                            iExitHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(iExitHome);

                        }
                    });
            // Cancel only dismisses the dialog; the exam and its timer continue unchanged.
            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            // Any exception while building the dialog is swallowed, and back then does nothing at
            // all.
            alertDialog.show();
        } catch (Exception e) {

        }
    }

    @Override
    protected void onDestroy() {
        // The parent cleanup runs first; cancelling the timer afterwards is still in time, because
        // the timer fires only on later main-thread messages.
        super.onDestroy();
        // Leaving by the home or back icon ends this screen; its timer must not submit later.
        if (countDownTimer != null) {
            // Also covers the success and timed-out paths, where the timer has already been
            // cancelled or has finished; cancelling it again has no effect.
            countDownTimer.cancel();
        }
    }

}
