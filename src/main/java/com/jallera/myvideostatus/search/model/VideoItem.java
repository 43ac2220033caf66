package com.jallera.myvideostatus.search.model;

import com.google.gson.annotations.SerializedName;

/** A video of a search: its id and its snippet (title, date, thumbnails). */
public class VideoItem {
    /**
     * The id is an object, not a string, so the video's id is read as getId().getVideoId().
     */
    @SerializedName("id")
    private VideoId id;

    @SerializedName("snippet")
    private Snippet snippet;

    public VideoId getId() {
        return id;
    }

    public Snippet getSnippet() {
        return snippet;
    }
}
