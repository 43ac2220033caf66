package com.jallera.myvideostatus.server;

public class AppConfig {
    /**
     * Plain HTTP base URL, mutable at runtime since it is not final.
     */
    public static String baseUrl="http://api.example/webservice/";
}
