package com.calvevia.guru.sowdambikaa.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.calvevia.guru.sowdambikaa.R;

/**
 * Only inflates its layout. No views are bound and no data is loaded.
 */
public class AnswerReportActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_report);

    }
}
