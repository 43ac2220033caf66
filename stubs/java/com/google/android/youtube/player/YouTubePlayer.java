/*
 * Stand-in for the YouTube Android Player API (not served here), named as the app calls it. It
 * plays nothing: the player keeps only whether it plays, and tells its listener of full screen.
 */
package com.google.android.youtube.player;

public interface YouTubePlayer {

    /** Cues a video without playing it. */
    void a(String videoId);

    /** Loads a video and plays it. */
    void b(String videoId);

    /** Shows or hides the full-screen button. */
    void b(boolean show);

    /** Enters or leaves full screen. */
    void a(boolean fullscreen);

    /** Releases the player. */
    void a();

    /** Pauses. */
    void b();

    /** Whether a video is playing. */
    boolean c();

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
