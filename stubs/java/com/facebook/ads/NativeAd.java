/*
 * Stand-in for Facebook Audience Network (not served here), named as the app calls it. No ad is
 * ever shown.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

/** A native ad: every load reports "no fill" to its listener, so the app's error path runs. */
public class NativeAd implements Ad {
    private AdListener listener;

    public NativeAd(Context context, String placementId) {
    }

    /** Sets the listener. */
    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Loads the ad; the answer comes on the main thread. */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(NativeAd.this, AdError.NO_FILL);
                }
            }
        });
    }

    /** The icon; there is none. */
    public String getAdIcon() {
        return null;
    }

    /** The title. */
    public String getAdTitle() {
        return "";
    }

    /** The body text. */
    public String getAdBody() {
        return "";
    }

    /** The call to action. */
    public String getAdCallToAction() {
        return "";
    }

    /** The social context. */
    public String getAdSocialContext() {
        return "";
    }

    /** Makes the views open the ad when tapped; there is no ad to open. */
    public void registerViewForInteraction(View view, List<View> clickableViews) {
    }

    /** Shows an ad image in the view; there is none. */
    public static void downloadAndDisplayImage(String image, ImageView view) {
    }
}
