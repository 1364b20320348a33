/*
 * A customer record from the sign-in reply, kept only to be stored as JSON.
 */
package com.selvoto.gecart.models.db;

import com.google.gson.annotations.SerializedName;

public class Customer {

    @SerializedName("id")
    private int modelId;

    private String name;

    @SerializedName("phone_number")
    private String phoneNumber;
}
