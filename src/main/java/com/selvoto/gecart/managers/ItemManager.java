/*
 * A singleton that fetches categories and item searches through APIManager and reports each
 * outcome to a listener. The last successful category reply is kept in memory. getCategoryWithId
 * therefore finds categories only after loadCategoriesFromServer has succeeded in this process.
 * Search replies carry the caller's timestamp back unchanged.
 */
package com.selvoto.gecart.managers;

import android.content.Context;

import com.selvoto.gecart.models.db.Category;
import com.selvoto.gecart.models.db.Item;
import com.selvoto.gecart.models.db.SubCategory;
import com.selvoto.gecart.models.response.ListResponseModel;
import com.selvoto.gecart.utilities.CustomRetrofitCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** Keeps the categories as the server last sent them, and searches the shop's items. */
public class ItemManager {
    private static ItemManager instance;
    /**
     * The list is empty until the first successful load; a failed load leaves the previous list in
     * place.
     */
    private List<Category> categories = new ArrayList<>();

    public interface ListenerCategories {
        void categoriesLoaded(List<Category> categories);

        void categoriesFailed(String message);
    }

    public interface ListenerSearch {
        void searchResult(List<Item> itemList, Date searchResultAt);

        void searchFailed(String searchText);
    }

    public static ItemManager getInstance() {
        if (instance == null) {
            instance = new ItemManager();
        }
        return instance;
    }

    public void loadCategoriesFromServer(Context context, final ListenerCategories listener) {
        APIManager.getApiService(context).categoriesRequest()
                .enqueue(new CustomRetrofitCallback<ListResponseModel<Category>>(context) {
            @Override
            public void success(ListResponseModel<Category> response) {
                // The server's list replaces the old one wholesale rather than being merged with
                // it.
                categories = response.getData();
                listener.categoriesLoaded(categories);
            }

            @Override
            public void error(String message) {
                listener.categoriesFailed(message);
            }
        });
    }

    /** Returns null when no category has that id. */
    public Category getCategoryWithId(int categoryId) {
        // A linear scan by id: with ids 1 and 2 loaded, id 9 gives null, and BrowseTest expects
        // that to close the screen.
        for (Category category : categories) {
            if (category.getModelId() == categoryId) {
                return category;
            }
        }
        return null;
    }

    public List<SubCategory> getSubCategories(Category category) {
        // The category must not be null.
        return category.getSubCategories();
    }

    /** Hands back searchedAt with the items, so that stale replies can be dropped. */
    public void searchItemsFromServer(Context context, final String searchText, final Date searchedAt, final ListenerSearch listener) {
        APIManager.getApiService(context).searchItemsRequest(searchText)
                .enqueue(new CustomRetrofitCallback<ListResponseModel<Item>>(context) {
            @Override
            public void success(ListResponseModel<Item> response) {
                // searchedAt is the value passed in, not the reply time, so the caller can compare
                // it with the time of the results it is showing.
                listener.searchResult(response.getData(), searchedAt);
            }

            @Override
            public void error(String message) {
                // Only the search text is reported; the error message is not passed on.
                listener.searchFailed(searchText);
            }
        });
    }
}
