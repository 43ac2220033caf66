/*
 * Stand-in for Google Mobile Ads (not served here), named as the app calls it. No ad is ever
 * shown: this one has no listener, never loads and so never shows.
 */
package com.google.android.gms.ads;

import android.content.Context;

/** A full-screen ad: it never loads, so it never shows. */
public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
