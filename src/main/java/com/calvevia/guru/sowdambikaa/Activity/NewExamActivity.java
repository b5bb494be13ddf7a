/*
 * Shows the current student's exams on a full-screen page, under a header with the student's name,
 * class and section, photo and school logo. onCreate builds the view and initUI wires everything
 * up. initUI starts the exam request, attaches the adapter, sets the click handlers, fills the
 * header from the first AdminApplication profile entry and loads the logo from PreferenceManager.
 * The request callback swaps the adapter's list for the server data and toggles the progress bar
 * and the no-data text. The home icon restarts BottomNavigationActivity in a new, cleared task,
 * while the back icon does a normal back.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvevia.guru.sowdambikaa.API.APIClient;
import com.calvevia.guru.sowdambikaa.API.Interface.ExamListInterface;
import com.calvevia.guru.sowdambikaa.API.Model.ExamListModel;
import com.calvevia.guru.sowdambikaa.API.Model.ProfileModel;
import com.calvevia.guru.sowdambikaa.API.Response.ExamListResponse;
import com.calvevia.guru.sowdambikaa.Adapter.ExamListAdapter;
import com.calvevia.guru.sowdambikaa.BottomNavigation.BottomNavigationActivity;
import com.calvevia.guru.sowdambikaa.Common.AdminApplication;
import com.calvevia.guru.sowdambikaa.PreferenceManager.PreferenceManager;
import com.calvevia.guru.sowdambikaa.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewExamActivity extends AppCompatActivity implements View.OnClickListener {

    RecyclerView rvExamlist;
    ExamListAdapter examListAdapter;
    ArrayList<ExamListModel> examListModels=new ArrayList<>();
    ArrayList<ProfileModel> tempProfileModels=new ArrayList<>();
    ImageView ivLogout,ivHome,ivBack,ivUser,ivLogo;
    private TextView tvStudentName,tvStudentAdminNo;
    TextView tvNoDataFound;
    ProgressBar progressBar;
    String strGetStudentName,strGetStudentAdminNo,strGetProfileImage,strSchoolLogo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature is requested before setContentView, because features cannot be
        // requested once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_new_exam);
        initUI();
    }

    private void initUI() {
        rvExamlist=findViewById(R.id.rvExamlist);
        ivLogout=findViewById(R.id.ivLogout);
        tvNoDataFound=findViewById(R.id.tvNoDataFound);
        progressBar=findViewById(R.id.progressBar);
        ivHome=findViewById(R.id.ivHome);
        ivBack=findViewById(R.id.ivBack);
        tvStudentName=findViewById(R.id.tvStudentName);
        tvStudentAdminNo=findViewById(R.id.tvStudentAdminNo);
        ivUser=findViewById(R.id.ivUser);
        ivLogo=findViewById(R.id.ivLogo);
        //API call
        callExamListAPI();
        //Adapter initiation
        examListAdapter=new ExamListAdapter(examListModels,this);
        // The exam request is already queued when the adapter is built here. Retrofit on Android
        // runs the callback on the main thread after initUI has returned, so examListAdapter is
        // assigned before the callback uses it.
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        rvExamlist.setLayoutManager(linearLayoutManager1);
        rvExamlist.setAdapter(examListAdapter);
        rvExamlist.setNestedScrollingEnabled(false);
        //click Event
        ivBack.setOnClickListener(this);
        ivHome.setOnClickListener(this);
        //get Name,Admno and image
        try
        {
            // Only entry 0 is read. If the list is empty or a field is null, the empty catch below
            // swallows the exception and skips the remaining header steps, including the logo.
            tempProfileModels=AdminApplication.getInstance().getProfileModelArrayList();
            tvStudentName.setText(tempProfileModels.get(0).getStudentName());
            tvStudentAdminNo.setText(tempProfileModels.get(0).getClassName()+"-"+tempProfileModels.get(0).getSecName());
            strGetProfileImage=tempProfileModels.get(0).getStudentImagePath();
            if(strGetProfileImage.length()>0)
            {
                // If the bytes are not an image, decodeByteArray returns null and the view is left
                // blank.
                byte[] imageBytes = Base64.decode(strGetProfileImage, Base64.DEFAULT);
                Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                ivUser.setImageBitmap(bitmap);
            }
            else {
                // An empty photo string shows the bundled placeholder and makes sure the view is
                // visible.
                ivUser.setVisibility(View.VISIBLE);
                ivUser.setImageDrawable(getResources().getDrawable(R.drawable.ic_schlprofile));
            }

            //GetLogo
            strSchoolLogo= PreferenceManager.getSchoolLogo(NewExamActivity.this);
            // With no stored logo, the bundled school icon is shown; otherwise the Base64 string
            // is decoded to a bitmap, as the photo is.
            if(strSchoolLogo.equalsIgnoreCase(""))
            {
                ivLogo.setImageResource(R.drawable.icc_sow_log);
            }
            else
            {
                byte[] decodedString = Base64.decode(strSchoolLogo, Base64.DEFAULT);
                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                ivLogo.setImageBitmap(decodedByte);
            }
        }
        catch (Exception e)
        {

        }
    }

    private void callExamListAPI() {
        // The progress bar shown here is hidden again by every callback branch. The stored student
        // value is the only request argument.
        progressBar.setVisibility(View.VISIBLE);
        ExamListInterface examListInterface=APIClient.getClient().create(ExamListInterface.class);
        Call<ExamListResponse> examListResponseCall=examListInterface.callExamListAPI(PreferenceManager.getStudentValue(this));
        examListResponseCall.enqueue(new Callback<ExamListResponse>() {
            @Override
            public void onResponse(Call<ExamListResponse> call, Response<ExamListResponse> response) {
                try {
                    // Retrofit gives a null body for a non-success HTTP reply, so that case throws
                    // here and the catch shows the no-data text.
                    if(response.body().isStatus()) {
                        progressBar.setVisibility(View.GONE);
                       // A true status with an empty list touches neither the adapter nor
                       // tvNoData, so whatever was on screen stays.
                       if(response.body().getData().size()>0)
                       {
                           // The adapter's list field is replaced, not filled. After this, the
                           // activity's own examListModels is no longer the list on screen.
                           examListAdapter.examListModels=response.body().getData();
                           examListAdapter.notifyDataSetChanged();
                           progressBar.setVisibility(View.GONE);
                           tvNoDataFound.setVisibility(View.GONE);
                       }
                    }
                    else {
                        // Clears whichever list the adapter holds at this point, then shows the
                        // no-data text.
                        examListAdapter.examListModels.clear();
                        examListAdapter.notifyDataSetChanged();
                        progressBar.setVisibility(View.GONE);
                        tvNoDataFound.setVisibility(View.VISIBLE);
                    }
                }
                catch (Exception e)
                {
                    progressBar.setVisibility(View.GONE);
                    tvNoDataFound.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<ExamListResponse> call, Throwable t) {
                // A network failure only hides the progress bar; the rows and the no-data text
                // keep their previous state.
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.ivHome:
                Intent home=new Intent(NewExamActivity.this, BottomNavigationActivity.class);
                // NEW_TASK together with CLEAR_TASK removes this activity and everything below it,
                // so BottomNavigationActivity becomes the only screen in the task.
                home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(home);
                break;
        }
    }
}
