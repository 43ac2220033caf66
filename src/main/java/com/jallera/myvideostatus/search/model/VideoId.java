/*
 * Holds the videoId string that Gson reads from a search result's id object.
 */
package com.jallera.myvideostatus.search.model;

import com.google.gson.annotations.SerializedName;

public class VideoId {
    @SerializedName("videoId")
    private String videoId;

    public String getVideoId() {
        return videoId;
    }
}
