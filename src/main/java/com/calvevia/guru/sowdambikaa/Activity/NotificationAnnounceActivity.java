/*
 * Lists news items filtered by an info type the user picks in a spinner, and refreshes the
 * notification count badge, which is a static view on BottomNavigationActivity. initUI attaches
 * NewsAdapter, starts the count and type-list requests, sets the back and home handlers and wires
 * the spinner to an ArrayAdapter over strInfoTypeList. When the type list arrives, its names are
 * appended to strInfoTypeList in the same order as infoTypeListModels. A spinner selection maps
 * its position back to that model's id and requests the matching news. All three requests send the
 * stored student value, and the type and news requests share one progress bar.
 */
package com.calvevia.guru.sowdambikaa.Activity;

import android.content.Intent;
import android.os.Bundle;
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

public class NotificationAnnounceActivity extends AppCompatActivity {
    ImageView ivBack,ivHome;
    private RecyclerView rvNewsList;
    private TextView tvNoData;
    private ArrayList<NewsModel> newsModels=new ArrayList<>();
    private NewsAdapter newsAdapter;
    private View view;
    ProgressBar progressNews;
    Spinner spType;
    /**
     * The type-list reply replaces this list as a whole. Spinner positions index into it, so its
     * order must match strInfoTypeList.
     */
    ArrayList<InfoTypeListModel> infoTypeListModels=new ArrayList<>();
    /**
     * The spinner's ArrayAdapter was built on this list. Type names are added to it directly and
     * the adapter is then notified.
     */
    ArrayList<String> strInfoTypeList=new ArrayList<>();
    ArrayAdapter infoTypeListAdapter;
    String strTypeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_announce);
        initUI();
    }

    private void initUI() {
        progressNews=findViewById(R.id.progressNews);
        ivHome=findViewById(R.id.ivHome);
        ivBack=findViewById(R.id.ivBack);
        rvNewsList=findViewById(R.id.rvNewsList);
        spType=findViewById(R.id.spType);
        tvNoData=findViewById(R.id.tvNoData);
        //intiate adapter
        newsAdapter=new NewsAdapter(NotificationAnnounceActivity.this,newsModels);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        rvNewsList.setLayoutManager(linearLayoutManager1);
        rvNewsList.setAdapter(newsAdapter);
        //Count API
        CallCountAPI();
        //API call
        CallInfoTypeList();
        //ClickEvent
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               onBackPressed();
            }
        });
        ivHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent home=new Intent(NotificationAnnounceActivity.this, BottomNavigationActivity.class);
                home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(home);
            }
        });
        // The spinner adapter is built after CallInfoTypeList has been queued. Retrofit runs the
        // callback on the main thread after initUI returns, so infoTypeListAdapter exists by the
        // time the callback notifies it.
        infoTypeListAdapter = new ArrayAdapter(this, R.layout.spinner_item, strInfoTypeList);
        infoTypeListAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spType.setAdapter(infoTypeListAdapter);
        spType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i is valid for infoTypeListModels because each spinner entry was added
                // from that list at the same index. Once names arrive, the spinner reports its
                // first selection at position 0, so news for the first type loads without a tap.
                strTypeId=infoTypeListModels.get(i).getId();
                CallNewsListAPI(strTypeId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }
    private void CallInfoTypeList() {
        // CallNewsListAPI uses the same progress bar, so the first reply to arrive hides it even
        // if the other request is still running.
        progressNews.setVisibility(View.VISIBLE);
        NewsInterface newsInterface=APIClient.getClient().create(NewsInterface.class);
        Call<InfoTypeListResponse> infoTypeListResponseCall=newsInterface.CallInfoTypeListAPI(PreferenceManager.getStudentValue(this));
        infoTypeListResponseCall.enqueue(new Callback<InfoTypeListResponse>() {
            @Override
            public void onResponse(Call<InfoTypeListResponse> call, Response<InfoTypeListResponse> response) {
                try {
                    if(response.body().isStatus())
                    {
                        progressNews.setVisibility(View.GONE);
                        if(response.body().getData().size()>0)
                        {
                            progressNews.setVisibility(View.GONE);
                            // The field is pointed at the server list. Names are appended to
                            // strInfoTypeList without clearing it first, and initUI is the only
                            // caller.
                            infoTypeListModels=response.body().getData();
                            for(int i=0;i<infoTypeListModels.size();i++)
                            {
                                strInfoTypeList.add(infoTypeListModels.get(i).getName());
                            }
                            infoTypeListAdapter.notifyDataSetChanged();
                        }
                        else {
                            // An empty or false-status reply leaves the spinner with no items, so
                            // no selection fires and no news request is made.
                            progressNews.setVisibility(View.GONE);
                        }
                    }
                    else
                    {
                        progressNews.setVisibility(View.GONE);
                    }
                }catch (Exception e)
                {
                    progressNews.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<InfoTypeListResponse> call, Throwable t) {
                progressNews.setVisibility(View.GONE);
            }
        });
    }


    private void CallNewsListAPI(String strTypeId) {
        progressNews.setVisibility(View.VISIBLE);
        NewsInterface newsInterface=APIClient.getClient().create(NewsInterface.class);
        // Each spinner change starts a new request with the selected type id, and the last reply
        // to arrive sets the rows.
        Call<NewsResponse> newsResponseCall=newsInterface.CallNewNewList(PreferenceManager.getStudentValue(this),strTypeId);
        newsResponseCall.enqueue(new Callback<NewsResponse>() {
            @Override
            public void onResponse(Call<NewsResponse> call, Response<NewsResponse> response) {
                try
                {
                    // This reply is checked with isNewsStatus, not isStatus. A null body from a
                    // non-success reply throws and reaches the catch.
                    if(response.body().isNewsStatus())
                    {
                        progressNews.setVisibility(View.GONE);
                        if(response.body().getData().size()>0)
                        {
                            progressNews.setVisibility(View.GONE);
                            // The adapter's list field is replaced by the server list, so the
                            // later clear empties that list rather than the activity's newsModels.
                            newsAdapter.newsModels=response.body().getData();
                            newsAdapter.notifyDataSetChanged();
                            tvNoData.setVisibility(View.GONE);
                        }
                        else
                        {
                            newsAdapter.newsModels.clear();
                            newsAdapter.notifyDataSetChanged();
                            tvNoData.setVisibility(View.VISIBLE);
                            progressNews.setVisibility(View.GONE);
                        }
                    }
                    else
                    {
                        // A false status hides the progress bar and shows a toast, but the
                        // previous type's rows stay on screen.
                        progressNews.setVisibility(View.GONE);
                        Toast.makeText(NotificationAnnounceActivity.this, "Something Went Wrong", Toast.LENGTH_SHORT).show();
                    }
                }
                catch (Exception e)
                {
                    // On an exception, the rows and tvNoData are left unchanged; only the stack
                    // trace is printed.
                    progressNews.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<NewsResponse> call, Throwable t) {
                progressNews.setVisibility(View.GONE);
            }
        });
    }
    private void CallCountAPI() {
        // Runs independently of the other two requests and shows no progress bar.
        NotificationListInterface notificationListInterface=APIClient.getClient().create(NotificationListInterface.class);
        Call<NotificationCountResponse> notificationCountResponseCall=notificationListInterface.CallNotificationCount(PreferenceManager.getStudentValue(this));
        notificationCountResponseCall.enqueue(new Callback<NotificationCountResponse>() {
            @Override
            public void onResponse(Call<NotificationCountResponse> call, Response<NotificationCountResponse> response) {
                try
                {
                    if(response.body().isStatus())
                    {
                        if(response.body().getData().size()>0)
                        {
                            // The count arrives as a string. It is parsed only to test for zero
                            // and otherwise shown as sent, so "3" sets the badge text to 3. A
                            // non-numeric value, or a badge view that is still null, throws, and
                            // the catch leaves the badge unchanged.
                            if(Integer.parseInt(response.body().getData().get(0).getCount())==0)
                            {
                                // INVISIBLE, unlike GONE, hides the badge but keeps its space in
                                // the layout.
                                BottomNavigationActivity.tvNotificationCount.setVisibility(View.INVISIBLE);
                            }
                            else
                            {
                                BottomNavigationActivity.tvNotificationCount.setVisibility(View.VISIBLE);
                                BottomNavigationActivity.tvNotificationCount.setText(response.body().getData().get(0).getCount());
                            }
                        }
                        else {
                            BottomNavigationActivity.tvNotificationCount.setVisibility(View.INVISIBLE);
                        }
                    }
                    else {
                        BottomNavigationActivity.tvNotificationCount.setVisibility(View.INVISIBLE);
                    }
                }
                catch (Exception e)
                {

                }
            }

            // A failed count request leaves the badge exactly as it was.
            @Override
            public void onFailure(Call<NotificationCountResponse> call, Throwable t) {

            }
        });

    }
}
