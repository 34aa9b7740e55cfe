package com.calrodor.wifi.Util;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.calrodor.wifi.bluetoothUtil.BluetoothService;
import com.calrodor.wifi.hotspotUtil.WiFiService;

public class ServiceUtil {
    /**
     * Starts BluetoothService and WiFiService when they are not running, or in any case when
     * force is set (a running service then gets another start command). Returns true when a
     * service was started.
     */
    public boolean checkAndStartService(Context context, boolean force) {
        boolean started = startService(context, BluetoothService.class, force);
        // Uses |=, not ||, so WiFiService is started even when BluetoothService already was.
        started |= startService(context, WiFiService.class, force);
        return started;
    }

    private boolean startService(Context context, Class<?> service, boolean force) {
        // force skips the running check.
        if (!force && Util.isServiceRunningCheck(context, service.getName()))
            return false;
        Intent intent = new Intent(context, service);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            context.startForegroundService(intent);
        else
            context.startService(intent);
        L.d("ServiceUtil", "started " + service.getSimpleName());
        return true;
    }
}
