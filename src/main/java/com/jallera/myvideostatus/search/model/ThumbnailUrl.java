/*
 * Gson model holding one thumbnail's "url" string, which is null when absent.
 */
package com.jallera.myvideostatus.search.model;

public class ThumbnailUrl {
    @com.google.gson.annotations.SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }
}
