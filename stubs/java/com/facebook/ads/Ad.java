/*
 * Stand-in for Facebook Audience Network (not served here), named as the app calls it. No ad is
 * ever shown.
 */
package com.facebook.ads;

/** An ad. */
public interface Ad {
}
