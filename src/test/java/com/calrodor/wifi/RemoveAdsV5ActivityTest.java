/*
 * Opens the remove-ads screen when no Play Store billing is available and checks that it stays on
 * the free tier. It shows the free-pass text, buying starts nothing, and a restore reports no
 * purchase history and clears the stored premium flag.
 */
package com.calrodor.wifi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.TextView;

import com.calrodor.wifi.Util.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RemoveAdsV5ActivityTest {
    private final Context app = Host.app();

    // With no Play Store the screen stays unpaid: no price, buying opens nothing, restore finds nothing and clears the premium flag.
    @Test
    public void staysUnpaidWithoutPlayStore() {
        // The premium flag is set to true first, so that its being false at the end proves restore
        // cleared it.
        Util.setPref(app, Util.PREF_PREMIUM.FILE_KEY, "PREMIUM", true);
        RemoveAdsV5Activity screen = Robolectric.buildActivity(RemoveAdsV5Activity.class).setup().get();
        Host.idle();
        assertEquals(app.getString(R.string.premium_title), ((TextView) screen.findViewById(R.id.toolbar_title)).getText().toString());
        TextView premium = screen.findViewById(R.id.tv_premium);
        assertEquals(app.getString(R.string.premium_freepass), premium.getText().toString());

        screen.findViewById(R.id.go_premium).performClick();
        // With no store, tapping buy must start no activity and must leave the premium text
        // enabled.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertTrue(premium.isEnabled());

        screen.findViewById(R.id.btnPremiumRestore).performClick();
        Host.idle();
        assertEquals(app.getString(R.string.premium_history_not_found), ShadowToast.getTextOfLatestToast());
        assertFalse(Util.getPrefBoolean(app, Util.PREF_PREMIUM.FILE_KEY, "PREMIUM"));
    }
}
