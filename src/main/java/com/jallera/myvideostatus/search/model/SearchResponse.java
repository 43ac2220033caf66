package com.jallera.myvideostatus.search.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** One page of a video search: its videos and the token of the next page. */
public class SearchResponse {
    /**
     * Both fields stay null when their keys are missing from the answer, so callers must check
     * before using them.
     */
    @SerializedName("nextPageToken")
    private String nextPageToken;

    @SerializedName("items")
    private ArrayList<VideoItem> items;

    public String getNextPageToken() {
        return nextPageToken;
    }

    public ArrayList<VideoItem> getItems() {
        return items;
    }
}
