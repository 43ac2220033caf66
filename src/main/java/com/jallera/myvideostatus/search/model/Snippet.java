/*
 * Holds the title, the publish date and the thumbnails that Gson reads from a search result's
 * snippet object. Gson parses the date straight from the JSON field publishedAt.
 */
package com.jallera.myvideostatus.search.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Snippet {
    @SerializedName("title")
    private String title;

    @SerializedName("publishedAt")
    private Date publishedAt;

    @SerializedName("thumbnails")
    private Thumbnails thumbnails;

    public String getTitle() {
        return title;
    }

    public Date getPublishedAt() {
        return publishedAt;
    }

    public Thumbnails getThumbnails() {
        return thumbnails;
    }
}
