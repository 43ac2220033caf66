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
public class n implements b_2 {
    private a_2 listener;

    public n(Context context, String placementId) {
    }

    /** Sets the listener. */
    public void a(a_2 listener) {
        this.listener = listener;
    }

    /** Loads the ad; the answer comes on the main thread. */
    public void b() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.a(n.this, d_2.NO_FILL);
                }
            }
        });
    }

    /** The icon; there is none. */
    public String d() {
        return null;
    }

    /** The title. */
    public String f() {
        return "";
    }

    /** The body text. */
    public String g() {
        return "";
    }

    /** The call to action. */
    public String h() {
        return "";
    }

    /** The social context. */
    public String i() {
        return "";
    }

    /** Makes the views open the ad when tapped; there is no ad to open. */
    public void a(View view, List<View> clickableViews) {
    }

    /** Shows an ad image in the view; there is none. */
    public static void a(String image, ImageView view) {
    }
}
