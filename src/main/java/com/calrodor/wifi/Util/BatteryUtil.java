/*
 * Reads battery level and charging state from the sticky battery intent.
 */
package com.calrodor.wifi.Util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

public class BatteryUtil {
    public static float getBatteryPercent(Context ctx)
    {
        // A null receiver registers nothing and just returns the sticky ACTION_BATTERY_CHANGED
        // intent.
        Intent batteryStatus = ctx.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        float level   = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        float scale   = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // Level and scale are floats, so the division keeps its fraction: level 45 and scale 100
        // give 45.0.
        return level / scale * 100;
    }

    public static boolean getCharging(Context ctx)
    {
        Intent batteryStatus = ctx.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int status   = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING;

        int chargePlug = batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
        boolean usbCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_USB;
        boolean acCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_AC;
        boolean wirelessCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_WIRELESS;

        // isCharging is reassigned from the plug type alone, so USB, AC or wireless power gives
        // true whatever EXTRA_STATUS reported.
        isCharging = usbCharge || acCharge || wirelessCharge  ? true : false;

        return isCharging;
    }
}
