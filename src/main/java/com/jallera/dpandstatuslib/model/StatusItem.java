/*
 * Holds one status as an integer id and its text. DataLoader fills it through the setters from
 * database rows, and Gson can map "statusid" and "description"; a missing id stays 0.
 */
package com.jallera.dpandstatuslib.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StatusItem implements Serializable {

    @SerializedName("statusid")
    int statusId;

    @SerializedName("description")
    String description;

    public String getDescription() {
        return description;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getStatusId() {
        return statusId;
    }
}
