/*
 * Gson model of the video list reply: the "items" array as MenuCategory entries and a "subtitle"
 * string, each left null when the key is missing.
 */
package com.jallera.myvideostatus.network.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class VideoListResponse implements Serializable {
    @SerializedName("items")
    ArrayList<MenuCategory> items;

    @SerializedName("subtitle")
    String subtitle;

    public ArrayList<MenuCategory> getItems() {
        return items;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
