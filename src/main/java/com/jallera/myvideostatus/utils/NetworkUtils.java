/*
 * Tells whether the device is online by asking the system ConnectivityManager, which it reaches
 * through the application singleton.
 */
package com.jallera.myvideostatus.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    /** True when the device has a connected network. */
    public static boolean isConnected() {
        // Needs MyApplication.onCreate to have run, because getInstance returns null before that.
        ConnectivityManager manager = (ConnectivityManager) MyApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network, getActiveNetworkInfo returns null and the method returns false.
        return info != null && info.isConnected();
    }
}
