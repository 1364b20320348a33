/*
 * An item from the category and search replies; it is Serializable so ItemCategoryPagerAdapter can
 * put lists of it into fragment arguments.
 */
package com.selvoto.gecart.models.db;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Item implements Serializable {

    @SerializedName("id")
    private int modelId;

    private String name;

    /**
     * Price and stock are boxed, so they are null when their keys are missing.
     */
    private Float price;

    @SerializedName("available_stock")
    private Float availableStock;

    /** True when the item is sold by weight, in kilograms. */
    @SerializedName("is_primary_unit")
    private boolean primaryUnit;

    public String getName() {
        return name;
    }

    public Float getPrice() {
        return price;
    }

    public Float getAvailableStock() {
        return availableStock;
    }

    public boolean isPrimaryUnit() {
        return primaryUnit;
    }
}
