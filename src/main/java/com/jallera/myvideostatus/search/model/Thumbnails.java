/*
 * Gson model of a thumbnails object that holds three ThumbnailUrl sizes, each read through its own
 * getter. Callers must check for null before reading a size's url.
 */
package com.jallera.myvideostatus.search.model;

public class Thumbnails {
    /**
     * Maps the "default", "high" and "medium" keys, and each is null when absent.
     */
    @com.google.gson.annotations.SerializedName("default")
    private ThumbnailUrl defaultThumbnail;

    @com.google.gson.annotations.SerializedName("high")
    private ThumbnailUrl highThumbnail;

    @com.google.gson.annotations.SerializedName("medium")
    private ThumbnailUrl mediumThumbnail;

    public ThumbnailUrl getMediumThumbnail() {
        return mediumThumbnail;
    }

    public ThumbnailUrl getDefaultThumbnail() {
        return defaultThumbnail;
    }

    public ThumbnailUrl getHighThumbnail() {
        return highThumbnail;
    }
}
