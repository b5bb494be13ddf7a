/*
 * Shows a post-exam screen that displays the school logo and sends the user to the
 * bottom-navigation home whichever way they leave. The logo comes from a Base64 string kept in
 * preferences, with a bundled drawable used when that string is empty. The home icon, the back
 * icon and the system back action all start the home activity with its task cleared, so this
 * screen is not kept behind it.
 */
package com.calvevia.guru.sowdambikaa.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.calvevia.guru.sowdambikaa.BottomNavigation.BottomNavigationActivity;
import com.calvevia.guru.sowdambikaa.PreferenceManager.PreferenceManager;
import com.calvevia.guru.sowdambikaa.R;

public class ExamSuccessActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView ivBack,ivHome,ivLogo;
    String strSchoolLogo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_success);
        initUI();
    }

    private void initUI() {
        ivLogo=findViewById(R.id.ivLogo);
        ivHome=findViewById(R.id.ivHome);
        ivBack=findViewById(R.id.ivBack);

        // Any failure while reading or decoding the logo, such as a null preference value reaching
        // equalsIgnoreCase, is swallowed and leaves ivLogo as the layout set it.
        try {
            strSchoolLogo = PreferenceManager.getSchoolLogo(this);
            if (strSchoolLogo.equalsIgnoreCase("")) {
                ivLogo.setImageResource(R.drawable.icc_sow_log);
            } else {
                byte[] decodedString = Base64.decode(strSchoolLogo, Base64.DEFAULT);
                // If the decoded bytes are not an image, decodeByteArray returns null and the logo
                // view is left empty.
                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                ivLogo.setImageBitmap(decodedByte);
            }
        }
        catch (Exception ignored)
        {

        }

        ivHome.setOnClickListener(this);
        ivBack.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // The activity finishes first, then the home screen starts as the root of a fresh task.
        super.onBackPressed();
        Intent inBottom = new Intent(this, BottomNavigationActivity.class);
        inBottom.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(inBottom);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.ivHome:
                Intent inBottom = new Intent(this, BottomNavigationActivity.class);
                inBottom.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(inBottom);
                break;
            // Back goes to the home screen exactly as home does, not to the previous screen.
            case R.id.ivBack:
                Intent in=new Intent(this,BottomNavigationActivity.class);
                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(in);
        }
    }
}
