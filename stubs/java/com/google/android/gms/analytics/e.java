/*
 * Stand-in for Google Analytics (not served here), named as the app calls it. Hits are kept in
 * memory and sent nowhere.
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/** Hit builders. */
public class e {

    /** A screen-view hit. */
    public static class c_2 {
        public Map<String, String> a() {
            Map<String, String> hit = new HashMap<>();
            hit.put("&t", "screenview");
            return hit;
        }
    }
}
