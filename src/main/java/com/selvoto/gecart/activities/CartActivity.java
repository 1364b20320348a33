/*
 * Shows the saved cart as rows, with the amount payable below them. The screen listens to
 * CartManager only while it is in the foreground. Registering in onResume hands it the current
 * cart at once, and each later saveCart pushes the new cart, until onPause removes it again.
 */
package com.selvoto.gecart.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.selvoto.gecart.R;
import com.selvoto.gecart.adapters.CartItemsListAdapter;
import com.selvoto.gecart.managers.CartManager;
import com.selvoto.gecart.models.db.Cart;
import com.selvoto.gecart.utilities.Utilities;

public class CartActivity extends AppCompatActivity implements CartManager.NotificationListenerCart {
    private CartItemsListAdapter mAdapter;
    private TextView mCartAmountTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The action bar is non-null here because setSupportActionBar has just installed the
        // toolbar.
        getSupportActionBar().setTitle("My Cart");
        RecyclerView recyclerView = findViewById(R.id.cartRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with an empty list, so the rows stay blank until cartChanged supplies
        // items.
        mAdapter = new CartItemsListAdapter(this);
        recyclerView.setAdapter(mAdapter);
        mCartAmountTextView = findViewById(R.id.cartAmountTextView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering also calls cartChanged straight away, so the views are filled each time the
        // screen returns.
        CartManager.getInstance(this).addCartChangedListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Without this removal the manager would keep calling, and keep a reference to, a paused
        // activity.
        CartManager.getInstance(this).removeCartChangedListener(this);
    }

    @Override
    public void cartChanged(Cart cart) {
        // When nothing has been saved yet, the cart arrives as null, and the list and amount text
        // are left as they are.
        if (cart != null) {
            mAdapter.setDataSet(cart.getCartItems());
            mCartAmountTextView.setText(Utilities.getRupeeString(cart.getAmountPayable()));
        }
    }
}
