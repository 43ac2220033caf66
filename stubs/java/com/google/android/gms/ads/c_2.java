/*
 * Stand-in for Google Mobile Ads (not served here), named as the app calls it. No ad is ever
 * shown: every load reports "no fill" through the listener, so the app's own error paths run.
 */
package com.google.android.gms.ads;

/** An ad request. */
public class c_2 {

    /** Builds a request. */
    public static class a_2 {
        public c_2 a() {
            return new c_2();
        }
    }
}
