/*
 * Turns hotspot state broadcasts into calls on the WiFiService that registered this receiver. It
 * normalizes the state code, then forwards only ENABLED and DISABLED to wifiApConnected or
 * wifiApDisConnected.
 */
package com.calrodor.wifi.hotspotUtil;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calrodor.wifi.Util.L;

public class WiFiReceiver extends BroadcastReceiver {
    String TAG = "WiFiReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("android.net.wifi.WIFI_AP_STATE_CHANGED".equals(intent.getAction())) {
            // A broadcast without the extra falls back to the FAILED ordinal.
            int wifi_state = intent.getIntExtra("wifi_state",
                    com.calrodor.libUtil.WIFI_AP_STATE.WIFI_AP_STATE_FAILED.ordinal());
            // Codes of 10 and above are shifted down by 10 before being compared with the enum
            // ordinals, so 13 becomes 3; codes below 10 are used unchanged.
            wifi_state = (wifi_state >= 10) ? wifi_state - 10 : wifi_state;

            // The cast below needs context to be a WiFiService, as when WiFiService.onCreate
            // registers this receiver; any other context throws ClassCastException.
            if (com.calrodor.libUtil.WIFI_AP_STATE.WIFI_AP_STATE_ENABLED.ordinal() == wifi_state) {
                L.d(TAG, "AP_STATUS_CHANGE: ENABLED");
                ((WiFiService) context).wifiApConnected(context, wifi_state);
            } else if (com.calrodor.libUtil.WIFI_AP_STATE.WIFI_AP_STATE_DISABLED.ordinal() == wifi_state) {
                L.d(TAG, "AP_STATUS_CHANGE: DISABLED");
                ((WiFiService) context).wifiApDisConnected(context, wifi_state);
            }
        }
    }
}
