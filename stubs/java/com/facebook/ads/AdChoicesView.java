/*
 * Stand-in for Facebook Audience Network (not served here), named as the app calls it. No ad is
 * ever shown.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** The "Ad Choices" mark of a native ad: an empty view. */
public class AdChoicesView extends View {
    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
    }
}
