/*
 * Checks browsing against the server's fixed catalogue. It has two categories: the first, id 1 and
 * titled Fish, with two sub-categories, and the second, Vegetables, with none. Each test starts
 * with the category list loaded and one cart line saved. That line is 1.5 of an item priced 120
 * and sold by weight, with 180 payable.
 */
package com.selvoto.gecart.activities;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.selvoto.gecart.R;
import com.selvoto.gecart.ShopServerTest;
import com.selvoto.gecart.managers.CartManager;
import com.selvoto.gecart.managers.SharedPreferenceManager;
import com.selvoto.gecart.models.db.Cart;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class BrowseTest extends ShopServerTest {
    private MainActivity mainActivity;
    private ListView categories;

    @Before
    public void loadCategories() throws Exception {
        mainActivity = Robolectric.buildActivity(MainActivity.class).setup().get();
        categories = mainActivity.findViewById(R.id.categoriesListView);
        // MainActivity sets its adapter only in categoriesLoaded, so a non-null adapter means the
        // reply has been handled.
        idleUntil(() -> categories.getAdapter() != null);
        // The JSON gives one line of quantity 1.5 at price 120, so amount_payable 180 equals 1.5 ×
        // 120.
        CartManager.getInstance(mainActivity).saveCart(new Gson().fromJson("{\"cart_items\":[{\"item\":{\"name\":\"Sardine\","
                + "\"price\":120,\"is_primary_unit\":true},\"quantity\":1.5}],\"amount_payable\":180}", Cart.class));
    }

    private static ItemsActivity openCategory(int categoryId) {
        return Robolectric.buildActivity(ItemsActivity.class, new Intent().putExtra("SELECTED_CATEGORY", categoryId)).setup().get();
    }

    @Test
    public void mainActivityListsTheCategoriesAndOpensTheOneTapped() {
        assertEquals(2, categories.getAdapter().getCount());
        assertEquals("Vegetables", categories.getAdapter().getItem(1).toString());
        // This clicks position 0 with row id 1; the extra sent comes from
        // categories.get(0).getModelId(), which is 1.
        categories.performItemClick(null, 0, 1);
        assertEquals(1, shadowOf(mainActivity).getNextStartedActivity().getIntExtra("SELECTED_CATEGORY", 0));
    }

    @Test
    public void aCategoryShowsItsSubCategoriesAndTheCartWhichMyCartOpens() {
        SharedPreferenceManager.getInstance().storePerishableToken("token", mainActivity);
        ItemsActivity activity = openCategory(1);
        assertEquals("Fish", activity.getSupportActionBar().getTitle());
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("River fish", tabs.getTabAt(1).getText());
        ViewPager pager = activity.findViewById(R.id.container);
        assertEquals(2, ((RecyclerView) pager.getChildAt(0)).getAdapter().getItemCount());
        // Because a token is stored, the cart strip shows the saved cart: one line and ₹ 180.00
        // payable.
        assertEquals("1", text(activity, R.id.cartItemsCountTextView));
        assertEquals("\u20B9 180.00", text(activity, R.id.cartAmountTextView));

        activity.findViewById(R.id.checkoutButton).performClick();
        // The intent started by the checkout button is passed to CartActivity, whose onResume
        // pulls the saved cart.
        CartActivity cart = Robolectric.buildActivity(CartActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // A quantity of 1.5 of an item sold by weight shows as 1Kg, 500g.
        assertEquals("1Kg, 500g", text(cart, R.id.itemDetailTextView));
        assertEquals("\u20B9 180.00", text(cart, R.id.cartAmountTextView));
    }

    @Test
    public void withoutATokenTheCartStripKeepsItsDefaults() {
        // With no token stored, the count stays at 0 even though a cart was saved.
        assertEquals("0", text(openCategory(1), R.id.cartItemsCountTextView));
    }

    @Test
    public void withoutACategoryOrWithAnEmptyOneTheScreenCloses() {
        // No extra, an unknown id (9), and a category without sub-categories (2) all finish the
        // screen; only the last case is checked for its toast.
        assertTrue(Robolectric.buildActivity(ItemsActivity.class).setup().get().isFinishing());
        assertTrue(openCategory(9).isFinishing());
        assertTrue(openCategory(2).isFinishing());
        assertEquals("No sub-category found in Vegetables Category", ShadowToast.getTextOfLatestToast());
    }
}
