/*
 * Stand-in for the YouTube Android Player API (not served here), named as the app calls it. It
 * plays nothing: the player keeps the video it was given and its state.
 */
package com.google.android.youtube.player;

/** Why a player could not start. */
public enum YouTubeInitializationResult {
    SERVICE_MISSING
}
