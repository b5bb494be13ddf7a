/*
 * Shows school news for a type the user picks from a spinner, and refreshes the notification badge
 * held by BottomNavigationActivity. initUI binds the views, queues the count and type-list
 * requests, and then wires both adapters; each Retrofit callback runs later on the main thread, so
 * the adapters exist by the time results arrive. The type list fills strInfoTypeList and
 * infoTypeListModels in the same order, and each spinner selection maps its position back to a
 * type id, stores it in strTypeId and requests that type's news. News answers update the shared
 * NewsAdapter list, tvNoData and progressNews.
 */
package com.calvevia.guru.sowdambikaa.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvevia.guru.sowdambikaa.API.APIClient;
import com.calvevia.guru.sowdambikaa.API.Interface.NewsInterface;
import com.calvevia.guru.sowdambikaa.API.Interface.NotificationListInterface;
import com.calvevia.guru.sowdambikaa.API.Model.InfoTypeListModel;
import com.calvevia.guru.sowdambikaa.API.Model.NewsModel;
import com.calvevia.guru.sowdambikaa.API.Response.InfoTypeListResponse;
import com.calvevia.guru.sowdambikaa.API.Response.NewsResponse;
import com.calvevia.guru.sowdambikaa.API.Response.NotificationCountResponse;
import com.calvevia.guru.sowdambikaa.Adapter.NewsAdapter;
import com.calvevia.guru.sowdambikaa.BottomNavigation.BottomNavigationActivity;
import com.calvevia.guru.sowdambikaa.PreferenceManager.PreferenceManager;
import com.calvevia.guru.sowdambikaa.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationAnnouncementActivity extends AppCompatActivity {
    private View view;
    ImageView ivBack,ivHome,ivLogo;
    private RecyclerView rvNewsList;
    private NewsAdapter newsAdapter;
    /**
     * Only the starting list given to NewsAdapter; after the first non-empty answer the adapter
     * holds the response's list instead, so this field no longer reflects what is on screen.
     */
    private ArrayList<NewsModel> newsModels=new ArrayList<>();
    private TextView tvNoData;
    Spinner spType;
    /**
     * Id of the type whose news should be shown; CallNewsListAPI compares each answer's id against
     * it.
     */
    String strTypeId;
    ProgressBar progressNews;
    /**
     * Kept index-aligned with strInfoTypeList: spinner position i names infoTypeListModels.get(i).
     */
    ArrayList<InfoTypeListModel>infoTypeListModels=new ArrayList<>();
    ArrayList<String> strInfoTypeList = new ArrayList<>();
    ArrayAdapter infoTypeListAdapter;
    String strSchoolLogo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_announcement);
        initUI();
    }

    private void initUI() {
        progressNews = (ProgressBar) findViewById(R.id.progressNews);
        spType = (Spinner)findViewById(R.id.spType);
        ivHome = (ImageView)findViewById(R.id.ivHome);
        ivBack=(ImageView)findViewById(R.id.ivBack);
        rvNewsList = (RecyclerView)findViewById(R.id.rvNewsList);
        tvNoData = (TextView)findViewById(R.id.tvNoData);
        ivLogo = (ImageView)findViewById(R.id.ivLogo);

        // The adapter shares this list object until a response replaces its newsModels field.
        newsAdapter = new NewsAdapter(this,newsModels);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvNewsList.setLayoutManager(layoutManager);
        rvNewsList.setAdapter(newsAdapter);

        // Both requests are queued before infoTypeListAdapter is created further down; their
        // callbacks cannot run until initUI returns, so the adapter is set by then.
        CallCountAPI();
        CallInfoTypeList();
        ivBack.setOnClickListener(view -> onBackPressed());
        ivHome.setOnClickListener(view -> {
            Intent intent=new Intent(NotificationAnnouncementActivity.this, BottomNavigationActivity.class);
            // CLEAR_TASK with NEW_TASK drops every screen under the home screen, so Back from
            // there does not return here.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        });

        try {
            strSchoolLogo=PreferenceManager.getSchoolLogo(NotificationAnnouncementActivity.this);
            // An empty stored logo falls back to the bundled drawable; any exception in this block
            // is swallowed and leaves the layout's own image.
            if (strSchoolLogo.equalsIgnoreCase(""))
            {
                ivLogo.setImageResource(R.drawable.icc_sow_log);
            }
            else
            {
                byte[] decodedString = Base64.decode(strSchoolLogo, Base64.DEFAULT);
                // decodeByteArray returns null when the bytes are not an image, which leaves
                // ivLogo blank rather than throwing.
                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                ivLogo.setImageBitmap(decodedByte);
            }

        }catch (Exception e){

        }

        // The adapter wraps strInfoTypeList itself, so adding names to it and calling
        // notifyDataSetChanged is enough to refresh the spinner.
        infoTypeListAdapter = new ArrayAdapter(this, R.layout.spinner_item, strInfoTypeList);
        infoTypeListAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spType.setAdapter(infoTypeListAdapter);
        spType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i is valid for infoTypeListModels because strInfoTypeList was built
                // from it in the same order. strTypeId is set before the request so the
                // stale-answer check sees the newest choice.
                strTypeId=infoTypeListModels.get(i).getId();
                CallNewsListAPI(strTypeId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }


    /**
     * Loads the news types once per screen. A true status with data fills the spinner; any other
     * outcome only hides the progress bar, so the spinner stays empty and no news request is made.
     */
    private void CallInfoTypeList() {
        progressNews.setVisibility(View.VISIBLE);
        NewsInterface newsInterface = APIClient.getClient().create(NewsInterface.class);
        Call<InfoTypeListResponse> call = newsInterface.CallInfoTypeListAPI(PreferenceManager.getStudentValue(this));
        call.enqueue(new Callback<InfoTypeListResponse>() {
            @Override
            public void onResponse(Call<InfoTypeListResponse> call, Response<InfoTypeListResponse> response) {
                // A null body throws and is caught below, which also shows a toast. Every path hides
                // the progress bar so it never stays spinning.
                try {
                    if (response.body().isStatus()){
                        progressNews.setVisibility(View.GONE);
                        if (response.body().getData().size()>0){
                            progressNews.setVisibility(View.GONE);
                            // Names are appended without clearing first, which matches this
                            // running once from initUI; a second run would list the names twice.
                            infoTypeListModels = response.body().getData();
                            for (int i=0;i<infoTypeListModels.size();i++)
                            {
                                strInfoTypeList.add(infoTypeListModels.get(i).getName());
                            }
                            infoTypeListAdapter.notifyDataSetChanged();

                        }else {
                            progressNews.setVisibility(View.GONE);
                        }
                    }else {
                        progressNews.setVisibility(View.GONE);
                    }
                }catch (Exception e){
                    progressNews.setVisibility(View.GONE);
                    Toast.makeText(NotificationAnnouncementActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<InfoTypeListResponse> call, Throwable t) {
                progressNews.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Requests news for one type id. Overlapping requests can finish in any order, so each answer
     * is applied only if strId still matches strTypeId.
     */
    private void CallNewsListAPI(String strId) {
        progressNews.setVisibility(View.VISIBLE);
        NewsInterface newsInterface = APIClient.getClient().create(NewsInterface.class);
        Call<NewsResponse> call = newsInterface.CallNewNewList(PreferenceManager.getStudentValue(this),strId);
        call.enqueue(new Callback<NewsResponse>() {
            @Override
            public void onResponse(Call<NewsResponse> call, Response<NewsResponse> response) {
                // A late answer for a type that is no longer selected is dropped.
                if (!strId.equals(strTypeId)) return;
                try {
                    if (response.body().isNewsStatus()){
                        progressNews.setVisibility(View.GONE);
                        if (response.body().getData().size()>0){
                            progressNews.setVisibility(View.GONE);
                            // Swaps the adapter's list for the response's list rather than copying
                            // into it.
                            newsAdapter.newsModels = response.body().getData();
                            newsAdapter.notifyDataSetChanged();
                            tvNoData.setVisibility(View.GONE);

                        }else {
                            // Clears whichever list the adapter holds at that moment, so the
                            // previous type's items do not stay visible under tvNoData.
                            newsAdapter.newsModels.clear();
                            newsAdapter.notifyDataSetChanged();
                            tvNoData.setVisibility(View.VISIBLE);
                            progressNews.setVisibility(View.GONE);
                        }
                    }else {
                        // A false status clears the previous type's items, shows tvNoData and a toast.
                        progressNews.setVisibility(View.GONE);
                        newsAdapter.newsModels.clear();
                        newsAdapter.notifyDataSetChanged();
                        tvNoData.setVisibility(View.VISIBLE);
                        Toast.makeText(NotificationAnnouncementActivity.this, "Something Went Wrong", Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    progressNews.setVisibility(View.GONE);
                    // A null body or other exception only hides the progress bar; the previous
                    // items and tvNoData are left as they were.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<NewsResponse> call, Throwable t) {
                progressNews.setVisibility(View.GONE);
            }
        });
    }
    /**
     * Updates the static tvNotificationCount badge from the first entry of the count response. It
     * has no progress bar and shows nothing to the user on failure.
     */
    private void CallCountAPI() {
        NotificationListInterface intface = APIClient.getClient().create(NotificationListInterface.class);
        Call<NotificationCountResponse> notification = intface.CallNotificationCount(PreferenceManager.getStudentValue(this));
        notification.enqueue(new Callback<NotificationCountResponse>() {
            @Override
            public void onResponse(Call<NotificationCountResponse> call, Response<NotificationCountResponse> response) {
                try {
                    if (response.body().isStatus()){
                        if (response.body().getData().size()>0) {
                            // The count arrives as a string: "3" parses to 3, so the badge shows
                            // 3; "0" hides it. A non-numeric count throws, is caught below, and
                            // leaves the badge unchanged.
                            if (Integer.parseInt(response.body().getData().get(0).getCount()) != 0) {
                                BottomNavigationActivity.tvNotificationCount.setVisibility(View.VISIBLE);
                                BottomNavigationActivity.tvNotificationCount.setText(response.body().getData().get(0).getCount());
                            } else {
                                // INVISIBLE rather than GONE keeps the badge's space in the
                                // layout.
                                BottomNavigationActivity.tvNotificationCount.setVisibility(View.INVISIBLE);
                            }
                        }else {
                            BottomNavigationActivity.tvNotificationCount.setVisibility(View.INVISIBLE);
                        }
                    }else {
                        BottomNavigationActivity.tvNotificationCount.setVisibility(View.INVISIBLE);
                    }
                }catch (Exception e){

                }
            }

            @Override
            public void onFailure(Call<NotificationCountResponse> call, Throwable t) {

            }
        });
    }
}
