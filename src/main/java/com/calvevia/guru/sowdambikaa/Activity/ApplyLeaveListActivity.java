/*
 * Shows the logged-in student's leave applications in a vertical RecyclerView, fetched once when
 * the screen is created. initUI starts the Retrofit request keyed on the student value from
 * PreferenceManager, then binds the views and the adapter. The callback swaps the adapter's list
 * for the server data and toggles the no-results label.
 */
package com.calvevia.guru.sowdambikaa.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvevia.guru.sowdambikaa.API.APIClient;
import com.calvevia.guru.sowdambikaa.API.Interface.ApplyLeaveListInterface;
import com.calvevia.guru.sowdambikaa.API.Model.ApplyLeaveListModel;
import com.calvevia.guru.sowdambikaa.API.Response.ApplyLeaveListResponse;
import com.calvevia.guru.sowdambikaa.Adapter.ApplyLeaveListAdapter;
import com.calvevia.guru.sowdambikaa.PreferenceManager.PreferenceManager;
import com.calvevia.guru.sowdambikaa.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApplyLeaveListActivity extends AppCompatActivity {

    /**
     * Starts empty and is handed to the adapter. After a successful non-empty response the adapter
     * holds the server's list instead, so this field and the adapter's list stop being the same
     * object.
     */
    private ArrayList<ApplyLeaveListModel> applyLeaveListModels =new ArrayList<>();
    private ApplyLeaveListAdapter applyLeaveListAdapter;
    private RecyclerView rvApplyLeaveList;
    private TextView tvNoResults;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_leave_list);
        initUI();
    }

    private void initUI() {
        // The request starts before the views are looked up. This works because Retrofit on
        // Android delivers the callback on the main thread only after onCreate returns, and by
        // then tvNoResults and the adapter are assigned.
        callApplyLeaveListAPI();
        rvApplyLeaveList = findViewById(R.id.rvApplyLeaveList);
        tvNoResults = findViewById(R.id.tvNoResults);

        applyLeaveListAdapter = new ApplyLeaveListAdapter(ApplyLeaveListActivity.this,applyLeaveListModels);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ApplyLeaveListActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvApplyLeaveList.setLayoutManager(linearLayoutManager);
        rvApplyLeaveList.setAdapter(applyLeaveListAdapter);
    }

    private void callApplyLeaveListAPI() {
        ApplyLeaveListInterface applyLeaveListInterface = APIClient.getClient().create(ApplyLeaveListInterface.class);
        Call<ApplyLeaveListResponse> call = applyLeaveListInterface.callApplyLeaveListAPI(PreferenceManager.getStudentValue(ApplyLeaveListActivity.this));
        call.enqueue(new Callback<ApplyLeaveListResponse>() {
            @Override
            public void onResponse(Call<ApplyLeaveListResponse> call, Response<ApplyLeaveListResponse> response) {
                try{
                    // A missing body or data list throws here and falls into the catch, which
                    // shows the generic toast and leaves the label unchanged.
                    if(response.body().isStatus()){
                        tvNoResults.setVisibility(View.GONE);
                        if(response.body().getData().size() > 0){
                            // The adapter's public list is replaced, not copied into, so the
                            // following notifyDataSetChanged redraws from the new rows.
                            applyLeaveListAdapter.applyLeaveListModels = response.body().getData();
                            applyLeaveListAdapter.notifyDataSetChanged();
                            tvNoResults.setVisibility(View.GONE);
                        }else{
                            // A true status with zero rows clears whatever the adapter holds, so
                            // rows from an earlier list do not stay on screen.
                            applyLeaveListAdapter.applyLeaveListModels.clear();
                            applyLeaveListAdapter.notifyDataSetChanged();
                            tvNoResults.setVisibility(View.VISIBLE);

                        }

                    }else{
                        // A false status is treated as nothing to show rather than as an error.
                        tvNoResults.setVisibility(View.VISIBLE);
                        Toast.makeText(ApplyLeaveListActivity.this, "No Results Found", Toast.LENGTH_SHORT).show();
                    }

                }catch (Exception e){
                    e.printStackTrace();
                    Toast.makeText(ApplyLeaveListActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();

                }
            }

            // A network failure shows the no-results label and the same toast as the catch above.
            @Override
            public void onFailure(Call<ApplyLeaveListResponse> call, Throwable t) {
                tvNoResults.setVisibility(View.VISIBLE);
                Toast.makeText(ApplyLeaveListActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
