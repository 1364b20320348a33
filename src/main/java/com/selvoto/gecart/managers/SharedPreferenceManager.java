/*
 * A stateless singleton that writes the sign-in results to the default shared preferences: the
 * token as plain text, and the customer and shop as Gson JSON. Each method takes the context to
 * use instead of holding one.
 */
package com.selvoto.gecart.managers;

import android.content.Context;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.selvoto.gecart.models.db.Customer;
import com.selvoto.gecart.models.db.Shop;
import com.selvoto.gecart.utilities.Constants;

public class SharedPreferenceManager {
    private static SharedPreferenceManager instance;

    public static SharedPreferenceManager getInstance() {
        if (instance == null) {
            instance = new SharedPreferenceManager();
        }
        return instance;
    }

    public void storePerishableToken(String token, Context context) {
        store(Constants.PERISHABLE_TOKEN, token, context);
    }

    /** Returns "" when no token is stored. */
    public String getPerishableToken(Context context) {
        // The empty default lets callers test for a token with isEmpty(). BrowseTest shows the
        // cart strip keeping its defaults when no token is stored.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(Constants.PERISHABLE_TOKEN, "");
    }

    public void storeCustomer(Customer customer, Context context) {
        store("customer", new Gson().toJson(customer), context);
    }

    public void storeShop(Shop shop, Context context) {
        store("shop", new Gson().toJson(shop), context);
    }

    private void store(String key, String value, Context context) {
        // apply() makes the value readable from these preferences at once; the disk write happens
        // later.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }
}
