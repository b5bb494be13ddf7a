/*
 * Shows a full-screen view of a PDF whose address arrives in the "URL" intent extra. initUI passes
 * that address to an online document viewer loaded in a WebView, and onClick handles the back and
 * home icons.
 */
package com.calvevia.guru.sowdambikaa.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.calvevia.guru.sowdambikaa.BottomNavigation.BottomNavigationActivity;
import com.calvevia.guru.sowdambikaa.R;

public class PDFActivity extends AppCompatActivity implements View.OnClickListener {

    String strURL,strSubject;
    WebView wb;
    ImageView ivDownload,ivBack,ivHome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_pdf);
        initUI();
    }

    private void initUI() {
        wb = (WebView) findViewById(R.id.webView);
        ivBack = (ImageView)findViewById(R.id.ivBack);
        ivHome = (ImageView)findViewById(R.id.ivHome);
        strURL = getIntent().getStringExtra("URL");
        // Setting a WebViewClient keeps page navigation inside this WebView instead of handing
        // links to an outside browser.
        wb.setWebViewClient(new WebViewClient());
        // The embedded viewer page needs JavaScript to render the document.
        wb.getSettings().setJavaScriptEnabled(true);
        wb.getSettings().setLoadsImagesAutomatically(true);
        wb.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // The extra is appended as the viewer's url parameter exactly as received.
        wb.loadUrl("https://docs.google.com/gview?embedded=true&url=" + strURL);
        ivBack.setOnClickListener(this);
        ivHome.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.ivHome:
                Intent intent = new Intent(PDFActivity.this,BottomNavigationActivity.class);
                // Clears the back stack so Back from the home screen does not return to the PDF.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
        }
    }
}
