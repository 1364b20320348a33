/*
 * A shop record from the sign-in reply, stored as JSON.
 */
package com.selvoto.gecart.models.db;

import com.google.gson.annotations.SerializedName;

public class Shop {

    @SerializedName("id")
    private int modelId;

    private String name;
}
