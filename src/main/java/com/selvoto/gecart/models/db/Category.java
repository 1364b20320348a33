/*
 * A category as the server sends it, with its sub-categories nested inside.
 */
package com.selvoto.gecart.models.db;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Category {

    @SerializedName("id")
    private int modelId;

    private String name;

    @SerializedName("sub_categories")
    private List<SubCategory> subCategories;

    public int getModelId() {
        return modelId;
    }

    public String getName() {
        return name;
    }

    public List<SubCategory> getSubCategories() {
        return subCategories;
    }

    /**
     * MainActivity's ArrayAdapter shows this text, so each row reads as the category name.
     */
    @Override
    public String toString() {
        return name;
    }
}
