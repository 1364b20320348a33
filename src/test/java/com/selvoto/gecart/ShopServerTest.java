/*
 * The base class for the Robolectric tests. Its static block starts one ShopServer on a free port
 * and sets the base URL property before any test builds an activity, so APIManager sends every
 * request there. Replies are posted to the main looper, which Robolectric runs only when it is
 * idled; idleUntil does that idling.
 */
package com.selvoto.gecart;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.selvoto.gecart.managers.APIManager;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Runs the screens against the shop server stand-in, started once for the run. */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopServerTest {
    static {
        try {
            // Port 0 lets the system pick a free port.
            System.setProperty(APIManager.BASE_URL_PROPERTY, new ShopServer(0).url());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    protected static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // 250 rounds of idling, each followed by a 20 ms sleep, give the server about five seconds
        // before the test fails.
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("no reply from the shop server");
    }

    protected static String text(Activity activity, int viewId) {
        // The view must be a TextView, or the cast fails.
        return ((TextView) activity.findViewById(viewId)).getText().toString();
    }
}
