/*
 * Shows a news list for the student id stored in preferences, filtered by an information type
 * picked from a spinner. Creating the view starts three Retrofit requests: the type list, which
 * fills the spinner; the notification count, which sets the badge text view held statically by
 * BottomNavigationActivity; and, once the spinner reports a selection, the news list for that
 * type's id. Retrofit delivers the callbacks on the main thread after initUI returns, so the views
 * and adapters exist by the time responses arrive. The type and news requests share one progress
 * bar, and each of their callbacks hides it on every outcome.
 */
package com.calvevia.guru.sowdambikaa.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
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

public class NewsFragment extends Fragment {

    private View view;
    private RecyclerView rvNews;
    private NewsAdapter newsAdapter;
    /**
     * Backing list handed to NewsAdapter at creation; later updates go through the adapter's own
     * newsModels field.
     */
    private ArrayList<NewsModel> newsModels = new ArrayList<>();
    private TextView tvNoData;
    ProgressBar progressNews;
    /**
     * Replaced by the server's type list, so position i here matches position i in strInfoTypeList
     * and in the spinner.
     */
    ArrayList<InfoTypeListModel> infoTypeListModels = new ArrayList<>();
    Spinner spType;
    /**
     * Id of the type last picked in the spinner; it is only passed on to the news request.
     */
    String strTypeId;
    /**
     * Spinner labels, appended in the same order as infoTypeListModels; it starts empty, so the
     * spinner has no entries until the type list arrives.
     */
    ArrayList<String> strInfoTypeList = new ArrayList<>();
    ArrayAdapter infoTypeListAdapter;

    public NewsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        initUI(view);

