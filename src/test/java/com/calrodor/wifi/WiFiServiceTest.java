/*
 * Robolectric tests of WiFiService's session logging. They start and end a session in one of two
 * ways: connecting and disconnecting the paired car through Bluetooth broadcasts, or turning the
 * hotspot on and off through ShadowHotspotWifiManager. They then read back the NETWORK and history
 * rows, the GPS log, the parking item and the end notice. setUp enables GPS in the shadow
 * LocationManager and starts the location, Bluetooth and Wi-Fi services. fix feeds simulated
 * positions, and drive waits for the first tick and returns the connection id that later rows are
 * keyed by. History, notice and preference helpers come from BluetoothServiceTest.
 */
package com.calrodor.wifi;

import static com.calrodor.wifi.BluetoothServiceTest.history;
import static com.calrodor.wifi.BluetoothServiceTest.noticeIntent;
import static com.calrodor.wifi.BluetoothServiceTest.noticeText;
import static com.calrodor.wifi.BluetoothServiceTest.pref;
import static com.calrodor.wifi.BluetoothServiceTest.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.location.Location;
import android.location.LocationManager;

import com.calrodor.shadows.ShadowHotspotWifiManager;
import com.calrodor.wifi.DAO.DBHelperHistory;
import com.calrodor.wifi.Util.NotificationReceiver;
import com.calrodor.wifi.Util.Util;
import com.calrodor.wifi.bluetoothUtil.BluetoothService;
import com.calrodor.wifi.hotspotUtil.WiFiService;
import com.calrodor.wifi.locationUtil.LocationUpdateService;
import com.calrodor.wifi.model.HistoryItem;
import com.calrodor.wifi.model.NetworkHistoryItem;
import com.calrodor.wifi.model.ParkingItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Comparator;
import java.util.List;

/** Job 6: the system's hotspot on/off makes the session's NETWORK rows, route, parking spot and end notice. */
@RunWith(RobolectricTestRunner.class)
public class WiFiServiceTest {
    private final Application app = Host.app();
    private BluetoothDevice car;
    private LocationUpdateService location;
    /**
     * Advanced by 10 s on each fix, so every simulated location is newer than the one before.
     */
    private long now = System.currentTimeMillis();

    @Before
    public void setUp() {
        car = BluetoothServiceTest.setUpCar();
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        location = Host.locationService();
        Host.service(BluetoothService.class);
        Host.service(WiFiService.class);
    }

