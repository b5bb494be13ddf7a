// Stand-in for the YouTube Android Player API (not served by any registry): keeps what the app gives it.
package com.google.android.youtube.player;

public class YouTubePlayer {
    public interface Provider {
    }

    public interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    public enum PlayerStyle {
        DEFAULT
    }

    private String videoId;
    private PlayerStyle playerStyle;

    YouTubePlayer() {
    }

    public void loadVideo(String videoId) {
        this.videoId = videoId;
    }

    public void setPlayerStyle(PlayerStyle playerStyle) {
        this.playerStyle = playerStyle;
    }

    public String getVideoId() {
        return videoId;
    }

    public PlayerStyle getPlayerStyle() {
        return playerStyle;
    }
}
