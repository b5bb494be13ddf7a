/*
 * Displays a document whose address arrives in the "URL" intent extra inside a full-screen
 * WebView. It does this by loading the Google Docs viewer with that address as its url parameter.
 * The header shows the school logo decoded from Base64 preferences, falling back to a bundled
 * drawable when the stored string is empty. The Download button hands the raw address to another
 * app through ACTION_VIEW, and Home restarts the bottom navigation screen on a cleared task.
 */
package com.calvevia.guru.sowdambikaa.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.calvevia.guru.sowdambikaa.BottomNavigation.BottomNavigationActivity;
import com.calvevia.guru.sowdambikaa.PreferenceManager.PreferenceManager;
import com.calvevia.guru.sowdambikaa.R;

public class WebviewActivity extends AppCompatActivity implements View.OnClickListener {
    WebView wb;
    ImageView ivBack, ivHome, ivDownload, ivLogo;
    String strURL, strSchoolLogo, strSubject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_webview);
        initUI();
    }

    private void initUI() {
        wb = findViewById(R.id.webView);
        ivBack = findViewById(R.id.ivBack);
        ivHome = findViewById(R.id.ivHome);
        ivDownload = findViewById(R.id.ivDownload);
        ivLogo = findViewById(R.id.ivLogo);
        strURL = getIntent().getStringExtra("URL");
        strSubject = getIntent().getStringExtra("SUBJECT");

        // Force links to be opened inside WebView and not in Default Browser
        wb.setWebViewClient(new WebViewClient());
        // JavaScript and automatic image loading are turned on for the viewer page loaded below.
        wb.getSettings().setJavaScriptEnabled(true);
        wb.getSettings().setLoadsImagesAutomatically(true);
        wb.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // If the URL extra is missing, string concatenation appends the text "null" and the viewer
        // receives that as the document address.
        wb.loadUrl("https://docs.google.com/gview?embedded=true&url="+strURL);
        ivBack.setOnClickListener(this::onClick);
        ivHome.setOnClickListener(this::onClick);
        ivDownload.setOnClickListener(this::onClick);
        try {
            // Any exception here, including a null preference value or invalid Base64, is
            // swallowed and leaves the layout's default logo.
            strSchoolLogo = PreferenceManager.getSchoolLogo(WebviewActivity.this);
            if (strSchoolLogo.equalsIgnoreCase("")) {
                ivLogo.setImageResource(R.drawable.icc_sow_log);
            } else {
                byte[] decodedString = Base64.decode(strSchoolLogo, Base64.DEFAULT);
                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                ivLogo.setImageBitmap(decodedByte);
            }
        }catch (Exception e){

        }

    }

    private class HelloWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false; // Returning True means that application wants to leave the current WebView and handle the url itself, otherwise return false.

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack: {
                onBackPressed();
                break;
            }


            // The raw address, not the viewer URL, is opened by whichever app handles ACTION_VIEW.
            // If no app can handle it, startActivity throws ActivityNotFoundException, which is
            // not caught here.
            case R.id.ivDownload: {
                String Url = strURL;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(Url));
                startActivity(intent);
                break;
            }

            case R.id.ivHome: {
                Intent intent = new Intent(WebviewActivity.this, BottomNavigationActivity.class);
                // NEW_TASK with CLEAR_TASK removes this screen and everything else in the task
                // before the home screen starts.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
            }
        }
    }
}