        return view;
    }

    private void initUI(View view) {
        progressNews = view.findViewById(R.id.progressbarNews);
        // Enqueued before the spinner adapter is built below; the response comes back only after
        // initUI has finished, so infoTypeListAdapter is already set when the callback uses it.
        CallInfoTypeList();
        rvNews = view.findViewById(R.id.rvNews);
        tvNoData = view.findViewById(R.id.tvNoData);
        spType = view.findViewById(R.id.spType);
        // Starts with the empty newsModels list; rows appear only when the news callback gives the
        // adapter a new list.
        newsAdapter = new NewsAdapter(getActivity(), newsModels);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvNews.setLayoutManager(linearLayoutManager);
        rvNews.setAdapter(newsAdapter);
        // Refreshes the bottom navigation badge each time this view is created.
        CallCountAPI();

        // Wraps strInfoTypeList directly, so adding names to that list and calling
        // notifyDataSetChanged updates the spinner.
        infoTypeListAdapter = new ArrayAdapter(getActivity(), R.layout.spinner_item, strInfoTypeList);
        infoTypeListAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spType.setAdapter(infoTypeListAdapter);
        spType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The position indexes infoTypeListModels because both lists were filled in one
                // loop; the spinner also reports its first selection once items appear, so the
                // first type's news loads without a tap.
                strTypeId = infoTypeListModels.get(i).getId();
                CallNewsListAPI(strTypeId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    private void CallInfoTypeList() {
        progressNews.setVisibility(View.VISIBLE);
        NewsInterface newsInterface = APIClient.getClient().create(NewsInterface.class);
        Call<InfoTypeListResponse> call = newsInterface.CallInfoTypeListAPI(PreferenceManager.getStudentValue(getActivity()));
        call.enqueue(new Callback<InfoTypeListResponse>() {
            @Override
            public void onResponse(Call<InfoTypeListResponse> call, Response<InfoTypeListResponse> response) {
                try {
                    // A null body from a non-2xx reply throws here, and the catch hides the progress
                    // bar and shows a toast.
                    if (response.body().isStatus()) {
                        progressNews.setVisibility(View.GONE);
                        if (response.body().getData().size() > 0) {
                            progressNews.setVisibility(View.GONE);
                            // The server list becomes the model source, and names are appended to
                            // the label list in order; for example, types A and B give labels A
                            // and B at positions 0 and 1.
                            infoTypeListModels = response.body().getData();
                            for (int i = 0; i < infoTypeListModels.size(); i++) {
                                strInfoTypeList.add(infoTypeListModels.get(i).getName());
                            }
                            infoTypeListAdapter.notifyDataSetChanged();
                        } else {
                            progressNews.setVisibility(View.GONE);
                        }

                    } else {
                        progressNews.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    progressNews.setVisibility(View.GONE);
                    Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<InfoTypeListResponse> call, Throwable t) {
                progressNews.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Loads news for one type id and the stored student id, then shows either the rows or the
     * empty-state text.
     */
    private void CallNewsListAPI(String strType) {
        progressNews.setVisibility(View.VISIBLE);
        NewsInterface newsInterface = APIClient.getClient().create(NewsInterface.class);
        Call<NewsResponse> newsResponseCall = newsInterface.CallNewNewList(PreferenceManager.getStudentValue(getActivity()), strType);
        newsResponseCall.enqueue(new Callback<NewsResponse>() {
            @Override
            public void onResponse(Call<NewsResponse> call, Response<NewsResponse> response) {
                try {
                    if (response.body().isNewsStatus()) {
                        progressNews.setVisibility(View.GONE);
                        if (response.body().getData().size() > 0) {
                            progressNews.setVisibility(View.GONE);
                            // Empties the current list, points the adapter at the new one and then
                            // redraws.
                            newsAdapter.newsModels.clear();
                            newsAdapter.newsModels = response.body().getData();
                            newsAdapter.notifyDataSetChanged();
                            tvNoData.setVisibility(View.GONE);
                        } else {
                            progressNews.setVisibility(View.GONE);
                            // An empty result clears the rows and shows tvNoData, while a false
                            // status keeps the previous rows and only shows a toast.
                            newsAdapter.newsModels.clear();
                            newsAdapter.notifyDataSetChanged();
                            tvNoData.setVisibility(View.VISIBLE);
                        }

                    } else {
                        progressNews.setVisibility(View.GONE);
                        // A false status or an exception shows a toast. Network failures just hide
                        // the progress bar.
                        Toast.makeText(getActivity(), "Something Went Wrong", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    progressNews.setVisibility(View.GONE);
                    e.printStackTrace();
                    // Any exception, such as a null body from an error reply, leaves an empty list
                    // with the no-data text.
                    newsAdapter.newsModels.clear();
                    newsAdapter.notifyDataSetChanged();
                    tvNoData.setVisibility(View.VISIBLE);
                    Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<NewsResponse> call, Throwable t) {
                // A network failure keeps the earlier rows and shows no message.
                progressNews.setVisibility(View.GONE);

            }
        });
    }

    /*
     *
     * API Integration
     *
     * */
    private void CallCountAPI() {
        // Fetches the count for the stored student and sets BottomNavigationActivity's static
        // badge; it does not touch this fragment's views.
        NotificationListInterface notificationListInterface = APIClient.getClient().create(NotificationListInterface.class);
        Call<NotificationCountResponse> call = notificationListInterface.CallNotificationCount
                (PreferenceManager.getStudentValue(getActivity()));
        call.enqueue(new Callback<NotificationCountResponse>() {
            @Override
            public void onResponse(Call<NotificationCountResponse> call, Response<NotificationCountResponse> response) {
                // A non-numeric count or a null body throws into the empty catch, which leaves the
                // badge as it was.
                try {
                    // A false status or empty data hides the badge with INVISIBLE, which keeps its
                    // layout space.
                    if (response.body().isStatus() == true) {
                        if (response.body().getData().size() > 0) {
                            // Only the first data entry is read: a count of "0" hides the badge,
                            // and "5" shows it with the text "5".
                            if (Integer.parseInt(response.body().getData().get(0).getCount()) ==0) {
                                BottomNavigationActivity.tvNotificationCount.setVisibility(View.INVISIBLE);
                            } else {
                                BottomNavigationActivity.tvNotificationCount.setVisibility(View.VISIBLE);
                                // The raw string is shown, not the parsed number, so "07" displays
                                // as "07".
                                BottomNavigationActivity.tvNotificationCount.setText(response.body().getData().get(0).getCount());
                            }
                        } else {
                            BottomNavigationActivity.tvNotificationCount.setVisibility(View.INVISIBLE);
                        }

                    } else {
                        BottomNavigationActivity.tvNotificationCount.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception e) {
                }
            }

            // A network failure also leaves the badge unchanged.
            @Override
            public void onFailure(Call<NotificationCountResponse> call, Throwable t) {

            }
        });

    }
}
