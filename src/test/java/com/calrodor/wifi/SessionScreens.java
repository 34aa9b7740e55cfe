package com.calrodor.wifi;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.preference.PreferenceManager;

import com.calrodor.wifi.DAO.DBHelperHistory;

import org.junit.After;
import org.junit.Before;

/** The setUp and tearDown that the session screens' tests share. */
abstract class SessionScreens {

    /**
     * Opened on the app context so tests can read what the screens saved.
     */
    DBHelperHistory db;

    @Before
    public void setUp() {
        // Every session screen starts with fine location granted and pref_auto_location on.
        shadowOf(Host.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        PreferenceManager.getDefaultSharedPreferences(Host.app()).edit().putBoolean("pref_auto_location", true).commit();
        db = new DBHelperHistory(Host.app());
    }

    @After
    public void tearDown() {
        Host.idle(); // lets ButterKnife take clicks again
    }
}
