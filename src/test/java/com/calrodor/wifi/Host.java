package com.calrodor.wifi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import com.calrodor.stubserver.AppServer;
import com.calrodor.wifi.locationUtil.LocationUpdateService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.io.IOException;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Does the host's part for the tests and the start run: what the phone and the system provide. */
public final class Host {

    private static AppServer server;

    private Host() {
    }

    /** The app server stand-in on this machine, with the app's url setting pointing at it. */
    public static synchronized AppServer server() throws IOException {
        // One server per JVM, shared by all tests; synchronized keeps two callers from starting
        // two.
        if (server == null) {
            // Port 0 lets the system pick a free port; the url property is set only once, together
            // with the server.
            server = AppServer.start(0);
            System.setProperty("calrodor.api.url", server.url());
        }
        return server;
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The system's sticky battery broadcast, which a phone always holds. */
    public static void battery(int percent, boolean charging) {
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, percent)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, charging
                        ? BatteryManager.BATTERY_STATUS_CHARGING : BatteryManager.BATTERY_STATUS_DISCHARGING)
                .putExtra(BatteryManager.EXTRA_PLUGGED, charging ? BatteryManager.BATTERY_PLUGGED_AC : 0);
        // Sticky, so a receiver registered later still gets this state at once.
        app().sendStickyBroadcast(battery);
    }

    /** Binding LocationUpdateService hands over a created service's binder, as the system does. */
    public static LocationUpdateService locationService() {
        LocationUpdateService service = Robolectric.buildService(LocationUpdateService.class).create().get();
        Intent intent = new Intent(app(), LocationUpdateService.class);
        // Later bindService calls for this component get this binder.
        shadowOf(app()).setComponentNameAndServiceForBindService(
                new ComponentName(app(), LocationUpdateService.class), service.onBind(intent));
        return service;
    }

    /**
     * Creates and starts a service as the system does. Android hands the receivers a service
     * registers the service itself as their context (Robolectric the sender's): done here.
     */
    public static <T extends Service> T service(Class<T> type) {
        // Snapshot taken before creation, so only the receivers the service registers get wrapped.
        List<ShadowApplication.Wrapper> before = shadowOf(app()).getRegisteredReceivers();
        final T service = Robolectric.buildService(type).create().startCommand(0, 1).get();
        for (ShadowApplication.Wrapper w : shadowOf(app()).getRegisteredReceivers()) {
            final BroadcastReceiver receiver = w.broadcastReceiver;
            // The wrapper passes the service, not the sender, as the receiver's context.
            if (!before.contains(w)) w.broadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    receiver.onReceive(service, intent);
                }
            };
        }
        return service;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (answers from other threads), at most 10 s. */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        // 200 rounds of 50 ms make at most 10 s; each round idles the main looper, so posted
        // answers get to run.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        return condition.getAsBoolean();
    }
}
