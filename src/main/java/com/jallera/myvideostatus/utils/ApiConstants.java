package com.jallera.myvideostatus.utils;

import com.jallera.myvideostatus.server.AppConfig;

public class ApiConstants {
    /** Base of the Retrofit that fetches files by their full address. */
    public static final String baseApiUrl = AppConfig.baseUrl;

    /**
     * The same text SingleCategoryActivityTest waits for when the device is offline.
     */
    public static final String noConnectionMessage = "No Internet Connection !";

    /** Key of the YouTube player and search; the stand-in player needs none. */
    public static final String youtubeApiKey = "YOUTUBE_API_KEY";
}
