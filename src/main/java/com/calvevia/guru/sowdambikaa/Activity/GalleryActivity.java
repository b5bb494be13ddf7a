/*
 * Fetches the stored student's drive links once at creation and lists them as plain text rows.
 * Each row's text is the link itself, and tapping a row hands that string to the system as a view
 * intent, so whatever app handles the link opens it. A false status or empty reply shows the
 * no-data label instead, and any exception while reading the reply shows a generic toast.
 */
package com.calvevia.guru.sowdambikaa.Activity;

import android.content.Intent;
import android.net.Uri;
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
import com.calvevia.guru.sowdambikaa.API.Interface.GalleryInterface;
import com.calvevia.guru.sowdambikaa.API.Model.GalleryDriveModel;
import com.calvevia.guru.sowdambikaa.API.Response.GalleryDriveResponse;
import com.calvevia.guru.sowdambikaa.BottomNavigation.BottomNavigationActivity;
import com.calvevia.guru.sowdambikaa.PreferenceManager.PreferenceManager;
import com.calvevia.guru.sowdambikaa.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The school's drive links for the stored student; a tap opens the link.
 */
public class GalleryActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView ivBack, ivHome;
    ProgressBar progressbar;
    TextView tvNoData;
    ListView lvDriveLinks;
    ArrayAdapter<String> driveLinkAdapter;
    /**
     * Backing list shared with driveLinkAdapter and read by the item click, so position p in the
     * list view is the link at index p here.
     */
    ArrayList<String> strDriveLinks = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        initUI();
    }

    private void initUI() {
        ivBack = findViewById(R.id.ivBack);
        ivHome = findViewById(R.id.ivHome);
        progressbar = findViewById(R.id.progressbar);
        tvNoData = findViewById(R.id.tvNoData);
        lvDriveLinks = findViewById(R.id.lvDriveLinks);
        ivBack.setOnClickListener(this);
        ivHome.setOnClickListener(this);
        driveLinkAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, strDriveLinks);
        lvDriveLinks.setAdapter(driveLinkAdapter);
        lvDriveLinks.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row's string is parsed as given and opened with ACTION_VIEW; which
                // app opens it is left to the system.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(strDriveLinks.get(position))));
            }
        });
        // Called once per creation, so strDriveLinks starts empty and is only appended to.
        callDriveLinkAPI();
    }

    private void callDriveLinkAPI() {
        progressbar.setVisibility(View.VISIBLE);
        GalleryInterface service = APIClient.getClient().create(GalleryInterface.class);
        Call<GalleryDriveResponse> call = service.CallGetDriveLinkList(PreferenceManager.getStudentValue(this));
        call.enqueue(new Callback<GalleryDriveResponse>() {
            @Override
            public void onResponse(Call<GalleryDriveResponse> call, Response<GalleryDriveResponse> response) {
                progressbar.setVisibility(View.GONE);
                try {
                    // A null body or data list throws inside the try and ends in the generic toast
                    // rather than the no-data label.
                    if (response.body().isStatus() && response.body().getData().size() > 0) {
                        for (GalleryDriveModel model : response.body().getData()) {
                            // Links are appended in server order and no second list is kept, so
                            // the row text and the opened link are the same string.
                            strDriveLinks.add(model.getDrivelink());
                        }
                        driveLinkAdapter.notifyDataSetChanged();
                    } else {
                        tvNoData.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    Toast.makeText(GalleryActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GalleryDriveResponse> call, Throwable t) {
                progressbar.setVisibility(View.GONE);
                Toast.makeText(GalleryActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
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
                // NEW_TASK together with CLEAR_TASK empties the back stack, so back from the home
                // screen will not return here.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
        }
    }
}
