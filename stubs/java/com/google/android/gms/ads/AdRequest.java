/*
 * Stand-in for Google Mobile Ads (not served here), named as the app calls it. No ad is ever
 * shown: every load reports "no fill" through the listener, so the app's own error paths run.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
