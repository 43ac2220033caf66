package com.jallera.myvideostatus.search.model;

public class Thumbnails {
    /**
     * Maps the "high" and "medium" keys, and each is null when absent.
     */
    @com.google.gson.a.c_2(a = "high")
    private HighThumbnail highThumbnail;

    @com.google.gson.a.c_2(a = "medium")
    private ThumbnailUrl mediumThumbnail;

    public ThumbnailUrl getMediumThumbnail() {
        return mediumThumbnail;
    }

    public HighThumbnail getHighThumbnail() {
        return highThumbnail;
    }
}
