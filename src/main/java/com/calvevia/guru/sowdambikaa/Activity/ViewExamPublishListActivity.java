/*
 * Lists the stored student's published exams by name and opens ViewExamPublishResultActivity for
 * the one tapped. initUI wires the views, binds an ArrayAdapter to strExamNames and then calls
 * callExamPublishListAPI. That reply fills two lists in parallel: the full models and their names.
 * A row's position is used as an index into the models, so both lists must keep the same order and
 * length.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.calvevia.guru.sowdambikaa.API.APIClient;
import com.calvevia.guru.sowdambikaa.API.Interface.TestDetailsInterface;
import com.calvevia.guru.sowdambikaa.API.Model.ExamPublishListModel;
import com.calvevia.guru.sowdambikaa.API.Response.ExamPublishListResponse;
import com.calvevia.guru.sowdambikaa.BottomNavigation.BottomNavigationActivity;
import com.calvevia.guru.sowdambikaa.PreferenceManager.PreferenceManager;
import com.calvevia.guru.sowdambikaa.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The student's published exams; a tap opens that exam's result.
 */
public class ViewExamPublishListActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView ivBack, ivHome;
    ProgressBar progressbar;
    TextView tvNoData;
    ListView lvExamPublishList;
    ArrayList<ExamPublishListModel> examPublishListModels = new ArrayList<>();
    /**
     * Names shown by the ListView, one for each entry of examPublishListModels at the same index.
     */
    ArrayList<String> strExamNames = new ArrayList<>();
    /**
     * Backed by strExamNames itself, so names must be added to that same list, not a new one,
     * before notifyDataSetChanged.
     */
    ArrayAdapter<String> examNameAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_exam_publish_list);
        initUI();
    }

    private void initUI() {
        ivBack = findViewById(R.id.ivBack);
        ivHome = findViewById(R.id.ivHome);
        progressbar = findViewById(R.id.progressbar);
        tvNoData = findViewById(R.id.tvNoData);
        lvExamPublishList = findViewById(R.id.lvExamPublishList);
        ivBack.setOnClickListener(this);
        ivHome.setOnClickListener(this);
        examNameAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, strExamNames);
        lvExamPublishList.setAdapter(examNameAdapter);
        lvExamPublishList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ViewExamPublishListActivity.this, ViewExamPublishResultActivity.class);
                // position indexes examPublishListModels directly, which works because the names
                // were appended in the same order as the models.
                intent.putExtra("ExamId", examPublishListModels.get(position).getExamid());
                // The result screen receives the id and the name under the keys ExamId and
                // ExamName.
                intent.putExtra("ExamName", examPublishListModels.get(position).getExamname());
                startActivity(intent);
            }
        });
        // Runs once per creation; because it appends to strExamNames, a second call in the same
        // instance would list each exam twice.
        callExamPublishListAPI();
    }

    private void callExamPublishListAPI() {
        progressbar.setVisibility(View.VISIBLE);
        TestDetailsInterface service = APIClient.getClient().create(TestDetailsInterface.class);
        Call<ExamPublishListResponse> call = service.CallExamPublishlistAPI(PreferenceManager.getStudentValue(this));
        call.enqueue(new Callback<ExamPublishListResponse>() {
            @Override
            public void onResponse(Call<ExamPublishListResponse> call, Response<ExamPublishListResponse> response) {
                progressbar.setVisibility(View.GONE);
                try {
                    // An empty list is handled like a false status and shows the no-data text; a
                    // null body or data list throws and ends in the toast.
                    if (response.body().isStatus() && response.body().getData().size() > 0) {
                        // Replaces the field with the reply's list; the click listener reads the
                        // field at tap time, so it sees this new list.
                        examPublishListModels = response.body().getData();
                        for (ExamPublishListModel model : examPublishListModels) {
                            strExamNames.add(model.getExamname());
                        }
                        examNameAdapter.notifyDataSetChanged();
                    } else {
                        tvNoData.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    Toast.makeText(ViewExamPublishListActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ExamPublishListResponse> call, Throwable t) {
                // A failed call shows no list and no no-data text, only the toast.
                progressbar.setVisibility(View.GONE);
                Toast.makeText(ViewExamPublishListActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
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
                // Clears the task so that back from the home screen does not come back to this
                // list.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
        }
    }
}
