/*
 * Stand-in for Google Mobile Ads (not served here), named as the app calls it. No ad is ever
 * shown: every load reports "no fill" through the listener, so the app's own error paths run.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }

    /** Called when an ad has loaded; never, here. */
    public void onAdLoaded() {
    }
}
