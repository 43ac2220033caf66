/*
 * Stand-in for Google Mobile Ads (not served here), named as the app calls it. No ad is ever
 * shown: every load reports "no fill" through the listener, so the app's own error paths run.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class NativeExpressAdView extends BaseAdView {
    public NativeExpressAdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }
}
