package com.jallera.myvideostatus.server;

public class AppConfig {
    /**
     * Plain HTTP base URL, mutable at runtime since it is not final.
     */
    public static String baseUrl="http://api.example/webservice/";

    /** Where a video is downloaded from: this prefix and the video's id. */
    public static String youTubeUrlPrefix = "http://youtube.com/watch?v=";
}
