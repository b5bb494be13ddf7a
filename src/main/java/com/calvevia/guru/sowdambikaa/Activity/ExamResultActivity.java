/*
 * Shows the stored student's exams in a spinner and, for whichever exam is selected, lists each
 * subject's mark as a "subject : mark" line. The exam list is fetched once from initUI;
 * strExamList holds the names shown and examListModels the matching rows, kept at the same indices
 * so a spinner position picks the right exam id. Each selection clears the marks, cancels any
 * marks request still running and starts a new one, so only the latest exam's marks reach the
 * list.
 */
package com.calvevia.guru.sowdambikaa.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.calvevia.guru.sowdambikaa.API.APIClient;
import com.calvevia.guru.sowdambikaa.API.Interface.ExamInterface;
import com.calvevia.guru.sowdambikaa.API.Interface.MarkInerface;
import com.calvevia.guru.sowdambikaa.API.Model.ExamListModel;
import com.calvevia.guru.sowdambikaa.API.Model.MarkModel;
import com.calvevia.guru.sowdambikaa.API.Response.ExamResponse;
import com.calvevia.guru.sowdambikaa.API.Response.MarkResponse;
import com.calvevia.guru.sowdambikaa.BottomNavigation.BottomNavigationActivity;
import com.calvevia.guru.sowdambikaa.PreferenceManager.PreferenceManager;
import com.calvevia.guru.sowdambikaa.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A spinner of the student's exams; choosing one lists its subject marks.
 */
public class ExamResultActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView ivBack, ivHome;
    ProgressBar progressbar;
    TextView tvNoData;
    Spinner spExam;
    /**
     * Holds the most recent marks request so the next selection can cancel it before starting its
     * own.
     */
    Call<MarkResponse> markCall;
    ListView lvMarks;
    /**
     * Replaced by the reply's list; its order must match strExamList so spinner position i maps to
     * the same exam.
     */
    ArrayList<ExamListModel> examListModels = new ArrayList<>();
    /**
     * Backing list of examArrayAdapter, filled in place so the adapter sees the new names.
     */
    ArrayList<String> strExamList = new ArrayList<>();
    /**
     * Backing list of markArrayAdapter; it is only cleared and appended to, never reassigned,
     * because the adapter holds this same list.
     */
    ArrayList<String> strMarkList = new ArrayList<>();
    ArrayAdapter<String> examArrayAdapter, markArrayAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_result);
        initUI();
    }

    private void initUI() {
        ivBack = findViewById(R.id.ivBack);
        ivHome = findViewById(R.id.ivHome);
        progressbar = findViewById(R.id.progressbar);
        tvNoData = findViewById(R.id.tvNoData);
        spExam = findViewById(R.id.spExam);
        lvMarks = findViewById(R.id.lvMarks);
        ivBack.setOnClickListener(this);
        ivHome.setOnClickListener(this);
        examArrayAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, strExamList);
        examArrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spExam.setAdapter(examArrayAdapter);
        spExam.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Spinner positions come from strExamList, so i indexes examListModels directly;
                // the spinner also reports its first item once names arrive, which loads that
                // exam's marks without a tap.
                callMarkListAPI(examListModels.get(i).getId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        markArrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, strMarkList);
        lvMarks.setAdapter(markArrayAdapter);
        // Runs once per creation, so strExamList starts empty and needs no clearing before the
        // reply fills it.
        callExamAPI();
    }

    private void callExamAPI() {
        progressbar.setVisibility(View.VISIBLE);
        ExamInterface service = APIClient.getClient().create(ExamInterface.class);
        Call<ExamResponse> call = service.callExamAPI(PreferenceManager.getStudentValue(this));
        call.enqueue(new Callback<ExamResponse>() {
            @Override
            public void onResponse(Call<ExamResponse> call, Response<ExamResponse> response) {
                progressbar.setVisibility(View.GONE);
                try {
                    // With a false status or no exams the spinner stays empty, so no marks request
                    // is ever made.
                    if (response.body().isStatus() && response.body().getData().size() > 0) {
                        // Swapping the reference is enough because onItemSelected reads this field
                        // each time it fires.
                        examListModels = response.body().getData();
                        // Names are appended in the same order as the rows, keeping the two lists
                        // aligned index for index.
                        for (ExamListModel model : examListModels) {
                            strExamList.add(model.getExamname());
                        }
                        examArrayAdapter.notifyDataSetChanged();
                    } else {
                        tvNoData.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    Toast.makeText(ExamResultActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ExamResponse> call, Throwable t) {
                progressbar.setVisibility(View.GONE);
                Toast.makeText(ExamResultActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void callMarkListAPI(String examId) {
        progressbar.setVisibility(View.VISIBLE);
        // Old marks and any no-data label are cleared first so they never show beside a different
        // exam while the new request runs.
        tvNoData.setVisibility(View.GONE);
        strMarkList.clear();
        markArrayAdapter.notifyDataSetChanged();
        // Cancelling makes Retrofit report the old request through onFailure, which the isCanceled
        // check there ignores; without it a slow earlier reply could append its marks under the
        // newly chosen exam.
        if (markCall != null) {
            markCall.cancel();
        }
        MarkInerface service = APIClient.getClient().create(MarkInerface.class);
        markCall = service.callMarkListAPI(PreferenceManager.getStudentValue(this), examId);
        markCall.enqueue(new Callback<MarkResponse>() {
            @Override
            public void onResponse(Call<MarkResponse> call, Response<MarkResponse> response) {
                progressbar.setVisibility(View.GONE);
                try {
                    if (response.body().isStatus() && response.body().getData().size() > 0) {
                        for (MarkModel model : response.body().getData()) {
                            // For example, subject "Maths" with mark "90" becomes the line "Maths
                            // : 90".
                            strMarkList.add(model.getSubject() + " : " + model.getMark());
                        }
                        markArrayAdapter.notifyDataSetChanged();
                    } else {
                        tvNoData.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    Toast.makeText(ExamResultActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<MarkResponse> call, Throwable t) {
                // A cancelled request belongs to an earlier selection; returning keeps the
                // progress bar up for the newer request and skips the error toast.
                if (call.isCanceled()) {
                    return;
                }
                progressbar.setVisibility(View.GONE);
                Toast.makeText(ExamResultActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.ivHome:
                Intent intent = new Intent(this, BottomNavigationActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
        }
    }
}
