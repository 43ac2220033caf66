/*
 * Holds one status id and name as strings, set through the constructor or by Gson from "statusid"
 * and "statusname". It has no setters.
 */
package com.jallera.dpandstatuslib.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FavouriteItem implements Serializable {

    @SerializedName("statusid")
    String statusId;

    @SerializedName("statusname")
    String statusName;

    public FavouriteItem(String statusId, String statusName) {
        this.statusId = statusId;
        this.statusName = statusName;
    }

    public String getStatusId() { return statusId; }
    public String getStatusName() { return statusName; }
}
