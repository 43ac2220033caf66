/*
 * Gson model whose "posts" array becomes CategoryItem2 entries; the list is null when the key is
 * absent.
 */
package com.jallera.dpandstatuslib.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CategoryResponse implements Serializable {

    @SerializedName("posts")
    ArrayList<CategoryItem2> posts;

    public ArrayList<CategoryItem2> getPosts() { return posts; }
}
