/*
 * Checks how BluetoothService reacts to the chosen car's ACL connect and disconnect broadcasts and
 * to charger broadcasts. It checks whether the hotspot turns on or off, which HISTORY rows are
 * written, which BLUETOOTHINFO prefs change and which notice and alarm remain. Each test starts
 * from setUpCar(), which writes the prefs the first run and setup screens would write and bonds
 * the car plus one other device. Broadcasts go through send(), and the static helpers read state
 * back as the app or the user sees it.
 */
package com.calrodor.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.calrodor.libUtil.WifiApManager;
import com.calrodor.shadows.ShadowHotspotWifiManager;
import com.calrodor.wifi.DAO.DBHelperHistory;
import com.calrodor.wifi.Util.DEF;
import com.calrodor.wifi.Util.NotificationReceiver;
import com.calrodor.wifi.Util.Util;
import com.calrodor.wifi.bluetoothUtil.BluetoothService;
import com.calrodor.wifi.hotspotUtil.NotificationScheduler;
import com.calrodor.wifi.model.HistoryItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

/** Job 5: the chosen car's Bluetooth (or the charger) switches the hotspot and the session. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothServiceTest {
    /**
     * Matches the KEY_BTADDRESS saved in setUpCar; events from any other address are expected to
     * be ignored.
     */
    static final String CAR = "00:11:22:33:AA:BB";
    /**
     * Short name for the BLUETOOTHINFO pref file read by the helpers.
     */
    static final String BT = Util.PREF_BLUETOOTHINFO.FILE_KEY;
    private final Application app = Host.app();
    private BluetoothDevice car;

    @Before
    public void setUp() {
        car = setUpCar();
        // Prefs and bonded devices are in place before Host.service receives BluetoothService.
        Host.service(BluetoothService.class);
    }

    /** The phone and prefs as the first run and the setup screens leave them, with one bonded car. */
    static BluetoothDevice setUpCar() {
        Application app = Host.app();
        Host.battery(80, false);
        // READ_PHONE_STATE is not granted; only Bluetooth connect and both location grants.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // IntroActivity's first-run defaults, its notice sound included.
        for (String on : new String[]{"pref_first_run", "pref_push_noti", "pref_auto_mode", "pref_connect_noti",
                "pref_connect_condition_runcarspot", "pref_connect_noti_vibrate", "pref_auto_location"})
            Util.setPref(app, "DEFAULT", on, true);
        // The notice sound is stored as a URI string.
        Util.setPref(app, "DEFAULT", "pref_connect_noti_sound", "content://settings/system/notification_sound");
        // Off, so the car alone is enough; chargerStandsInForTheCar turns it on.
        Util.setPref(app, "DEFAULT", "pref_connect_condition_charge", false);
        Util.setPref(app, "DEFAULT", "pref_app_run", false);
        // Stored as the string "true", unlike the boolean keys set above.
        Util.setPref(app, "DEFAULT", "pref_pmode_on", "true");
        Util.setPref(app, Util.PREF_CARINFO.FILE_KEY, Util.PREF_CARINFO.KEY_BTADDRESS, CAR);
        Util.setPref(app, Util.PREF_CARINFO.FILE_KEY, Util.PREF_CARINFO.KEY_ISSET, 1);
        Util.setPref(app, Util.PREF_HOTSPOTINFO.FILE_KEY, Util.PREF_HOTSPOTINFO.KEY_SSID, "CarSpot");
        Util.setPref(app, Util.PREF_HOTSPOTINFO.FILE_KEY, Util.PREF_HOTSPOTINFO.KEY_PWD, "12345678");
        // 1 is the value SelectHotspotActivity stores for its first security choice.
        Util.setPref(app, Util.PREF_HOTSPOTINFO.FILE_KEY, Util.PREF_HOTSPOTINFO.KEY_ISPWD, 1);
        BluetoothDevice car = ShadowBluetoothDevice.newInstance(CAR);
        shadowOf(car).setName("My Car");
        BluetoothDevice other = ShadowBluetoothDevice.newInstance("66:77:88:99:00:11");
        // A second bonded device means the service has to match by address rather than take the
        // only bonded device.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Set.of(car, other));
        return car;
    }

    static void send(String action, BluetoothDevice device) {
        Intent intent = new Intent(action);
        // Power broadcasts carry no device and pass null.
        if (device != null) intent.putExtra(BluetoothDevice.EXTRA_DEVICE, device);
        Host.app().sendBroadcast(intent);
        // Every send is followed by Host.idle(), so tests move the clock by hand only to get past
        // delays, as in turnOffFollowsTheChosenDelay.
        Host.idle();
    }

    static boolean hotspotOn() {
        // Reads the state through the app's own WifiApManager, the same view the app has.
        return new WifiApManager(Host.app()).isWifiApEnabled();
    }

    /** HISTORY rows in the order written. */
    static List<HistoryItem> history() {
        List<HistoryItem> rows = new ArrayList<>(new DBHelperHistory(Host.app()).getHistory());
        // Sorted by id so get(0) is the earliest row, whatever order getHistory returns.
        rows.sort(Comparator.comparingInt(h -> h.id));
        return rows;
    }

    static long pref(String key) {
        return Util.getPrefLong(Host.app(), BT, key);
    }

    /** The app's own notice (title and contents) as the user reads it, or null. */
    static Notification notice() {
        // Null when nothing is posted under NOTI_ID_LOCAL.
        return shadowOf(Host.app().getSystemService(NotificationManager.class)).getNotification(DEF.NOTI_ID_LOCAL);
    }

    static String noticeText() {
        Notification n = notice();
        // An empty string makes the callers' contains checks fail instead of throwing.
        if (n == null) return "";
        // The RemoteViews are inflated into real views so the title and contents can be read.
        View v = n.contentView.apply(Host.app(), null);
        return ((TextView) v.findViewById(R.id.tvCustomNotiTitle)).getText() + " "
                + ((TextView) v.findViewById(R.id.tvCustomNotiContents)).getText();
    }

    static Intent noticeIntent() {
        // The intent held by contentIntent, which is what tapping the notice opens.
        return shadowOf(notice().contentIntent).getSavedIntent();
    }

    // The car's connect opens a BT session with its 15 s running notice and the chosen app; its disconnect closes it.
    @Test
    public void carConnectAndDisconnect() throws Exception {
        // Installs a launchable package so the auto app run has a target to start.
        SelectAppRunActivityTest.install("com.example.music", "Music");
        Util.setPref(app, Util.PREF_CARINFO.FILE_KEY, Util.PREF_CARINFO.KEY_APPRUN, "com.example.music");
        Util.setPref(app, "DEFAULT", "pref_auto_apprun", true);
        // Taken before the broadcast, so it is a lower bound for the alarm's trigger time.
        long connected = System.currentTimeMillis();
        send(BluetoothDevice.ACTION_ACL_CONNECTED, car);

        assertTrue(hotspotOn());
        assertEquals("com.example.music", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        HistoryItem start = history().get(0);
        assertEquals("BT", start.src);
        assertEquals(1, start.state);
        assertEquals("My Car", start.message);
        // KEY_CONNECT_PID holds the opening row's id, which later links the closing row to it.
        assertEquals(start.id, pref(Util.PREF_BLUETOOTHINFO.KEY_CONNECT_PID));
        assertEquals(1, Util.getPrefInt(app, BT, Util.PREF_BLUETOOTHINFO.KEY_CONNECTED));
        assertEquals("My Car", Util.getPrefString(app, BT, Util.PREF_BLUETOOTHINFO.KEY_CONNECT_DEVICE));
        // Awaited because the running notice may appear after send's idle returns.
        assertTrue(Host.await(() -> noticeText().contains(app.getString(R.string.txt_running))));
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm tick = alarms.peekNextScheduledAlarm();
        long in = tick.getTriggerAtMs() - connected;
        // Example: if 30 ms pass between connected and this check, the tick must fall 15 000 to 15
        // 030 ms after connected.
        assertTrue(in >= 15_000 && in <= 15_000 + System.currentTimeMillis() - connected);
        assertEquals(NotificationReceiver.class.getName(),
                shadowOf(tick.operation).getSavedIntent().getComponent().getClassName());

        send(BluetoothDevice.ACTION_ACL_DISCONNECTED, car);

        assertFalse(hotspotOn());
        List<HistoryItem> rows = history();
        assertEquals(2, rows.size());
        assertEquals(0, rows.get(1).state);
        assertEquals("BT", rows.get(1).src);
        // The closing row's pid points back at the opening row.
        assertEquals(start.id, rows.get(1).pid);
        assertEquals(0, Util.getPrefInt(app, BT, Util.PREF_BLUETOOTHINFO.KEY_CONNECTED));
        // -1 marks no open session, while KEY_PARKED_PID keeps the id of the session just closed.
        assertEquals(-1L, pref(Util.PREF_BLUETOOTHINFO.KEY_CONNECT_PID));
        assertEquals(start.id, pref(Util.PREF_BLUETOOTHINFO.KEY_PARKED_PID));
        // The tick alarm is gone once the session closes.
        assertNull(alarms.peekNextScheduledAlarm());
        assertFalse(new NotificationScheduler().checkRegisteredAlarm(app));
    }

    // Another device, no car saved yet, or auto mode off, leaves the hotspot alone.
    @Test
    public void otherDeviceOrAutoModeOffDoNothing() {
        // Three sends that should each do nothing: another device, an empty saved address, then
        // auto mode off; the checks run only at the end, so a failure does not say which send
        // caused it.
        send(BluetoothDevice.ACTION_ACL_CONNECTED, ShadowBluetoothDevice.newInstance("66:77:88:99:00:11"));
        Util.setPref(app, Util.PREF_CARINFO.FILE_KEY, Util.PREF_CARINFO.KEY_BTADDRESS, "");
        send(BluetoothDevice.ACTION_ACL_CONNECTED, car);
        // Restoring the address leaves auto mode as the only reason for the third send to be
        // ignored.
        Util.setPref(app, Util.PREF_CARINFO.FILE_KEY, Util.PREF_CARINFO.KEY_BTADDRESS, CAR);
        Util.setPref(app, "DEFAULT", "pref_auto_mode", false);
        send(BluetoothDevice.ACTION_ACL_CONNECTED, car);

        assertFalse(hotspotOn());
        assertTrue(history().isEmpty());
    }

    // Where the platform refuses, the do-it-manually notice opens the guide to start or stop it.
    @Test
    public void refusedStartAndStopShowManualNotice() throws Exception {
        // From here the hotspot manager refuses to change state.
        ShadowHotspotWifiManager.setRefuse(true);
        send(BluetoothDevice.ACTION_ACL_CONNECTED, car);

        assertFalse(hotspotOn());
        // No row, because no session was opened.
        assertTrue(history().isEmpty());
        assertTrue(noticeText().contains(app.getString(R.string.cant_launch_hotspot)));
        assertEquals(GuideManuallyActivity.class.getName(), noticeIntent().getComponent().getClassName());
        // The default is false, so a notice without IS_START fails this check.
        assertTrue(noticeIntent().getBooleanExtra("IS_START", false));

        ShadowHotspotWifiManager.setRefuse(false);
        // With refusal lifted, this connect opens the session and replaces the notice with the
        // running one.
        send(BluetoothDevice.ACTION_ACL_CONNECTED, car);
        assertTrue(Host.await(() -> noticeText().contains(app.getString(R.string.txt_running))));
        ShadowHotspotWifiManager.setRefuse(true);
        send(BluetoothDevice.ACTION_ACL_DISCONNECTED, car);

        // The stop was refused, so the hotspot stays on and no closing row is written.
        assertTrue(hotspotOn());
        assertEquals(1, history().size());
        assertTrue(noticeText().contains(app.getString(R.string.cant_stop_hotspot)));
        // The default is true, so a missing IS_START fails here too.
        assertFalse(noticeIntent().getBooleanExtra("IS_START", true));
    }

    // pref_forceoff_level delays the turn-off (a reconnect meanwhile keeps it on), 9 never turns off.
    @Test
    public void turnOffFollowsTheChosenDelay() {
        // Stored as a string, as the other level values are.
        Util.setPref(app, "DEFAULT", "pref_forceoff_level", "1");
        send(BluetoothDevice.ACTION_ACL_CONNECTED, car);
        send(BluetoothDevice.ACTION_ACL_DISCONNECTED, car);
        send(BluetoothDevice.ACTION_ACL_CONNECTED, car);
        // The reconnect inside the delay cancels the pending turn-off: 6 s later the hotspot is
        // still on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(hotspotOn());

        send(BluetoothDevice.ACTION_ACL_DISCONNECTED, car);
        send(Intent.ACTION_POWER_DISCONNECTED, null);
        // Still on after 4 s and off after 6 s, so level 1's delay ends between 4 and 6 s of
        // looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(hotspotOn());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(hotspotOn());
        // Only one open and one close row: the first disconnect and the reconnect inside the delay
        // wrote none.
        assertEquals(2, history().size());

        // At level "9" the hotspot is still on 60 s after the disconnect.
        Util.setPref(app, "DEFAULT", "pref_forceoff_level", "9");
        send(BluetoothDevice.ACTION_ACL_CONNECTED, car);
        send(BluetoothDevice.ACTION_ACL_DISCONNECTED, car);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(hotspotOn());
    }

    // With the charge condition on, the charger stands in for the car and a connect needs charging.
    @Test
    public void chargerStandsInForTheCar() {
        Util.setPref(app, "DEFAULT", "pref_connect_condition_charge", true);
        send(BluetoothDevice.ACTION_ACL_CONNECTED, car);
        // The car connecting is not enough while the battery reports not charging.
        assertFalse(hotspotOn());

        // The charging state is set before the broadcast so it matches what the broadcast
        // announces.
        Host.battery(80, true);
        send(Intent.ACTION_POWER_CONNECTED, null);
        assertTrue(hotspotOn());
        // A charger-opened session is recorded with src "BT".
        assertEquals("BT", history().get(0).src);

        send(Intent.ACTION_POWER_DISCONNECTED, null);
        assertFalse(hotspotOn());
        // The charger's removal closes the session: one open and one close row.
        assertEquals(2, history().size());
    }
}
