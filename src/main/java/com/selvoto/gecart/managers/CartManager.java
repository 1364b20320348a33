/*
 * A singleton. Each getInstance call points it at the application's default preferences, so it
 * holds no activity. saveCart writes the cart and then notifies every listener, while
 * addCartChangedListener reads the cart back and notifies only the new one.
 */
package com.selvoto.gecart.managers;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.selvoto.gecart.models.db.Cart;

import java.util.ArrayList;
import java.util.List;

/** Keeps the cart in the shared preferences, as JSON, and tells the listeners of changes. */
public class CartManager {
    private static final String CART = "cart";
    private static CartManager instance;
    private final List<NotificationListenerCart> listeners = new ArrayList<>();
    private SharedPreferences preferences;

    public interface NotificationListenerCart {
        void cartChanged(Cart cart);
    }

    public static CartManager getInstance(Context context) {
        if (instance == null) {
            instance = new CartManager();
        }
        // The application context is used, so the stored reference does not tie the singleton to
        // any one activity.
        instance.preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        return instance;
    }

    public void saveCart(Cart cart) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the read in addCartChangedListener already sees the new cart.
        preferences.edit().putString(CART, new Gson().toJson(cart)).apply();
        // Iterating over a copy lets a listener remove itself inside cartChanged without a
        // ConcurrentModificationException.
        for (NotificationListenerCart listener : new ArrayList<>(listeners)) {
            listener.cartChanged(cart);
        }
    }

    /** Registers the listener and tells it the current cart at once. */
    public void addCartChangedListener(NotificationListenerCart listener) {
        // A listener added twice is called twice; remove takes out only one entry.
        listeners.add(listener);
        // With nothing stored, getString returns null and Gson turns null into a null Cart, so
        // listeners must accept null.
        listener.cartChanged(new Gson().fromJson(preferences.getString(CART, null), Cart.class));
    }

    public void removeCartChangedListener(NotificationListenerCart listener) {
        listeners.remove(listener);
    }
}