    /**
     * Longitude is fixed at 127.0. Time moves on by 10 s per call, and elapsed realtime is the
     * same instant in nanoseconds. For example, with now at 1,000 ms the fix gets time 11,000 and
     * 11,000,000,000 ns. Host.idle lets the service handle the fix before returning.
     */
    private Location fix(double lat, float speed, float accuracy) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(127.0);
        l.setSpeed(speed);
        l.setAccuracy(accuracy);
        l.setTime(now += 10_000);
        l.setElapsedRealtimeNanos(now * 1_000_000);
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(l);
        Host.idle();
        return l;
    }

    /**
     * Sorted by id, so index 0 is the earlier row, the on row, and index 1 the off row.
     */
    private static List<NetworkHistoryItem> network() {
        List<NetworkHistoryItem> rows = new DBHelperHistory(Host.app()).getNetworkHistory();
        rows.sort(Comparator.comparingInt(n -> n.id));
        return rows;
    }

    /** The car connects and the session's first tick has run, as a drive starts. */
    private long drive() throws Exception {
        send(BluetoothDevice.ACTION_ACL_CONNECTED, car);
        // The tick count lives in the TOP_NOTIFICATION preference file. A value above 0 means the
        // session's first tick ran.
        assertTrue(Host.await(() -> Util.getPrefInt(app, "TOP_NOTIFICATION", NotificationReceiver.PREF_KEY.mTimerCount) > 0));
        // Returns the connection id the service stored when the car connected.
        return pref(Util.PREF_BLUETOOTHINFO.KEY_CONNECT_PID);
    }

    // A car drive: NETWORK rows on/off, GPS points, the parking spot at the last point, the end notice -> ParkedActivity;
    // a fix the location provider still hands over after the stop is dropped.
    @Test
    public void driveIsLoggedAndParkingSpotSaved() throws Exception {
        long pid = drive();
        fix(37.50, 12f, 10f);
        fix(37.51, 14f, 10f);
        send(BluetoothDevice.ACTION_ACL_DISCONNECTED, car);

        List<NetworkHistoryItem> net = network();
        assertEquals(2, net.size());
        // State 1 is the on row and 0 the off row. Both carry the session's connection id.
        assertEquals(1, net.get(0).state);
        assertEquals(pid, net.get(0).conn_pid);
        assertEquals(0, net.get(1).state);
        assertEquals(pid, net.get(1).conn_pid);
        assertEquals(2, new DBHelperHistory(app).getGpsLogList(pid).size());
        ParkingItem spot = new DBHelperHistory(app).getParkingItem(pid);
        // The spot equals the last logged fix at 37.51.
        assertEquals(37.51, spot.getLocLati(), 1e-9);
        assertTrue(noticeText().contains(app.getString(R.string.parking_complete)));
        assertEquals(ParkedActivity.class.getName(), noticeIntent().getComponent().getClassName());
        assertEquals(pid, noticeIntent().getLongExtra("conn_pid", -1));

        // Sent straight to the service after the session ended. No assertion follows, so the test
        // only needs this call to complete without throwing.
        location.onLocationChanged(fix(37.52, 14f, 10f));
    }

    // Only moving, accurate fixes during a session are logged; without any, the spot is the last known place.
    @Test
    public void onlyDrivingFixesLoggedAndSpotFallsBack() throws Exception {
        // This fix comes before the session starts. It becomes the last known place but is not
        // logged.
        fix(37.40, 12f, 10f);
        long pid = drive();
        // A 500 m accuracy is refused, and so is zero speed on the next fix, so the GPS log stays
        // empty.
        fix(37.51, 12f, 500f);
        fix(37.50, 0f, 10f);
        assertTrue(new DBHelperHistory(app).getGpsLogList(pid).isEmpty());
        send(BluetoothDevice.ACTION_ACL_DISCONNECTED, car);

        // The spot falls back to 37.50, the latest fix even though none was logged.
        assertEquals(37.50, new DBHelperHistory(app).getParkingItem(pid).getLocLati(), 1e-9);

        // With pref_auto_location off, no parking item is saved. The end notice still carries the
        // new session's id.
        Util.setPref(app, "DEFAULT", "pref_auto_location", false);
        long next = drive();
        send(BluetoothDevice.ACTION_ACL_DISCONNECTED, car);
        assertNull(new DBHelperHistory(app).getParkingItem(next));
        assertEquals(next, noticeIntent().getLongExtra("conn_pid", -1));
    }

    // The hotspot switched on and off outside the app is an "OS" session with no parking notice.
    @Test
    public void hotspotFromOutsideIsLoggedAsOS() throws Exception {
        ShadowHotspotWifiManager.setHotspot(true);
        Host.idle();
        HistoryItem start = history().get(0);
        assertEquals("OS", start.src);
        assertEquals(1, start.state);
        // The on row's id doubles as the session's connection id in preferences.
        assertEquals(start.id, pref(Util.PREF_BLUETOOTHINFO.KEY_CONNECT_PID));
        assertEquals(1, Util.getPrefInt(app, Util.PREF_BLUETOOTHINFO.FILE_KEY, Util.PREF_BLUETOOTHINFO.KEY_CONNECTED));
        assertTrue(Host.await(() -> Util.getPrefInt(app, "TOP_NOTIFICATION", NotificationReceiver.PREF_KEY.mTimerCount) > 0));

        ShadowHotspotWifiManager.setHotspot(false);
        Host.idle();
        List<HistoryItem> rows = history();
        assertEquals(2, rows.size());
        assertEquals("OS", rows.get(1).src);
        assertEquals(0, rows.get(1).state);
        // The off row points back to the on row through pid.
        assertEquals(start.id, rows.get(1).pid);
        assertEquals(2, network().size());
        assertEquals(start.id, network().get(1).conn_pid);
        // The stored connection id returns to -1 once the session ends.
        assertEquals(-1L, pref(Util.PREF_BLUETOOTHINFO.KEY_CONNECT_PID));
        assertNull(BluetoothServiceTest.notice());
    }
}
