/*
 * Stand-in for the YouTube Android Player API (not served here), named as the app calls it. It
 * plays nothing: the player keeps only whether it plays, and tells its listener of full screen.
 */
package com.google.android.youtube.player;

/** Why a player could not start. */
public enum YouTubeInitializationResult {
}
