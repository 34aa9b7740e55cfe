// Stand-in for the phone's hotspot (a device; Robolectric has none): keeps the access point's
// state, answers WifiManager's hidden getWifiApState, and tells the app of each change with the
// system's WIFI_AP_STATE_CHANGED broadcast. ShadowHotspotTethering starts and stops it.
package com.calrodor.shadows;

import android.content.Intent;
import android.net.wifi.WifiManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowWifiManager;

@Implements(WifiManager.class)
public class ShadowHotspotWifiManager extends ShadowWifiManager {
    private static Object owner;
    private static int apState;
    private static boolean refuse;

    /** The system refuses to start or stop the hotspot for the app from now on (or no longer). */
    public static void setRefuse(boolean refuse) {
        sync();
        ShadowHotspotWifiManager.refuse = refuse;
    }

    static boolean refuses() {
        sync();
        return refuse;
    }

    /** The hotspot goes on or off as the system does it, e.g. by the user's switch in settings. */
    public static void setHotspot(boolean on) {
        sync();
        apState = on ? WifiManager.WIFI_AP_STATE_ENABLED : WifiManager.WIFI_AP_STATE_DISABLED;
        Intent intent = new Intent(WifiManager.WIFI_AP_STATE_CHANGED_ACTION);
        intent.putExtra(WifiManager.EXTRA_WIFI_AP_STATE, apState);
        RuntimeEnvironment.getApplication().sendStickyBroadcast(intent);
    }

    @Implementation
    protected int getWifiApState() {
        sync();
        return apState;
    }

    /**
     * Robolectric calls @Resetter only on shadows its annotation processor saw, so the state is
     * also reset when a test's new application first touches it.
     */
    @Resetter
    public static void reset() {
        owner = RuntimeEnvironment.getApplication();
        apState = WifiManager.WIFI_AP_STATE_DISABLED;
        refuse = false;
    }

    private static void sync() {
        if (owner != RuntimeEnvironment.getApplication())
            reset();
    }
}
