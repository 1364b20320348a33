/*
 * Builds a tab page for each sub-category. getItem packs that sub-category's items into a new
 * fragment's arguments. ItemsFragment then unpacks them into a RecyclerView backed by
 * SearchItemsListAdapter, so each page shows rows of name, stock and price.
 */
package com.selvoto.gecart.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvoto.gecart.models.db.Item;
import com.selvoto.gecart.models.db.SubCategory;

import java.util.ArrayList;
import java.util.List;

/** One page a sub-category, titled with its name, listing its items. */
public class ItemCategoryPagerAdapter extends FragmentPagerAdapter {
    private static final String ITEMS = "ITEMS";
    /**
     * The caller's list is kept as given; page positions 0 to size-1 map straight to its entries.
     */
    private final List<SubCategory> mSubCategories;

    public ItemCategoryPagerAdapter(FragmentManager fragmentManager, List<SubCategory> subCategories) {
        super(fragmentManager);
        mSubCategories = subCategories;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle arguments = new Bundle();
        // The items are copied into an ArrayList so the Bundle holds a Serializable list; Item
        // implements Serializable, so the framework can save and restore the arguments. A null
        // item list would fail here.
        arguments.putSerializable(ITEMS, new ArrayList<>(mSubCategories.get(position).getItems()));
        Fragment fragment = new ItemsFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getCount() {
        return mSubCategories.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mSubCategories.get(position).getName();
    }

    /**
     * This class must stay public and static with a no-argument constructor, because the framework
     * re-creates fragments by reflection and hands back the saved arguments.
     */
    public static class ItemsFragment extends Fragment {
        @Override
        @SuppressWarnings("unchecked")
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            RecyclerView recyclerView = new RecyclerView(getContext());
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            SearchItemsListAdapter adapter = new SearchItemsListAdapter(getContext());
            // The cast is unchecked because the Bundle only knows Serializable; it holds because
            // getItem always stores an ArrayList of Item under ITEMS.
            adapter.setDataSet((List<Item>) getArguments().getSerializable(ITEMS));
            recyclerView.setAdapter(adapter);
            return recyclerView;
        }
    }
}
