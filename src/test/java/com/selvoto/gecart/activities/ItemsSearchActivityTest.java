/*
 * Drives the search box of ItemsSearchActivity against the shop server. Text shorter than two
 * characters sends nothing and shows a hint. Longer text shows the progress bar until a reply or a
 * failure hides it. The screen then fills the results or shows a no-match message.
 */
package com.selvoto.gecart.activities;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.selvoto.gecart.R;
import com.selvoto.gecart.ShopServerTest;
import com.selvoto.gecart.managers.APIManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.ServerSocket;

import static org.junit.Assert.assertEquals;

public class ItemsSearchActivityTest extends ShopServerTest {
    private ItemsSearchActivity activity;
    private SearchView searchView;
    private View progressBar;

    @Before
    public void openSearch() {
        activity = Robolectric.buildActivity(ItemsSearchActivity.class).setup().get();
        // The search view is the action view of the toolbar's search menu item.
        searchView = (SearchView) ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search).getActionView();
        progressBar = activity.findViewById(R.id.progressBar);
    }

    private int resultsWhenIn() throws InterruptedException {
        // The progress bar returning to GONE marks that the reply, or the failure, has been
        // handled.
        idleUntil(() -> progressBar.getVisibility() == View.GONE);
        return ((RecyclerView) activity.findViewById(R.id.search_result_list_recycler_view)).getAdapter().getItemCount();
    }

    @Test
    public void aMatchingTextListsTheItemsFound() throws Exception {
        // "AR" matches two items; setQuery with submit set to false still starts the search, as
        // the visible progress bar shows.
        searchView.setQuery("AR", false);
        assertEquals(View.VISIBLE, progressBar.getVisibility());
        assertEquals(2, resultsWhenIn());
        assertEquals(View.GONE, activity.findViewById(R.id.messageTextView).getVisibility());
    }

    @Test
    public void shortOrUnmatchedTextsSaySo() throws Exception {
        searchView.setQuery("s", false);
        assertEquals(View.GONE, progressBar.getVisibility());
        assertEquals("Type at least 2 characters to search", text(activity, R.id.messageTextView));
        searchView.setQuery("xyz", false);
        assertEquals(0, resultsWhenIn());
        assertEquals("No items found with that search", text(activity, R.id.messageTextView));
    }

    @Test
    public void aReplyOlderThanTheResultsShownIsDropped() throws Exception {
        searchView.setQuery("ar", false);
        // The pause makes the second query's Date later than the first's even at millisecond
        // resolution. The reply to "ar", stamped earlier, is therefore dropped and the list stays
        // empty.
        Thread.sleep(5);
        searchView.setQuery("a", false);
        assertEquals(0, resultsWhenIn());
    }

    @Test
    public void aFailedSearchStillHidesTheProgressBar() throws Exception {
        String shopServerUrl = System.getProperty(APIManager.BASE_URL_PROPERTY);
        // Opening and closing a socket yields a port with nothing listening. APIManager sees the
        // changed property and rebuilds its client, so the request fails when it tries to connect.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty(APIManager.BASE_URL_PROPERTY, "http://127.0.0.1:" + closed.getLocalPort() + "/");
        }
        searchView.setQuery("ar", false);
        assertEquals(0, resultsWhenIn());
        // Restored so that later tests reach the shop server again.
        System.setProperty(APIManager.BASE_URL_PROPERTY, shopServerUrl);
    }
}
