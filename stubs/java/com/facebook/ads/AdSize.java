/*
 * Stand-in for Facebook Audience Network (not served here), named as the app calls it. No ad is
 * ever shown.
 */
package com.facebook.ads;

public class AdSize {
    /** The 50 dp high banner. */
    public static final AdSize c = new AdSize(-1, 50);

    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
