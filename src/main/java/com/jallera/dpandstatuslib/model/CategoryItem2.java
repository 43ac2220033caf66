package com.jallera.dpandstatuslib.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Same JSON keys as FavouriteItem. The fields stay null when the keys are absent.
 */
public class CategoryItem2 implements Serializable {

    @SerializedName("statusid")
    String statusId;

    @SerializedName("statusname")
    String statusName;

    public String getStatusId() { return statusId; }
    public String getStatusName() { return statusName; }
}
