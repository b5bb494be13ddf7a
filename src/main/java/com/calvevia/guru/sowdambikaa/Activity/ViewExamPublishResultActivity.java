/*
 * Shows a student's published result for one exam, taking the exam id from the starting intent and
 * the school logo from a Base64 string kept in preferences. initUI binds every view, starts the
 * Retrofit request and then attaches the adapter. Retrofit posts its Android callbacks to the main
 * thread, so onResponse runs only after initUI has returned and the adapter exists. On success,
 * the callback reads only the first element of the response data. It hands that element's test
 * list to the adapter, toggles the subject sections by its type field and writes its totals into
 * the text views. Every path through the callback, including exceptions and network failure, hides
 * the progress bar.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvevia.guru.sowdambikaa.API.APIClient;
import com.calvevia.guru.sowdambikaa.API.Interface.TestDetailsInterface;
import com.calvevia.guru.sowdambikaa.API.Model.ExamPublishResultListModel;
import com.calvevia.guru.sowdambikaa.API.Model.ExamPublishResultTestListModel;
import com.calvevia.guru.sowdambikaa.API.Response.ExamPublisResultListResponse;
import com.calvevia.guru.sowdambikaa.Adapter.ExamPublishResultAdapter;
import com.calvevia.guru.sowdambikaa.BottomNavigation.BottomNavigationActivity;
import com.calvevia.guru.sowdambikaa.PreferenceManager.PreferenceManager;
import com.calvevia.guru.sowdambikaa.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ViewExamPublishResultActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * strExamId is sent as the exam parameter of the request, and strSchoolLogo holds the Base64
     * logo text read from preferences.
     */
    String strExamId,strSchoolLogo,strExamName;
    RecyclerView rvResultList;
    ExamPublishResultAdapter examPublishResultAdapter;
    ArrayList<ExamPublishResultListModel> examPublishResultListModels= new ArrayList<>();
    /**
     * The adapter is built around this list, but a successful response replaces the adapter's
     * field with the response's own list, so after that the two no longer refer to the same
     * object.
     */
    ArrayList<ExamPublishResultTestListModel> examPublishResultTestListModels= new ArrayList<>();
    ImageView ivLogo, ivBack, ivHome;
    TextView tvTotalQue, tvExamNo,tvExamName,tvMarksObatined,tvNegativeMarks,tvCorrectAns,tvWrongAns,tvNotAns,tvPhysicsMarks,tvPhysicsCorrectAns,tvPhysicsWrongAns,
            tvChemistryMarks,tvChemistryCorrectAns,tvChemistryWrongAns,tvMathsMarks,tvMathsCorrectAns,tvMathsWrongAns,     tvBotanyMarks,
            tvBotanyCorrectAns,    tvBotanyWrongAns,    tvZoologyMarks,    tvZoologyCorrectAns,tvZoologyWrongAns;
    /**
     * Per-subject containers whose visibility is set from the result's type value in the response
     * callback.
     */
    RelativeLayout rlPhysicsMainLayout,rlChemistryMainLayout,rlMathsMainLayout,rlBotanyMainLayout,rlZoologyMainLayout;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_exam_publish_result);
        initUI();
    }
    private void initUI() {
        // The extra keys must match the ones used by the activity that starts this screen,
        // otherwise these fields are null.
        strExamId=getIntent().getStringExtra("ExamId");
        strExamName=getIntent().getStringExtra("ExamName");
        rvResultList= findViewById(R.id.rvResultList);
        ivLogo = findViewById(R.id.ivLogo);
        ivBack = findViewById(R.id.ivBack);
        ivHome = findViewById(R.id.ivHome);
        tvTotalQue = findViewById(R.id.tvTotalQue);
        tvExamNo = findViewById(R.id.tvExamNo);
        tvExamName = findViewById(R.id.tvExamName);
        tvMarksObatined = findViewById(R.id.tvMarksObatined);
        tvNegativeMarks = findViewById(R.id.tvNegativeMarks);
        tvCorrectAns = findViewById(R.id.tvCorrectAns);
        tvWrongAns = findViewById(R.id.tvWrongAns);
        tvNotAns = findViewById(R.id.tvNotAns);
        tvPhysicsMarks = findViewById(R.id.tvPhysicsMarks);
        tvPhysicsCorrectAns = findViewById(R.id.tvPhysicsCorrectAns);
        tvPhysicsWrongAns = findViewById(R.id.tvPhysicsWrongAns);
        tvChemistryMarks = findViewById(R.id.tvChemistryMarks);
        tvChemistryCorrectAns = findViewById(R.id.tvChemistryCorrectAns);
        tvChemistryWrongAns = findViewById(R.id.tvChemistryWrongAns);
        tvMathsMarks = findViewById(R.id.tvMathsMarks);
        tvMathsCorrectAns = findViewById(R.id.tvMathsCorrectAns);
        tvMathsWrongAns = findViewById(R.id.tvMathsWrongAns);
        tvBotanyMarks= findViewById(R.id.tvBotanyMarks);
        tvBotanyCorrectAns= findViewById(R.id.tvBotanyCorrectAns);
        tvBotanyWrongAns= findViewById(R.id.tvBotanyWrongAns);
        tvZoologyMarks= findViewById(R.id.tvZoologyMarks);
        tvZoologyCorrectAns= findViewById(R.id.tvZoologyCorrectAns);
        tvZoologyWrongAns= findViewById(R.id.tvZoologyWrongAns);
        rlPhysicsMainLayout= findViewById(R.id.rlPhysicsMainLayout);
        rlChemistryMainLayout= findViewById(R.id.rlChemistryMainLayout);
        rlMathsMainLayout= findViewById(R.id.rlMathsMainLayout);
        rlBotanyMainLayout= findViewById(R.id.rlBotanyMainLayout);
        rlZoologyMainLayout= findViewById(R.id.rlZoologyMainLayout);
        progressBar = findViewById(R.id.progressBar);
        try {
            // Any exception in this block is swallowed and ivLogo keeps the image set by the
            // layout. That includes a null preference value reaching equalsIgnoreCase and
            // malformed Base64, for which Base64.decode throws IllegalArgumentException. If the
            // bytes are not an image, decodeByteArray returns null and the logo view is cleared.
            strSchoolLogo = PreferenceManager.getSchoolLogo(ViewExamPublishResultActivity.this);
            if (strSchoolLogo.equalsIgnoreCase("")) {
                ivLogo.setImageResource(R.drawable.icc_sow_log);
            } else {
                byte[] decodedString = Base64.decode(strSchoolLogo, Base64.DEFAULT);
                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                ivLogo.setImageBitmap(decodedByte);
            }
        }catch (Exception e){

        }
        // The request can be started before the adapter is created because its callback is
        // delivered later through the main thread's message queue.
        CallExamPublishList(strExamId);
        ivBack.setOnClickListener(this::onClick);
        ivHome.setOnClickListener(this::onClick);
        examPublishResultAdapter = new ExamPublishResultAdapter(ViewExamPublishResultActivity.this, examPublishResultTestListModels);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvResultList.setLayoutManager(layoutManager);
        rvResultList.setAdapter(examPublishResultAdapter);
        rvResultList.setNestedScrollingEnabled(false);
    }
    private void CallExamPublishList(String strExamId) {
        // The spinner stays visible until the callback hides it on each branch.
        progressBar.setVisibility(View.VISIBLE);
        TestDetailsInterface apiInterface = APIClient.getClient().create(TestDetailsInterface.class);
        // The request carries the student value from preferences, the exam id and the constant
        // "1".
        Call<ExamPublisResultListResponse> call = apiInterface.CallExamPublishResultlistAPI(PreferenceManager.getStudentValue(ViewExamPublishResultActivity.this), strExamId, "1");
        call.enqueue(new Callback<ExamPublisResultListResponse>() {
            @Override
            public void onResponse(Call<ExamPublisResultListResponse> call, Response<ExamPublisResultListResponse> response) {
                try {
                    // For a non-2xx reply body() is null. The resulting NullPointerException falls
                    // into the catch below, which only hides the spinner and leaves earlier data
                    // on screen.
                    if (response.body().isStatus()) {
                        progressBar.setVisibility(View.GONE);
                        if (response.body().getData().size() > 0) {
                            progressBar.setVisibility(View.GONE);
                            // This assigns a new list reference to the adapter's field, which the
                            // activity reaches directly. notifyDataSetChanged then redraws the
                            // rows from it.
                            examPublishResultAdapter.examPublishResultTestListModels = response.body().getData().get(0).getExamPublishResultTestListModels();
                            examPublishResultAdapter.notifyDataSetChanged();

                            // Show only the subject sections that belong to this exam type
                            if(response.body().getData().get(0).getType().equalsIgnoreCase("4")){
                                rlPhysicsMainLayout.setVisibility(View.VISIBLE);
                                rlChemistryMainLayout.setVisibility(View.VISIBLE);
                                rlMathsMainLayout.setVisibility(View.VISIBLE);
                                rlBotanyMainLayout.setVisibility(View.GONE);
                                rlZoologyMainLayout.setVisibility(View.GONE);
                            }
                            if(response.body().getData().get(0).getType().equalsIgnoreCase("3")){
                                rlPhysicsMainLayout.setVisibility(View.VISIBLE);
                                rlChemistryMainLayout.setVisibility(View.VISIBLE);
                                rlBotanyMainLayout.setVisibility(View.VISIBLE);
                                rlZoologyMainLayout.setVisibility(View.VISIBLE);
                                rlMathsMainLayout.setVisibility(View.GONE);
                            }
                            if(response.body().getData().get(0).getType().equalsIgnoreCase("1")){
                                rlPhysicsMainLayout.setVisibility(View.GONE);
                                rlChemistryMainLayout.setVisibility(View.GONE);
                                rlBotanyMainLayout.setVisibility(View.GONE);
                                rlZoologyMainLayout.setVisibility(View.GONE);
                                rlMathsMainLayout.setVisibility(View.GONE);
                            }

                            // All subject fields are written even when their section is hidden, so
                            // hidden sections still hold the returned values.
                            tvExamNo.setText("Exam No : "+response.body().getData().get(0).getExamNo());
                            tvExamName.setText("Exam Name : "+response.body().getData().get(0).getExamName());
                            tvTotalQue.setText(response.body().getData().get(0).getTotalQuestions());
                            tvMarksObatined.setText(response.body().getData().get(0).getMarksObtained());
                            tvNegativeMarks.setText(response.body().getData().get(0).getNegativemarks());
                            tvCorrectAns.setText(response.body().getData().get(0).getCorrectans());
                            tvWrongAns.setText(response.body().getData().get(0).getWrongans());
                            tvNotAns.setText(response.body().getData().get(0).getNotans());
                            tvPhysicsMarks.setText(response.body().getData().get(0).getPhysics());
                            tvPhysicsCorrectAns.setText(response.body().getData().get(0).getPhysicscorrectans());
                            tvPhysicsWrongAns.setText(response.body().getData().get(0).getPhysicswrongans());
                            tvChemistryMarks.setText(response.body().getData().get(0).getChemistry());
                            tvChemistryCorrectAns.setText(response.body().getData().get(0).getChemistrycorrectans());
                            tvChemistryWrongAns.setText(response.body().getData().get(0).getChemistrywrongans());
                            tvMathsMarks.setText(response.body().getData().get(0).getMaths());
                            tvMathsCorrectAns.setText(response.body().getData().get(0).getMathscorrectans());
                            tvMathsWrongAns.setText(response.body().getData().get(0).getMathswrongans());
                            tvBotanyMarks.setText(response.body().getData().get(0).getBotany());
                            tvBotanyCorrectAns.setText(response.body().getData().get(0).getBotanycorrectans());
                            tvBotanyWrongAns.setText(response.body().getData().get(0).getBotanywrongans());
                            tvZoologyMarks.setText(response.body().getData().get(0).getZoology());
                            tvZoologyCorrectAns.setText(response.body().getData().get(0).getZoologycorrectans());
                            tvZoologyWrongAns.setText(response.body().getData().get(0).getZoologywrongans());
                        } else {
                            progressBar.setVisibility(View.GONE);
                            // This empties whatever list the adapter currently points to, which
                            // may be a list from an earlier successful response. The summary text
                            // views keep their previous values.
                            examPublishResultAdapter.examPublishResultTestListModels.clear();
                            examPublishResultAdapter.notifyDataSetChanged();
                        }
                    } else {
                        progressBar.setVisibility(View.GONE);
                        examPublishResultAdapter.examPublishResultTestListModels.clear();
                        examPublishResultAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    // This catches any runtime failure in parsing or display. Only the spinner is
                    // reset, and the screen shows whatever was already filled in.
                    progressBar.setVisibility(View.GONE);

                }
            }

            @Override
            public void onFailure(Call<ExamPublisResultListResponse> call, Throwable t) {
                // Network or conversion failure leaves both the list and the text views unchanged.
                progressBar.setVisibility(View.GONE);
            }
        });

    }
    @Override
    public void onClick(View view) {
        // The switch matches on view ids, so each listener registered in initUI maps to one case.
        switch (view.getId()) {
            case R.id.ivBack: {
                onBackPressed();
                break;
            }

            case R.id.ivHome: {
                Intent intent = new Intent(ViewExamPublishResultActivity.this, BottomNavigationActivity.class);
                // NEW_TASK with CLEAR_TASK finishes every activity in the task before the home
                // screen starts, so pressing Back there does not return here.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
            }
        }
    }
}
