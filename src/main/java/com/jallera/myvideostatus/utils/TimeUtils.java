package com.jallera.myvideostatus.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /** The day of the given time, e.g. "02 Nov 2026". */
    public static String formatTime(long millis) {
        // Month names are English whatever the device locale, and the device's time zone applies.
        return new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(new Date(millis));
    }
}
