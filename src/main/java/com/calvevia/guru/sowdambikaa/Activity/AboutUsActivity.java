/*
 * Shows the school's About Us text and its logo on a full-screen page. initUI binds the views,
 * starts two independent Retrofit requests and sets the header logo from a Base64 string stored in
 * preferences. One request fills tvAboutUs; the other decodes Base64 logo strings into ivLogo and
 * alone drives the progress bar. Both callbacks swallow errors, so a failed request leaves its
 * view as laid out; the back and home buttons route through onClick.
 */
package com.calvevia.guru.sowdambikaa.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.calvevia.guru.sowdambikaa.API.APIClient;
import com.calvevia.guru.sowdambikaa.API.Interface.AboutUsInterface;
import com.calvevia.guru.sowdambikaa.API.Interface.DashboardImageInterface;
import com.calvevia.guru.sowdambikaa.API.Model.DashboardImageModel;
import com.calvevia.guru.sowdambikaa.API.Response.AboutUsResponse;
import com.calvevia.guru.sowdambikaa.API.Response.DashboardImageResponse;
import com.calvevia.guru.sowdambikaa.BottomNavigation.BottomNavigationActivity;
import com.calvevia.guru.sowdambikaa.PreferenceManager.PreferenceManager;
import com.calvevia.guru.sowdambikaa.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class AboutUsActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView ivLogo,ivLogoHeader;
    ProgressBar progressBar;
    TextView tvAboutUs;
    /**
     * Last About Us text received; it is set only in the CallAboutUsAPI callback.
     */
    String about;
    private ArrayList<DashboardImageModel> dashboardImageModels = new ArrayList<>();
    ImageView ivBack;
    ImageView ivHome;
    String strSchoolLogo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both window calls must come before setContentView, since Android rejects window feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_about_us);

        initUI();

    }

    private void initUI() {

        ivLogo=findViewById(R.id.ivLogo);
        progressBar=findViewById(R.id.progressBar);
        tvAboutUs=findViewById(R.id.tvAboutUs);
        ivBack=findViewById(R.id.ivBack);
        ivHome=findViewById(R.id.ivHome);
        ivLogoHeader=findViewById(R.id.ivLogoHeader);


        ivBack.setOnClickListener(this);
        ivHome.setOnClickListener(this);


        /******* CallAboutUs API ***********/
        CallAboutUsAPI();

        /********* CallProfileImageAPI *******/
        CallProfileImageAPI();

        /*********** Logo ************/
        try {
            // If getSchoolLogo returns null, equalsIgnoreCase throws and the empty catch leaves
            // the header with its layout image.
            strSchoolLogo = PreferenceManager.getSchoolLogo(this);
            if (strSchoolLogo.equalsIgnoreCase("")) {
                ivLogoHeader.setImageResource(R.drawable.icc_sow_log);
            } else {
                // Base64.decode throws on malformed input, which the catch absorbs; BitmapFactory
                // returns null for bytes it cannot read as an image, and that null clears the
                // header image.
                byte[] decodedString = Base64.decode(strSchoolLogo, Base64.DEFAULT);
                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                ivLogoHeader.setImageBitmap(decodedByte);
            }
        }catch (Exception e){

        }

    }

    /**************** Logo API ************/
    private void CallProfileImageAPI() {

        // Only this request shows and hides the progress bar; the About Us request runs in
        // parallel without touching it, so the bar can vanish while the text is still loading.
        progressBar.setVisibility(View.VISIBLE);
        Retrofit retrofit = APIClient.getClient();
        DashboardImageInterface dashboardImageInterface = retrofit.create(DashboardImageInterface.class);
        String Student_Id = PreferenceManager.getStudentValue(this);

        Call<DashboardImageResponse> listCall = dashboardImageInterface.callDashboardImageAPI(Student_Id);
        listCall.enqueue(new Callback<DashboardImageResponse>() {
            @Override
            public void onResponse(Call<DashboardImageResponse> call, Response<DashboardImageResponse> response) {
                try {
                    // A non-2xx reply gives a null body, so this throws and the catch still hides
                    // the bar.
                    if (response.body().isStatus()) {
                        progressBar.setVisibility(View.GONE);
                        if (response.body().getData().size() > 0) {
                            dashboardImageModels = response.body().getData();
                            // Every entry writes ivLogo in turn, so with several entries the last
                            // one decides the image; an empty logo string falls back to the
                            // bundled drawable.
                            for (int i = 0; i < dashboardImageModels.size(); i++) {
                                String logo = dashboardImageModels.get(i).getLogo();
                                if (logo.equalsIgnoreCase("")) {
                                    ivLogo.setImageResource(R.drawable.icc_sow_log);
                                } else {
                                    byte[] decodedString = Base64.decode(dashboardImageModels.get(i).getLogo(), Base64.DEFAULT);
                                    Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                                    ivLogo.setImageBitmap(decodedByte);
                                }

                            }
                        } else {
                            progressBar.setVisibility(View.GONE);
                        }
                    } else {
                        progressBar.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<DashboardImageResponse> call, Throwable t) {
                // A network or parse failure only hides the bar; ivLogo keeps its layout image.
                progressBar.setVisibility(View.GONE);

            }
        });
    }

    /******** CallAboutUs API ***********/
    private void CallAboutUsAPI() {

        Retrofit retrofit = APIClient.getClient();
        AboutUsInterface aboutUsInterface = retrofit.create(AboutUsInterface.class);
        String Student_Id = PreferenceManager.getStudentValue(this);

        // Sends the stored student id with the fixed second argument "2"; Retrofit delivers both
        // callbacks on the main thread, so they can touch views directly.
        Call<AboutUsResponse> listCall = aboutUsInterface.CallAboutUS(Student_Id, "2");
        listCall.enqueue(new Callback<AboutUsResponse>() {
            @Override
            public void onResponse(Call<AboutUsResponse> call, Response<AboutUsResponse> response) {
                try {
                    // A null body throws into the empty catch, so tvAboutUs silently keeps its
                    // previous text.
                    if (response.body().isStatus()) {
                        about = response.body().getData();
                        tvAboutUs.setText(about);
                        tvAboutUs.postInvalidate();
                    } else {
                        // Only a reply with status false shows this toast; failures and exceptions
                        // show nothing.
                        Toast.makeText(AboutUsActivity.this, "No Results Found", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<AboutUsResponse> call, Throwable t) {

            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar home item goes back, then still falls through to the superclass result.
        switch (item.getItemId()) {
            case android.R.id.home:
                this.onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.ivHome:
                // NEW_TASK with CLEAR_TASK drops this activity and everything under it, so
                // BottomNavigationActivity starts as the only one in a fresh task and back will
                // not return here.
                Intent intent = new Intent(this, BottomNavigationActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;

        }

    }

}
