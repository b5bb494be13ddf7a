/*
 * Loads the answer report for one test and shows it in a RecyclerView. initUI attaches an adapter
 * holding an empty list, then requests the report with the stored student id and the test id from
 * the intent. On a status-true reply with at least one entry the adapter's list is swapped and
 * refreshed; every other outcome shows tvNoDataFound.
 */
package com.calvevia.guru.sowdambikaa.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvevia.guru.sowdambikaa.API.APIClient;
import com.calvevia.guru.sowdambikaa.API.Interface.ExamDetailedReportListInterface;
import com.calvevia.guru.sowdambikaa.API.Model.AnswerListModel;
import com.calvevia.guru.sowdambikaa.API.Response.ExamDetailedReportListResponse;
import com.calvevia.guru.sowdambikaa.Adapter.AnswerReportListAdapter;
import com.calvevia.guru.sowdambikaa.PreferenceManager.PreferenceManager;
import com.calvevia.guru.sowdambikaa.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists each question of the test named by the "test id" extra with the answer marked for it.
 */
public class AnswerReportActivity extends AppCompatActivity implements View.OnClickListener {

    RecyclerView rvAnswerReport;
    ProgressBar progressBar;
    TextView tvNoDataFound;
    ImageView ivBack;
    AnswerReportListAdapter answerReportListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_report);
        initUI();
    }

    private void initUI() {
        rvAnswerReport = findViewById(R.id.rvAnswerReport);
        progressBar = findViewById(R.id.progressBar);
        tvNoDataFound = findViewById(R.id.tvNoDataFound);
        ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(this);
        // Attaching an empty adapter first lets the list render before data arrives; the callback
        // later replaces answerListModels in place.
        answerReportListAdapter = new AnswerReportListAdapter(new ArrayList<AnswerListModel>(), this);
        rvAnswerReport.setLayoutManager(new LinearLayoutManager(this));
        rvAnswerReport.setAdapter(answerReportListAdapter);
        // getStringExtra gives null when the "test id" extra is absent, and that null is passed to
        // the request unchanged.
        callAnswerReportAPI(getIntent().getStringExtra("test id"));
    }

    private void callAnswerReportAPI(String testId) {
        progressBar.setVisibility(View.VISIBLE);
        APIClient.getClient().create(ExamDetailedReportListInterface.class).callExamDetailedReportListAPI(PreferenceManager.getStudentValue(this), testId).enqueue(new Callback<ExamDetailedReportListResponse>() {
            @Override
            public void onResponse(Call<ExamDetailedReportListResponse> call, Response<ExamDetailedReportListResponse> response) {
                // The bar is hidden before any check so that each reply path, including
                // exceptions, clears it.
                progressBar.setVisibility(View.GONE);
                try {
                    // A null body throws here, and the catch treats it the same as an empty or
                    // status-false reply.
                    if (response.body().isStatus() && response.body().getData().size() > 0) {
                        // The adapter's field is assigned directly, so notifyDataSetChanged is
                        // required for the RecyclerView to redraw with the new rows.
                        answerReportListAdapter.answerListModels = response.body().getData();
                        answerReportListAdapter.notifyDataSetChanged();
                        tvNoDataFound.setVisibility(View.GONE);
                    } else {
                        tvNoDataFound.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    tvNoDataFound.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<ExamDetailedReportListResponse> call, Throwable t) {
                // A network or conversion failure gets the same empty-state display as a reply
                // without data.
                progressBar.setVisibility(View.GONE);
                tvNoDataFound.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
        }
    }
}
