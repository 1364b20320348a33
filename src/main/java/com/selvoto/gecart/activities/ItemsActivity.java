/*
 * Shows the items of one category as swipeable tabs, one page per sub-category, beneath a cart
 * summary strip. onCreate reads the category id from the launching Intent, builds the pager and
 * tabs, then wires the cart views in the order initViews, setupViews, setListeners, since the last
 * two use the fields the first fills. While the activity is resumed it listens to CartManager, and
 * each cartChanged call refreshes the item count, payable amount, item list and the enabled state
 * of the cart button. The toolbar search action opens ItemsSearchActivity, and the cart button
 * opens CartActivity.
 */
package com.selvoto.gecart.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.selvoto.gecart.R;
import com.selvoto.gecart.adapters.CartItemsListAdapter;
import com.selvoto.gecart.adapters.ItemCategoryPagerAdapter;
import com.selvoto.gecart.managers.CartManager;
import com.selvoto.gecart.managers.ItemManager;
import com.selvoto.gecart.managers.SharedPreferenceManager;
import com.selvoto.gecart.models.db.Cart;
import com.selvoto.gecart.models.db.Category;
import com.selvoto.gecart.models.db.SubCategory;
import com.selvoto.gecart.utilities.Utilities;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the cart listener so CartManager can push the current cart into the summary strip.
 */
public class ItemsActivity extends AppCompatActivity implements CartManager.NotificationListenerCart {
    /**
     * Built in onCreate from the chosen category's sub-categories; each sub-category becomes one
     * tab.
     */
    private ItemCategoryPagerAdapter mSectionsPagerAdapter;
    private ViewPager mViewPager;
    private Toolbar toolbar;
    /**
     * Last cart delivered through cartChanged, possibly null.
     */
    private Cart cart;
    private RecyclerView mRecyclerView;
    private CartItemsListAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private TextView mCartItemsCountTextView;
    private TextView mCartAmountTextView;
    private Button mCheckOutButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_items);
        // The extra defaults to 0 when absent, and 0 counts as "no category", so a launch without
        // SELECTED_CATEGORY closes the screen at once.
        int selectedCategoryID = getIntent().getIntExtra("SELECTED_CATEGORY", 0);
        // The return right after finish matters: the rest of onCreate needs a non-null category to
        // set the title and load sub-categories.
        if (selectedCategoryID == 0 || ItemManager.getInstance().getCategoryWithId(selectedCategoryID) == null) {
            finish();
            return;
        }
        ItemManager itemManager = ItemManager.getInstance();
        Category selectedCategory = itemManager.getCategoryWithId(selectedCategoryID);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(selectedCategory.getName());
        List<SubCategory> subCategories = itemManager.getSubCategories(selectedCategory);
        // With no sub-categories a toast names the category and the activity is asked to finish.
        if (subCategories.size() <= 0) {
            Toast.makeText(this, "No sub-category found in " + selectedCategory.getName() + " Category", Toast.LENGTH_SHORT).show();
            finish();
        }
        mSectionsPagerAdapter = new ItemCategoryPagerAdapter(getSupportFragmentManager(), subCategories);
        mViewPager = findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        TabLayout tabLayout = findViewById(R.id.tabs);
        // Tab titles come from the pager adapter, so tabs and pages stay in step.
        tabLayout.setupWithViewPager(mViewPager);
        initViews();
        setupViews();
        setListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferenceManager preferenceManager = SharedPreferenceManager.getInstance();
        String perishableToken = preferenceManager.getPerishableToken(this);
        // The cart listener is registered only when a perishable token is stored, which
        // LoginActivity does after a successful sign-in; without one the strip keeps its layout
        // defaults.
        if (!perishableToken.equalsIgnoreCase("")) {
            CartManager.getInstance(this).addCartChangedListener(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removed on every pause so a hidden activity stops receiving cart updates for its views.
        CartManager.getInstance(this).removeCartChangedListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_items, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_search) {
            Intent intent = new Intent(this, ItemsSearchActivity.class);
            // The toolbar is passed as a shared element named "searchToolBar"; the search screen's
            // view must carry the same transition name for the animation to link the two.
            startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(this, toolbar, "searchToolBar").toBundle());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initViews() {
        mRecyclerView = findViewById(R.id.cartRecyclerView);
        mCartItemsCountTextView = findViewById(R.id.cartItemsCountTextView);
        mCartAmountTextView = findViewById(R.id.cartAmountTextView);
        mCheckOutButton = findViewById(R.id.checkoutButton);
    }

    private void setupViews() {
        // use this setting to improve performance if you know that changes
        // in content do not change the layout size of the RecyclerView
        mRecyclerView.setHasFixedSize(true);
        // use a linear layout manager
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new CartItemsListAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        // The button is relabelled "My Cart" even though its id is checkoutButton; its listener
        // opens the cart rather than checking out.
        mCheckOutButton.setText("My Cart");
    }

    private void setListeners() {
        mCheckOutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ItemsActivity.this, CartActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void cartChanged(Cart cart) {
        this.cart = cart;
        // A null cart and a cart with no items are handled alike: count "0", amount built from
        // "0.0", the cart button disabled and the list emptied.
        if (cart == null || cart.getCartItems().size() == 0) {
            mCartItemsCountTextView.setText("0");
            mCartAmountTextView.setText(Utilities.getRupeeString("0.0"));
            mCheckOutButton.setEnabled(false);
            mAdapter.setDataSet(new ArrayList<>());
        } else {
            // Example: a cart holding 3 items shows "3", its amount payable formatted by
            // getRupeeString, and enables the cart button.
            mCartItemsCountTextView.setText(String.valueOf(cart.getCartItems().size()));
            mCartAmountTextView.setText(Utilities.getRupeeString(cart.getAmountPayable()));
            mCheckOutButton.setEnabled(true);
            mAdapter.setDataSet(cart.getCartItems());
        }
    }
}
