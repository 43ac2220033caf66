/*
 * Stand-in for Facebook Audience Network (not served here), named as the app calls it. No ad is
 * ever shown.
 */
package com.facebook.ads;

/** Hears how an ad load ended. */
public interface AdListener {
    /** The ad has loaded. */
    void onAdLoaded(Ad ad);

    /** The ad failed to load. */
    void onError(Ad ad, AdError error);
}
