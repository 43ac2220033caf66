package com.jallera.myvideostatus.network.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A video category of the launcher: its title, and the query and flag of its search. */
public class MenuCategory implements Serializable {
    /**
     * Each of the three fields stays null when its key is missing. MainActivity uses the title as
     * the menu text.
     */
    @SerializedName("title")
    String title;

    @SerializedName("query")
    String query;

    @SerializedName("flag")
    String flag;

    public String getTitle() {
        return title;
    }

    public String getQuery() {
        return query;
    }

    public String getFlag() {
        return flag;
    }
}
