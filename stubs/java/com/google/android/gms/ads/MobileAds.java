/*
 * Stand-in for Google Mobile Ads (not served here), named as the app calls it. It has no
 * listener: initialising does nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String appId) {
    }
}
