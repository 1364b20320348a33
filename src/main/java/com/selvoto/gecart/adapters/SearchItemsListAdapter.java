/*
 * Fills a row for an item with its name, a stock status text that Utilities works out from the
 * available stock, and its unit price; ItemsFragment reuses it for the category pages.
 */
package com.selvoto.gecart.adapters;

import android.content.Context;
import android.widget.TextView;

import com.selvoto.gecart.models.db.Item;
import com.selvoto.gecart.utilities.Utilities;

public class SearchItemsListAdapter extends RowListAdapter<Item> {

    public SearchItemsListAdapter(Context context) {
        super(context);
    }

    @Override
    void bind(Item item, TextView nameTextView, TextView detailTextView, TextView priceTextView) {
        nameTextView.setText(item.getName());
        detailTextView.setText(Utilities.getStockStatusString(item.getAvailableStock()));
        priceTextView.setText(Utilities.getRupeeString(item.getPrice()));
    }
}
