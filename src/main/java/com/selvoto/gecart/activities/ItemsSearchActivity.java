/*
 * Searches items on the server as the user types and lists the matches. Every change of the query
 * text runs refreshItemsList, which either clears the list for queries under two characters or
 * starts a server search. mSearchCounter counts searches still in flight so the progress bar stays
 * up until the last one answers, and mSearchResultAt holds the stamp of the newest result shown so
 * late answers to older searches are dropped. The SearchView is created in onCreateOptionsMenu,
 * after onCreate, so later code such as onNewIntent fills it from a search Intent.
 */
package com.selvoto.gecart.activities;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selvoto.gecart.R;
import com.selvoto.gecart.adapters.SearchItemsListAdapter;
import com.selvoto.gecart.managers.ItemManager;
import com.selvoto.gecart.models.db.Item;

import java.util.Collections;
import java.util.Date;
import java.util.List;

public class ItemsSearchActivity extends AppCompatActivity {
    private SearchView searchView;
    private RecyclerView mSearchResultRecyclerView;
    private SearchItemsListAdapter mAdapter;
    /**
     * Number of server searches started but not yet answered through searchResult or searchFailed.
     */
    private int mSearchCounter = 0;
    /**
     * Stamp of the newest result shown, or of the last clear; null until either happens.
     */
    private Date mSearchResultAt = null;
    private ProgressBar mProgressBar;
    private TextView mMessageTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_items_search);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Intent intent = getIntent();
        // The search view only exists once the options menu has been created
        if (Intent.ACTION_SEARCH.equals(intent.getAction()) && searchView != null) {
            String query = intent.getStringExtra(SearchManager.QUERY);
            searchView.setQuery(query, false);
        }
        initViews();
        setupViews();
    }

    private void initViews() {
        mSearchResultRecyclerView = findViewById(R.id.search_result_list_recycler_view);
        mProgressBar = findViewById(R.id.progressBar);
        mMessageTextView = findViewById(R.id.messageTextView);
    }

    private void setupViews() {
        // use this setting to improve performance if you know that changes
        // in content do not change the layout size of the RecyclerView
        mSearchResultRecyclerView.setHasFixedSize(true);
        // use a linear layout manager
        mSearchResultRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SearchItemsListAdapter(this);
        mSearchResultRecyclerView.setAdapter(mAdapter);
    }

    private void refreshItemsList(String searchText) {
        // One character or an empty box clears the list instead of querying the server.
        if (searchText.length() < 2) {
            mAdapter.setDataSet(Collections.<Item>emptyList());
            // Stamping the clear lets a late result of an earlier search, whose stamp is older, be
            // discarded rather than refill the emptied list.
            mSearchResultAt = new Date();
            mMessageTextView.setText("Type at least 2 characters to search");
            mMessageTextView.setVisibility(View.VISIBLE);
            return;
        } else {
            mMessageTextView.setVisibility(View.GONE);
        }
        // Counted before the request so the matching decrement in either callback balances it.
        mSearchCounter++;
        mProgressBar.setVisibility(View.VISIBLE);
        // The request carries the time it was sent; results come back with a searchResultAt stamp
        // that is compared with mSearchResultAt.
        ItemManager.getInstance().searchItemsFromServer(this, searchText, new Date(), new ItemManager.ListenerSearch() {
            @Override
            public void searchResult(List<Item> itemList, Date searchResultAt) {
                // Runs before the staleness check so even discarded results count as answered.
                updateSearchCounterUI();
                // Ignore results of searches older than the one already shown
                if (mSearchResultAt != null && searchResultAt.before(mSearchResultAt)) {
                    return;
                }
                // Example: with searches stamped t1 then t2 in flight, if t2's results arrive
                // first they are shown and mSearchResultAt becomes t2; when t1's arrive, t1 is
                // before t2, so they are ignored and the counter reaches 0, hiding the progress
                // bar.
                mSearchResultAt = searchResultAt;
                mAdapter.setDataSet(itemList);
                if (itemList.isEmpty()) {
                    mMessageTextView.setText("No items found with that search");
                    mMessageTextView.setVisibility(View.VISIBLE);
                } else {
                    mMessageTextView.setVisibility(View.GONE);
                }
            }

            // A failed search leaves the current list and message unchanged and only settles the
            // counter.
            @Override
            public void searchFailed(String searchText) {
                updateSearchCounterUI();
            }
        });
    }

    private void updateSearchCounterUI() {
        mSearchCounter--;
        // Clamped at zero so the count never stays negative; the bar hides only once no search is
        // pending.
        if (mSearchCounter <= 0) {
            mSearchCounter = 0;
            mProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String query = intent.getStringExtra(SearchManager.QUERY);
            // submit is false, so the text is placed in the box without being submitted again.
            searchView.setQuery(query, false);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_item_search, menu);
        SearchManager searchManager =
                (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        MenuItem searchMenuItem = menu.findItem(R.id.action_search);

        searchView = (SearchView) searchMenuItem.getActionView();
        // Links the view to this activity's searchable configuration, so a default submit sends an
        // ACTION_SEARCH intent to this activity.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));

        // Opens the search field expanded instead of as an icon, so the user can type at once.
        searchView.setIconified(false);
        searchView.onActionViewExpanded();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submission to SearchView's default handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Searching on every text change makes results follow the typing without a submit.
                refreshItemsList(newText);
                return false;
            }
        });

        return true;
    }
}
