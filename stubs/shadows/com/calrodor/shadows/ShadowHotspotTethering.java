// Stand-in for the phone's hotspot (a device; Robolectric has no tethering): the hidden
// ConnectivityManager.startTethering / stopTethering switch ShadowHotspotWifiManager's access
// point, which broadcasts the change, then startTethering answers its callback on the handler
// given. Where ShadowHotspotWifiManager.setRefuse(true) was called, a start answers
// onTetheringFailed and a stop throws SecurityException, as the system does for an app it
// doesn't let tether.
package com.calrodor.shadows;

import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowConnectivityManager;

@Implements(ConnectivityManager.class)
public class ShadowHotspotTethering extends ShadowConnectivityManager {
    @Implementation
    protected void startTethering(int type, boolean showProvisioningUi,
                                  final ConnectivityManager.OnStartTetheringCallback callback, Handler handler) {
        final boolean refused = ShadowHotspotWifiManager.refuses();
        if (!refused)
            ShadowHotspotWifiManager.setHotspot(true);
        (handler != null ? handler : new Handler(Looper.getMainLooper())).post(new Runnable() {
            @Override
            public void run() {
                if (refused)
                    callback.onTetheringFailed();
                else
                    callback.onTetheringStarted();
            }
        });
    }

    @Implementation
    protected void stopTethering(int type) {
        if (ShadowHotspotWifiManager.refuses())
            throw new SecurityException("not allowed to change tethering");
        ShadowHotspotWifiManager.setHotspot(false);
    }
}
