/*
 * Signs in through LoginActivity, with the phone number passed as an intent extra and the access
 * code typed in. Local checks can reject the input before any request is sent. Otherwise a
 * progress dialog is shown, and the reply opens an alert with the server's message. Accepting that
 * alert stores the session and opens MainActivity; cancelling it, or a refused code, stores
 * nothing.
 */
package com.selvoto.gecart.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.selvoto.gecart.R;
import com.selvoto.gecart.ShopServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends ShopServerTest {
    private LoginActivity activity;
    /**
     * This reads the application's default preferences, the same store that
     * SharedPreferenceManager and CartManager write to.
     */
    private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    /** Returns the message of the dialog that the reply opens, or null when nothing is sent. */
    private String signIn(String phoneNumber, String accessCode) throws InterruptedException {
        activity = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra(Intent.EXTRA_PHONE_NUMBER, phoneNumber)).setup().get();
        ((EditText) activity.findViewById(R.id.access_code)).setText(accessCode);
        activity.findViewById(R.id.email_sign_in_button).performClick();
        // No dialog at all means the click stopped at a local check and no request went out.
        if (ShadowDialog.getLatestDialog() == null) {
            return null;
        }
        // Waits until the latest dialog is the alert rather than the progress dialog shown while
        // the request runs.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    private void press(int button) throws InterruptedException {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // A condition that is always true makes idleUntil run the main looper once, so work posted
        // by the button handler completes.
        idleUntil(() -> true);
    }

    @Test
    public void agreeingToTheTermsStoresTheSessionAndOpensMainActivity() throws Exception {
        // Code 2580 is accepted, and the alert's message mentions free home delivery.
        assertTrue(signIn("9876543210", "2580").contains("free home delivery"));
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The token is read straight from the preferences; the server's token is 36 characters
        // long.
        assertEquals(36, preferences.getString("perishable_key", "").length());
        String stored = preferences.getAll().toString();
        // Gson writes the Float amount_payable of 660 as 660.0 inside the stored cart JSON.
        assertTrue(stored.contains("Anu") && stored.contains("Sample Store") && stored.contains("\"amount_payable\":660.0"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelOrARefusalStoresNothingAndSignInWorksAgain() throws Exception {
        signIn("9876543210", "2580");
        press(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(activity.findViewById(R.id.email_sign_in_button).isEnabled());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Code 2599 starts with 25, so it passes the local check, but the server refuses it and
        // its message comes back in the alert.
        assertEquals("Wrong phone number or access code", signIn("9876543210", "2599"));
        assertTrue(activity.findViewById(R.id.email_sign_in_button).isEnabled());
        // Neither the cancelled sign-in nor the refused one wrote anything.
        assertTrue(preferences.getAll().isEmpty());
    }

    @Test
    public void inputsThatFailTheLocalChecksSendNothing() throws Exception {
        // Each row holds a phone number, an access code, the field that should get the error, and
        // the error text. The four cases are an empty phone, a number that is not ten digits, an
        // empty code, and a code not starting with 25.
        Object[][] cases = {{"", "2580", R.id.phone_number, "Enter phone number"},
                {"98765 4321", "2580", R.id.phone_number, "Enter 10 digit phone number"},
                {"9876543210", "", R.id.access_code, "Enter access code"},
                {"9876543210", "5280", R.id.access_code, "Access code should start with 25"}};
        for (Object[] inputs : cases) {
            assertNull(signIn((String) inputs[0], (String) inputs[1]));
            assertEquals(inputs[3], ((EditText) activity.findViewById((Integer) inputs[2])).getError().toString());
        }
    }

    @Test
    public void withoutAPhoneNumberTheScreenCloses() {
        assertTrue(Robolectric.buildActivity(LoginActivity.class).setup().get().isFinishing());
        assertEquals("Phone number not found", ShadowToast.getTextOfLatestToast());
    }
}
