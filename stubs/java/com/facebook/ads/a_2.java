/*
 * Stand-in for Facebook Audience Network (not served here), named as the app calls it. No ad is
 * ever shown.
 */
package com.facebook.ads;

/** Hears how an ad load ended. */
public interface a_2 {
    /** The ad has loaded. */
    void a(b_2 ad);

    /** The ad failed to load. */
    void a(b_2 ad, d_2 error);
}
