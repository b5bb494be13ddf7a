/*
 * Lists the current student's notifications on a full-screen page, under a header built from the
 * first AdminApplication profile entry and the stored school logo. initUI binds the views, sets
 * both icon listeners, starts the notification request and then attaches NotificationListAdapter.
 * It passes this activity to the adapter as the RefershMethod, so the adapter can ask for a reload
 * through refreshMethod. The request callback replaces or clears the adapter's list and toggles
 * the progress bar and tvNoData. The back icon, the system back button and the home icon all lead
 * to BottomNavigationActivity in a new, cleared task.
 */
package com.calvevia.guru.sowdambikaa.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvevia.guru.sowdambikaa.API.APIClient;
import com.calvevia.guru.sowdambikaa.API.Interface.NotificationListInterface;
import com.calvevia.guru.sowdambikaa.API.Model.NotificationListModel;
import com.calvevia.guru.sowdambikaa.API.Model.ProfileModel;
import com.calvevia.guru.sowdambikaa.API.Response.NotificationListResponse;
import com.calvevia.guru.sowdambikaa.Adapter.NotificationListAdapter;
import com.calvevia.guru.sowdambikaa.BottomNavigation.BottomNavigationActivity;
import com.calvevia.guru.sowdambikaa.Common.AdminApplication;
import com.calvevia.guru.sowdambikaa.Interface.RefershMethod;
import com.calvevia.guru.sowdambikaa.PreferenceManager.PreferenceManager;
import com.calvevia.guru.sowdambikaa.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationActivity extends AppCompatActivity implements View.OnClickListener, RefershMethod {

    RecyclerView rvNotificationList;
    NotificationListAdapter notificationListAdapter;
    ArrayList<NotificationListModel> notificationListModels=new ArrayList<>();
    ProgressBar progressbar;
    TextView tvNoData;
    ImageView ivBack,ivHome,ivLogo,ivUser;
    TextView tvStudentName,tvStudentAdminNo;
    ArrayList<ProfileModel> tempProfileModels=new ArrayList<>();
    String strSchoolLogo,strGetProfileImage;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView adds any content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_notification);
        initUI();
    }

    private void initUI() {
        rvNotificationList=findViewById(R.id.rvNotificationList);
        progressbar=findViewById(R.id.progressbar);
        tvNoData=findViewById(R.id.tvNoData);
        ivBack=findViewById(R.id.ivBack);
        ivHome=findViewById(R.id.ivHome);
        tvStudentName=findViewById(R.id.tvStudentName);
        tvStudentAdminNo=findViewById(R.id.tvStudentAdminNo);
        ivLogo=findViewById(R.id.ivLogo);
        ivUser=findViewById(R.id.ivUser);
        ivBack.setOnClickListener(this);
        ivHome.setOnClickListener(this);
        //NotificationListAPI
        CallNotificationListAPI();
        //Adapter
        notificationListAdapter=new NotificationListAdapter(notificationListModels,this,this);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        rvNotificationList.setLayoutManager(linearLayoutManager1);
        rvNotificationList.setAdapter(notificationListAdapter);
        try
        {

            // Only entry 0 is read. An empty list or a null field throws, and the empty catch then
            // skips the rest of the header, including the logo.
            tempProfileModels = AdminApplication.getInstance().getProfileModelArrayList();
            tvStudentName.setText(tempProfileModels.get(0).getStudentName());
            tvStudentAdminNo.setText(tempProfileModels.get(0).getClassName() + "-" + tempProfileModels.get(0).getSecName());
            strGetProfileImage = tempProfileModels.get(0).getStudentImagePath();
            // Unlike the exam screen, an empty photo string hides ivUser instead of showing a
            // placeholder.
            if (strGetProfileImage.length() > 0) {
                byte[] imageBytes = Base64.decode(strGetProfileImage, Base64.DEFAULT);
                Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                ivUser.setImageBitmap(bitmap);
            } else {
                ivUser.setVisibility(View.GONE);
            }
           // GetLogo
            strSchoolLogo = PreferenceManager.getSchoolLogo(NotificationActivity.this);
            // With no stored logo, the bundled school icon is shown; otherwise the Base64 string
            // is decoded to a bitmap.
            if (strSchoolLogo.equalsIgnoreCase("")) {
                ivLogo.setImageResource(R.drawable.icc_sow_log);
            } else {
                byte[] decodedString = Base64.decode(strSchoolLogo, Base64.DEFAULT);
                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                ivLogo.setImageBitmap(decodedByte);
            }
        }
        catch (Exception e)
        {

        }
    }

    /**
     * Fetches notifications for the student value. Every reply path hides the progress bar, and
     * onFailure also shows tvNoData and a toast.
     */
    private void CallNotificationListAPI() {
        // The progress bar is shown again on each refresh, because refreshMethod calls back into
        // this method.
        progressbar.setVisibility(View.VISIBLE);
        NotificationListInterface notificationListInterface=APIClient.getClient().create(NotificationListInterface.class);
        Call<NotificationListResponse> notificationListResponseCall=notificationListInterface.callNotificationListAPI(PreferenceManager.getStudentValue(this));
        notificationListResponseCall.enqueue(new Callback<NotificationListResponse>() {
            @Override
            public void onResponse(Call<NotificationListResponse> call, Response<NotificationListResponse> response) {
                try
                {
                    // Retrofit gives a null body for a non-success HTTP reply, so that case throws
                    // here and is handled by the catch.
                    if(response.body().isStatus())
                    {
                        progressbar.setVisibility(View.GONE);
                        if(response.body().getData().size()>0)
                        {
                            // The adapter's list field is swapped for the server list. Later clear
                            // calls therefore empty the server list, not the activity's
                            // notificationListModels.
                            notificationListAdapter.notificationListModels=response.body().getData();
                            notificationListAdapter.notifyDataSetChanged();
                            progressbar.setVisibility(View.GONE);
                        }
                        else {
                            // A successful reply with no rows is handled like a false status: the
                            // rows are cleared and tvNoData is shown.
                            notificationListAdapter.notificationListModels.clear();
                            notificationListAdapter.notifyDataSetChanged();
                            progressbar.setVisibility(View.GONE);
                            tvNoData.setVisibility(View.VISIBLE);
                        }
                    }
                    else {
                        progressbar.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
                        notificationListAdapter.notificationListModels.clear();
                        notificationListAdapter.notifyDataSetChanged();
                    }
                }
                catch (Exception e)
                {
                    // The catch clears the rows but, unlike the false-status branch, leaves
                    // tvNoData as it was.
                    progressbar.setVisibility(View.GONE);
                    notificationListAdapter.notificationListModels.clear();
                    notificationListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<NotificationListResponse> call, Throwable t) {
                progressbar.setVisibility(View.GONE);
                tvNoData.setVisibility(View.VISIBLE);
                Toast.makeText(NotificationActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.ivBack:
                // The back icon does the same as home: it drops this screen and anything under it
                // and starts BottomNavigationActivity fresh in a new task.
                Intent intent1=new Intent(NotificationActivity.this, BottomNavigationActivity.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent1);
                break;
            case R.id.ivHome:
                Intent intent=new Intent(NotificationActivity.this, BottomNavigationActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void refreshMethod() {
        // The old rows are cleared first, so they disappear while the new request runs; the reply
        // then refills the list or leaves it empty.
        notificationListAdapter.notificationListModels.clear();
        notificationListAdapter.notifyDataSetChanged();
        CallNotificationListAPI();
    }

    @Override
    public void onBackPressed() {
        // The super call finishes this activity. The cleared-task start below then leaves
        // BottomNavigationActivity as the only screen.
        super.onBackPressed();
        Intent intent1=new Intent(NotificationActivity.this, BottomNavigationActivity.class);
        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent1);
    }
}
