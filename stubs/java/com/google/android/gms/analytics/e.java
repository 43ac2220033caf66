/*
 * Stand-in for Google Analytics (not served here), named as the app calls it. It keeps no hits
 * and sends none.
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/** Hit builders. */
public class e {

    /** A screen-view hit. */
    public static class c_2 {
        public Map<String, String> a() {
            return new HashMap<>();
        }
    }
}
