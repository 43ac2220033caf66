package com.jallera.myvideostatus.utils;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.all.video.status.newlatest.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.Tracker;
import com.jallera.myvideostatus.server.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The application: every server address is derived from AppConfig.baseUrl, so pointing that one
 * setting elsewhere moves the whole app.
 */
public class MyApplication extends Application {

    /**
     * Set in onCreate and null before then, so static helpers such as NetworkUtils.isConnected
     * must not run earlier.
     */
    private static MyApplication instance;
    private Tracker tracker;
    private InterstitialAd interstitialAd;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        tracker = new Tracker();
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public synchronized Tracker getGlobalTracker() {
        return tracker;
    }

    /** Base address of the status server. */
    public String getBaseUrl() {
        return AppConfig.baseUrl;
    }

    public String getBaseUrlFromLib() {
        return AppConfig.baseUrl;
    }

    /** Where the image statuses' files are served; "0" from getImageSourceFlag picks it. */
    public String getImageBaseUrl() {
        // baseUrl must end with "/", or the path joins without a separator: "x" + "images/" gives
        // "ximages/".
        return AppConfig.baseUrl + "images/";
    }

    /** The second image host; "1" from getImageSourceFlag picks it. */
    public String getAlternateImageBaseUrl() {
        return AppConfig.baseUrl + "uploads/";
    }

    /**
     * Fixed at "0", so the images/ host is always the one chosen.
     */
    public String getImageSourceFlag() {
        return "0";
    }

    public String getBaseImageUrlFromLib() {
        return getImageBaseUrl();
    }

    /** Shows the interstitial when one has loaded, else asks for the next one. */
    public void showInterstitialAd() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            // After an ad is shown, no new one is requested here; the next call that finds none
            // loaded starts the load.
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    public void onVideoOpened() {
        showInterstitialAd();
    }

    /**
     * Draws the view into a PNG under the app's folder on external storage and returns the file's
     * Uri as text, or null when it could not be written.
     */
    public String saveViewAsImage(View view) {
        // createBitmap throws when width or height is 0, so the view must already be laid out.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File folder = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name));
        folder.mkdirs();
        // Named by the current time in milliseconds, so each save makes a new file instead of
        // replacing the last.
        File file = new File(folder, "status_" + System.currentTimeMillis() + ".png");
        try {
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality argument has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (IOException e) {
            return null;
        }
        // The result is a file: Uri in text form.
        return Uri.fromFile(file).toString();
    }
}
