/*
 * Starts the app's background service again after the device finishes booting or when the app's
 * own restart action arrives. Each case records its own analytics event name.
 */
package com.calrodor.wifi.bluetoothUtil;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calrodor.wifi.Util.DEF;
import com.calrodor.wifi.Util.L;
import com.calrodor.wifi.Util.ServiceUtil;
import com.calrodor.wifi.firebase.AnalyticsUtil;

public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent){
        // A failure while logging is ignored so that it cannot keep the service from starting.
        try {
            L.d("CALRODOR BootReceiver", "getAction:" + intent.getAction());
        } catch (Exception ignored) { }

        if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)){
            L.d("CALRODOR BootReceiver", "ACTION_BOOT_COMPLETED");

            ServiceUtil serviceUtil = new ServiceUtil();
            serviceUtil.checkAndStartService(context, false);

            new AnalyticsUtil(context).setEvent("BootReceiverOn");

        } else if(intent.getAction().equals(DEF.RESTART_SERVICE_ACTION)) {
            ServiceUtil serviceUtil = new ServiceUtil();
            serviceUtil.checkAndStartService(context, false);

            L.d("CALRODOR BootReceiver", "RESTART_SERVICE_ACTION");

            new AnalyticsUtil(context).setEvent("ServiceRestartOn");
        }
    }
}
