/*
 * Checks, under a German default locale, the display strings built for weights, counts, stock
 * levels and rupee amounts, plus one rounding case, and that a time slot read by Gson from
 * server-style JSON prints its range and keeps its id.
 */
package com.selvoto.gecart.utilities;

import com.google.gson.Gson;
import com.selvoto.gecart.models.TimeSlot;

import org.junit.Test;

import java.util.Locale;

import static org.junit.Assert.assertEquals;

public class UtilitiesTest {

    @Test
    public void formattingRules() {
        // The default locale is global to the JVM and is not restored here, so it also applies to
        // any test that runs afterwards.
        Locale.setDefault(Locale.GERMANY);
        assertEquals("1Kg, 500g", Utilities.getQuantityString(1.5f, true));
        assertEquals("250g", Utilities.getQuantityString(0.25f, true));
        assertEquals("2Kg", Utilities.getQuantityString(2f, true));
        assertEquals("0", Utilities.getQuantityString(0f, true));
        assertEquals("3 nos", Utilities.getQuantityString(3f, false));
        assertEquals("Out of stock", Utilities.getStockStatusString(0f));
        assertEquals("Only one stock left", Utilities.getStockStatusString(1f));
        assertEquals("12 stocks left", Utilities.getStockStatusString(12f));
        assertEquals("\u20B9 0.0", Utilities.getRupeeString("0.0"));
        assertEquals("\u20B9 12.50", Utilities.getRupeeString(12.5f));
        // 7 rounded up to a multiple of 5 is expected to give 10.
        assertEquals(10.0, Utilities.roundUp(7, 5), 0);
    }

    @Test
    public void aTimeSlotFromTheServerShowsFromAndTo() {
        TimeSlot slot = new Gson().fromJson("{\"id\":4,\"from_time\":\"7 am\",\"to_time\":\"8 am\"}", TimeSlot.class);
        assertEquals("7 am - 8 am", slot.toString());
        assertEquals(4, slot.getModelId());
    }
}
