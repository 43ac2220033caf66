/*
 * Stand-in for the YouTube Android Player API (not served here), named as the app calls it. It
 * plays nothing: the player keeps only whether it plays, and tells its listener of full screen.
 */
package com.google.android.youtube.player;

public interface YouTubePlayer {

    /** Cues a video without playing it. */
    void cueVideo(String videoId);

    /** Loads a video and plays it. */
    void loadVideo(String videoId);

    /** Shows or hides the full-screen button. */
    void setShowFullscreenButton(boolean show);

    /** Enters or leaves full screen. */
    void setFullscreen(boolean fullscreen);

    /** Releases the player. */
    void release();

    /** Pauses. */
    void pause();

    /** Whether a video is playing. */
    boolean isPlaying();

    void setOnFullscreenListener(OnFullscreenListener listener);

    void setPlayerStyle(PlayerStyle style);

    enum PlayerStyle {
        MINIMAL
    }

    interface Provider {
    }

    interface OnFullscreenListener {
        void onFullscreen(boolean fullscreen);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }
}
