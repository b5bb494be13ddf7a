package com.calvevia.guru.sowdambikaa.Activity;

import com.calvevia.guru.sowdambikaa.R;

/**
 * The exam-finished screen with its own layout, saying the time is up.
 */
public class TimedOutActivity extends ExamSuccessActivity {
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(R.layout.activity_timed_out);
    }
}
