/*
 * Stand-in for Facebook Audience Network (not served here), named as the app calls it. No ad is
 * ever shown.
 */
package com.facebook.ads;

/** Why an ad failed to load. */
public class AdError {
    public static final AdError NO_FILL = new AdError("No fill");

    private final String message;

    private AdError(String message) {
        this.message = message;
    }

    /** The error message. */
    public String getErrorMessage() {
        return message;
    }
}
