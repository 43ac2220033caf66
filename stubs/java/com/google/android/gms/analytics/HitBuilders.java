/*
 * Stand-in for Google Analytics (not served here), named as the app calls it. It keeps no hits
 * and sends none.
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/** Hit builders. */
public class HitBuilders {

    /** A screen-view hit. */
    public static class ScreenViewBuilder {
        public Map<String, String> build() {
            return new HashMap<>();
        }
    }
}
