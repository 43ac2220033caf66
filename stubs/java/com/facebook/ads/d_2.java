/*
 * Stand-in for Facebook Audience Network (not served here), named as the app calls it. No ad is
 * ever shown.
 */
package com.facebook.ads;

/** Why an ad failed to load. */
public class d_2 {
    public static final d_2 NO_FILL = new d_2("No fill");

    private final String message;

    private d_2(String message) {
        this.message = message;
    }

    /** The error message. */
    public String b() {
        return message;
    }
}
