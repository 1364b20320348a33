/*
 * Gson fills a numeric id and three times from the JSON keys named in @SerializedName, keeping the
 * times as the raw strings received.
 */
package com.selvoto.gecart.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TimeSlot {

    @SerializedName("id")
    @Expose
    private int modelId;

    public String getToTime() {
        return toTime;
    }

    @SerializedName("from_time")
    @Expose
    private String fromTime;

    @SerializedName("to_time")
    @Expose
    private String toTime;

    @SerializedName("max_order_time")
    @Expose
    private String maxOrderTime;

    @Override
    public String toString() {
        // Joins the two raw strings with a dash, so "10:00" and "11:00" give "10:00 - 11:00"; a
        // missing value prints as "null".
        return fromTime + " - " + toTime;
    }

    public int getModelId() {
        return modelId;
    }
}
