/*
 * Gson model whose "posts" array becomes StatusItem entries; the list is null when the key is
 * absent.
 */
package com.jallera.dpandstatuslib.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class StatusResponse implements Serializable {

    @SerializedName("posts")
    ArrayList<StatusItem> posts;

    public ArrayList<StatusItem> getPosts() { return posts; }
}
