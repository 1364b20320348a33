/*
 * Stateless static helpers: rounding, text for quantities, prices and stock levels, a one-shot
 * notification sound, dp-to-pixel conversion, keyboard hiding and reading the active locale.
 */
package com.selvoto.gecart.utilities;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.selvoto.gecart.R;

import java.util.Locale;

public class Utilities {

    public static double roundUp(double value, double multipleOf) {
        // For example, roundUp(7, 5) is 5 * ceil(1.4) = 10, and a value already on a multiple
        // stays as it is. A multipleOf of zero gives NaN.
        return multipleOf * Math.ceil(value / multipleOf);
    }

    public static String getQuantityString(float quantity, boolean isPrimaryUnit) {
        if (isPrimaryUnit) {
            // The 0.0005 nudge matches the three-digit rounding below. For instance, 1.9996 prints
            // as "2.000", so the whole part must be 2 as well, giving "2Kg" rather than "1Kg".
            String kilo = String.format(Locale.ENGLISH, "%.0f",Math.floor(quantity + 0.0005));
            String grams = String.format(Locale.ENGLISH, "%.3f", quantity);
            // The three decimals become grams, so 1.25 gives "1Kg, 250g", 0.5 gives "500g" and 0
            // gives "0".
            grams = grams.substring(grams.indexOf(".")+1);
            String str = "";
            if (!kilo.equals("0")) {
                str += kilo + "Kg";
            }
            if (!grams.equals("000")) {
                if (!str.equals("")) {
                    str += ", ";
                }
                str += grams + "g";
            }

            if (str.equals("")) {
                str = "0";
            }
            return str;
        } else {
            // Counts use %.0f rounding, so 2.6 shows as "3 nos".
            return String.format(Locale.getDefault(), "%.0f nos", quantity);
        }
    }

    public static String getRupeeString(String price) {
        return String.format("\u20B9 %s", price);
    }

    public static String getRupeeString(Float price) {
        // Fixes two decimals in English digits, whereas the String overload passes the text
        // through unchanged.
        return String.format(Locale.ENGLISH,"\u20B9 %.2f", price);
    }

    public static void playNotificationSound(Context context) { //plays the notification sound
        try {
            // If create fails it returns null, and the resulting exception is caught and printed
            // instead of being thrown.
            MediaPlayer mediaPlayer = MediaPlayer.create(context, R.raw.notification);
            mediaPlayer.setOnCompletionListener(MediaPlayer::release);
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Converts dip into its equivalent px
    public static float dp2px(Context context, float dip) {
        Resources resources = context.getResources();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, resources.getDisplayMetrics());
    }

    public static String getStockStatusString(Float availableStock) {
        String formatString = "";
        // Anything at or below 0 is out of stock, anything above 0 up to 1 (such as 0.5) counts as
        // one, and 2.4 shows as "2 stocks left".
        if (availableStock <= 0) {
            formatString = "Out of stock";
        } else if (availableStock <= 1) {
            formatString = "Only one stock left";
        }else{
            formatString = String.format(Locale.ENGLISH, "%.0f stocks left", availableStock);
        }
        return formatString;
    }

    public static void hideKeyBoard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static Locale getCurrentLocale(Context context) {
        // From Android N the configuration holds a list of locales, and the first entry is the
        // primary one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return context.getResources().getConfiguration().getLocales().get(0);
        } else {
            return context.getResources().getConfiguration().locale;
        }
    }
}
