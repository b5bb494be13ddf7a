// Stand-in for the YouTube Android Player API (not served by any registry): keeps what the app gives it.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
