/*
 * Shows one homework attachment whose URL arrives in the "Filename" extra. A URL containing an
 * image extension is loaded into ivImageView through Picasso. Any other URL is handed to another
 * app with ACTION_VIEW while this screen shows the web view. Back returns to HomeworkActivity and
 * home goes to BottomNavigationActivity, each in a cleared task.
 */
package com.calvevia.guru.sowdambikaa.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;
import com.calvevia.guru.sowdambikaa.API.Model.ProfileModel;
import com.calvevia.guru.sowdambikaa.BottomNavigation.BottomNavigationActivity;
import com.calvevia.guru.sowdambikaa.PreferenceManager.PreferenceManager;
import com.calvevia.guru.sowdambikaa.R;

import java.util.ArrayList;

public class HomeworkViewMoreActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView ivBack,ivHome,ivImageView,ivLogo;
    WebView wb;
    TextView tvTitleTag;
    String strURL,strSubject,strSchoolLogo;
    ArrayList<ProfileModel> tempProfileModels = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_view_more);
        initUI();
    }

    private void initUI() {
        wb = findViewById(R.id.webView);
        ivBack=findViewById(R.id.ivBack);
        ivHome=findViewById(R.id.ivHome);
        tvTitleTag = findViewById(R.id.tvTitleTag);
        ivImageView = findViewById(R.id.ivImageView);
        ivLogo = findViewById(R.id.ivLogo);
        try{
        tvTitleTag.setText("Homework");
        // A missing extra leaves strURL null, so the contains checks below throw and the catch
        // skips straight to the listeners.
        strURL = getIntent().getStringExtra("Filename");    }    catch (Exception e){}
        try{
        // The test looks for the extension anywhere in the URL and is case-sensitive: "a.png?v=1"
        // is shown here, but "A.PNG" goes to another app.
        if((strURL.contains(".jpg"))||(strURL.contains(".png"))||(strURL.contains(".jpeg"))){
            ivImageView.setVisibility(View.VISIBLE);
            wb.setVisibility(View.GONE);
            Picasso.get().load(strURL).into(ivImageView);
        }
        else{
            // Both branches act alike: the web view is made visible and the URL opens in whatever
            // app handles ACTION_VIEW for it; if none does, the exception is caught below.
            if(strURL.contains("https://portal.example")){
                ivImageView.setVisibility(View.GONE);
                wb.setVisibility(View.VISIBLE);
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(strURL));
                startActivity(intent);
            }else{
                ivImageView.setVisibility(View.GONE);
                wb.setVisibility(View.VISIBLE);
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(strURL));
                startActivity(intent);
            }
        }
        }catch (Exception e){}

        ivBack.setOnClickListener(HomeworkViewMoreActivity.this);
        ivHome.setOnClickListener(HomeworkViewMoreActivity.this);

        try {

            strSchoolLogo = PreferenceManager.getSchoolLogo(HomeworkViewMoreActivity.this);
            // Same logo fallback as the other homework screens: the bundled drawable when the
            // stored value is empty, else Base64-decoded bytes.
            if(strSchoolLogo.equalsIgnoreCase("")) {
                ivLogo.setImageResource(R.drawable.icc_sow_log);
            }else{
                byte[] decodedSchoolLogo = Base64.decode(strSchoolLogo, Base64.DEFAULT);
                Bitmap decodedSchoolByte = BitmapFactory.decodeByteArray(decodedSchoolLogo, 0, decodedSchoolLogo.length);
                ivLogo.setImageBitmap(decodedSchoolByte);
            }
        }catch (Exception ex){

        }

    }



    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ivBack:
                // Back goes to HomeworkActivity rather than the bottom navigation, and the cleared
                // task makes it reload today's homework.
                Intent intent = new Intent(HomeworkViewMoreActivity.this, HomeworkActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
            case R.id.ivHome:

                Intent intent2 = new Intent(HomeworkViewMoreActivity.this, BottomNavigationActivity.class);
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent2);
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key repeats what ivBack does, after finishing this activity.
        super.onBackPressed();
        Intent intent23 = new Intent(HomeworkViewMoreActivity.this, HomeworkActivity.class);
        intent23.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent23);
    }
}
