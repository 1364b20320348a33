/*
 * Fills a cart row with the item name, the quantity formatted for the item's unit, and the item's
 * unit price rather than quantity times price.
 */
package com.selvoto.gecart.adapters;

import android.content.Context;
import android.widget.TextView;

import com.selvoto.gecart.models.db.CartItem;
import com.selvoto.gecart.utilities.Utilities;

public class CartItemsListAdapter extends RowListAdapter<CartItem> {

    public CartItemsListAdapter(Context context) {
        super(context);
    }

    @Override
    void bind(CartItem cartItem, TextView nameTextView, TextView detailTextView, TextView priceTextView) {
        nameTextView.setText(cartItem.getItem().getName());
        // With is_primary_unit true, a quantity of 1.5 reads "1Kg, 500g", as BrowseTest checks.
        detailTextView.setText(Utilities.getQuantityString(cartItem.getQuantity(), cartItem.getItem().isPrimaryUnit()));
        priceTextView.setText(Utilities.getRupeeString(cartItem.getItem().getPrice()));
    }
}
