/*
 * A sub-category nested in a Category; each one becomes a tab whose page lists its items.
 */
package com.selvoto.gecart.models.db;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubCategory {

    @SerializedName("id")
    private int modelId;

    private String name;

    private List<Item> items;

    public String getName() {
        return name;
    }

    public List<Item> getItems() {
        return items;
    }
}
