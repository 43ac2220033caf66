/*
 * Stand-in for Google Analytics (not served here), named as the app calls it. Hits are kept in
 * memory and sent nowhere.
 */
package com.google.android.gms.analytics;

import java.util.Map;

/** A tracker. */
public class h {
    private String screenName;

    /** Sets the screen name of the hits that follow. */
    public void a(String screenName) {
        this.screenName = screenName;
    }

    /** Sends a hit. */
    public void a(Map<String, String> hit) {
    }
}
