/*
 * Fetches the categories from the server when the screen is created and lists them by name.
 * Tapping one starts ItemsActivity with that category's id in the "SELECTED_CATEGORY" extra. The
 * reply is delivered through the main-looper callback executor set up in APIManager, so both
 * callbacks may touch views directly.
 */
package com.selvoto.gecart.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.selvoto.gecart.R;
import com.selvoto.gecart.managers.ItemManager;
import com.selvoto.gecart.models.db.Category;

import java.util.List;

/** Lists the shop's categories; a tap opens that category's items. */
public class MainActivity extends AppCompatActivity implements ItemManager.ListenerCategories {
    private ListView mCategoriesListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        mCategoriesListView = findViewById(R.id.categoriesListView);
        // The activity is both the context and the listener; the list stays empty until the reply
        // comes.
        ItemManager.getInstance().loadCategoriesFromServer(this, this);
    }

    @Override
    public void categoriesLoaded(final List<Category> categories) {
        // ArrayAdapter labels each row with toString(), which Category returns as its name.
        mCategoriesListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, categories));
        mCategoriesListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MainActivity.this, ItemsActivity.class);
                // The position indexes the same list the adapter shows, so row 0 sends the first
                // category's id.
                intent.putExtra("SELECTED_CATEGORY", categories.get(position).getModelId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void categoriesFailed(String message) {
        // The message comes from CustomRetrofitCallback: the server's own message, an HTTP status
        // text, or the fixed connection notice.
        Toast.makeText(this, "Could not load the categories: " + message, Toast.LENGTH_LONG).show();
    }
}
