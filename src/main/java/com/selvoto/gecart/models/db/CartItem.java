/*
 * A cart line: the item and the amount of it, which can be fractional for items sold by weight.
 */
package com.selvoto.gecart.models.db;

public class CartItem {

    private Item item;

    private float quantity;

    public Item getItem() {
        return item;
    }

    public float getQuantity() {
        return quantity;
    }
}
