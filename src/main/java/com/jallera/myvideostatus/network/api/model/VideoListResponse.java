package com.jallera.myvideostatus.network.api.model;

import com.google.gson.a.c_2;

import java.io.Serializable;
import java.util.ArrayList;

public class VideoListResponse implements Serializable {
    /**
     * Fields map to the JSON keys "items" and "subtitle", and either may be null when a key is
     * absent.
     */
    @c_2(a = "items")
    ArrayList<MenuCategory> items;

    @c_2(a = "subtitle")
    String subtitle;

    public ArrayList<MenuCategory> getItems() {
        return items;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
