/*
 * Stand-in for Google Analytics (not served here), named as the app calls it. It keeps no hits
 * and sends none.
 */
package com.google.android.gms.analytics;

import java.util.Map;

/** A tracker. */
public class Tracker {

    /** Sets the screen name of the hits that follow. */
    public void setScreenName(String screenName) {
    }

    /** Sends a hit. */
    public void send(Map<String, String> hit) {
    }
}
