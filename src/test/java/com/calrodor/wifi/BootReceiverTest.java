/*
 * Checks with Robolectric that the app starts BluetoothService and then WiFiService after a
 * boot-completed broadcast, and again after its own restart alarm fires once the user quits from
 * the main screen. Each test sends its trigger and drains the main looper with Host.idle so the
 * queued receiver work runs. It then reads the shadow application's queue of started-service
 * intents in order. The second boot case fills the activity manager's running-service list first,
 * so the receiver sees both services as already running.
 */
package com.calrodor.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.calrodor.wifi.bluetoothUtil.BluetoothService;
import com.calrodor.wifi.hotspotUtil.WiFiService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Job 8: the services start after boot and after the app's own restart alarm. */
@RunWith(RobolectricTestRunner.class)
public class BootReceiverTest {
    /**
     * Robolectric's application for the current test; its shadow queues started-service intents,
     * and getNextStartedService pops them in start order.
     */
    private final Application app = Host.app();

    @Before
    public void setUp() {
        // Shared car setup from BluetoothServiceTest, applied before each test so both triggers
        // run against the same stored car state.
        BluetoothServiceTest.setUpCar();
    }

    /**
     * Pops the queue twice and expects BluetoothService first and WiFiService second, then an
     * empty queue. A swapped order, a third start or a duplicate start fails one of the three
     * checks.
     */
    private void assertServicesStarted() {
        assertEquals(BluetoothService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(WiFiService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedService());
    }

    // The boot broadcast starts both services, but not those already running.
    @Test
    public void bootStartsServices() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // The broadcast is delivered through the main looper, so it must be idled before the queue
        // is read.
        Host.idle();
        assertServicesStarted();

        // Builds RunningServiceInfo entries for both services with only the component name filled
        // in, which is what the activity manager reports back as running.
        List<ActivityManager.RunningServiceInfo> running = new ArrayList<>();
        for (Class<?> s : new Class<?>[]{BluetoothService.class, WiFiService.class}) {
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = new ComponentName(app, s);
            running.add(info);
        }
        shadowOf(app.getSystemService(ActivityManager.class)).setServices(running);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        Host.idle();
        // assertServicesStarted already drained the queue, so any entry found here could only come
        // from the second broadcast.
        assertNull(shadowOf(app).getNextStartedService());
    }

    // Quitting the app arms the restart alarm; when it fires, the services start again.
    @Test
    public void restartAlarmStartsServices() throws Exception {
        // The stub app server and the bound location service must exist before MainActivity is set
        // up.
        Host.server();
        Host.locationService();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drops whatever the activity started during setup, so only starts caused by the alarm are
        // counted.
        shadowOf(app).clearStartedServices();

        main.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_app_quit).performClick();
        // Advances simulated time by one second, so tasks posted after quitting run and the alarm
        // gets scheduled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        // peekNextScheduledAlarm returns the earliest pending alarm without removing it; the test
        // fires that one as the restart alarm.
        ShadowAlarmManager.ScheduledAlarm restart = alarms.peekNextScheduledAlarm();
        // Scheduling the alarm must not start anything by itself; only firing it may.
        assertNull(shadowOf(app).getNextStartedService());
        alarms.fireAlarm(restart);
        Host.idle();
        assertServicesStarted();
    }
}
