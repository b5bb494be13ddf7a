/*
 * Plays one YouTube video full-screen, taking the video id from the "VIDEO" intent extra. onCreate
 * sets the window to no-title and full-screen before inflating the layout. initUI then styles the
 * header, wires Back and Home, and initializes the player view. The video loads from the
 * initialization-success callback, so strVideo must be set before initUI runs.
 */
package com.calvevia.guru.sowdambikaa.Activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.calvevia.guru.sowdambikaa.BottomNavigation.BottomNavigationActivity;
import com.calvevia.guru.sowdambikaa.R;

public class ViewVideoActivity extends YouTubeBaseActivity implements View.OnClickListener {
    String strVideo;
    private YouTubePlayerView youTubePlayerView;
    TextView tvTitle;
    ImageView ivBack, ivHome,ivBackWard;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView, or the framework throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_view_video);
        strVideo = getIntent().getStringExtra("VIDEO");
        initUI();

    }


    private void initUI() {
        youTubePlayerView = findViewById(R.id.youtube_player_view);
        tvTitle = findViewById(R.id.tvVideoTag);
        // The font path must exist under the app's assets, otherwise createFromAsset throws a
        // RuntimeException and the screen fails to open.
        Typeface tfQuickSand = Typeface.createFromAsset(getAssets(),"font/quicksand_regular.ttf");
        tvTitle.setTypeface(tfQuickSand);
        tvTitle.setText("Video");
        ivBack = findViewById(R.id.ivBack);
        ivHome = findViewById(R.id.ivHome);
        ivBack.setOnClickListener(this::onClick);
        ivHome.setOnClickListener(this::onClick);
        initializeYoutubePlayer();
    }

    private void initializeYoutubePlayer() {
        youTubePlayerView.initialize("YOUR_YOUTUBE_API_KEY", new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean b) {
                // The flag is the player's wasRestored value. The video is only loaded on a fresh
                // player, because a restored player resumes its previous state.
                if (!b) {
                    youTubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
                    youTubePlayer.loadVideo(strVideo);
                }
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack: {
                onBackPressed();
                break;
            }
            case R.id.ivHome: {
                Intent intent = new Intent(ViewVideoActivity.this, BottomNavigationActivity.class);
                // Clears the whole task before starting the home screen, so this player is not
                // left on the back stack.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
            }

        }
    }
}
