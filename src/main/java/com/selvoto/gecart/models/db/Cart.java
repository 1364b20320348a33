/*
 * The cart as the server sends it and as CartManager stores it in JSON, with snake_case keys
 * mapped by @SerializedName.
 */
package com.selvoto.gecart.models.db;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Cart {

    @SerializedName("cart_items")
    private List<CartItem> cartItems;

    /**
     * This is a boxed Float, so it is null when the JSON omits the key.
     */
    @SerializedName("amount_payable")
    private Float amountPayable;

    public List<CartItem> getCartItems() {
        return cartItems;
    }

    public Float getAmountPayable() {
        return amountPayable;
    }
}
