/*
 * Drives GuideManuallyActivity in its start and stop modes and checks what gets recorded and which
 * screen opens next. Setup prepares a car, binds the location service and starts WiFiService
 * through Host.service, so that service's registered receivers get the service as their context.
 * After each guide step, the main test flips the shadow hotspot state and waits with Host.await
 * for the notice text to change. History rows, preferences and the notice are read through helpers
 * imported from BluetoothServiceTest.
 */
package com.calrodor.wifi;

import static com.calrodor.wifi.BluetoothServiceTest.history;
import static com.calrodor.wifi.BluetoothServiceTest.noticeIntent;
import static com.calrodor.wifi.BluetoothServiceTest.noticeText;
import static com.calrodor.wifi.BluetoothServiceTest.pref;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.calrodor.shadows.ShadowHotspotWifiManager;
import com.calrodor.wifi.DAO.DBHelperHistory;
import com.calrodor.wifi.Util.Util;
import com.calrodor.wifi.hotspotUtil.WiFiService;
import com.calrodor.wifi.model.HistoryItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Job 7: the manual guide records a hand-made start/stop as "MA" and opens the tethering settings. */
@RunWith(RobolectricTestRunner.class)
public class GuideManuallyActivityTest {
    private final Application app = Host.app();

    @Before
    public void setUp() {
        BluetoothServiceTest.setUpCar();
        Host.locationService();
        // WiFiService must already be running before any guide step, so it can react when the
        // hotspot state changes.
        Host.service(WiFiService.class);
    }

    /**
     * IS_START selects the mode: true for the turn-on guide, false for the turn-off guide.
     */
    private Activity guide(boolean start) {
        return Robolectric.buildActivity(GuideManuallyActivity.class,
                new Intent(app, GuideManuallyActivity.class).putExtra("IS_START", start)).setup().get();
    }

    /**
     * Shared path for both modes. It checks that the heading matches the given string resource and
     * presses Go. It then expects the guide to finish and to launch the system tethering settings
     * screen, identified by class name.
     */
    private Activity go(boolean start, int title) {
        Activity a = guide(start);
        assertEquals(app.getString(title), ((TextView) a.findViewById(R.id.txtManuallyAction)).getText().toString());
        a.findViewById(R.id.btnGo).performClick();
        Host.idle();
        assertTrue(a.isFinishing());
        assertEquals("com.android.settings.TetherSettings",
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        return a;
    }

    // A manual start and stop make an MA session; the hotspot going off then ends it with the parked notice.
    @Test
    public void manualStartAndStop() throws Exception {
        go(true, R.string.guide_manually_on);
        // In this test history() returns the start row at index 0 and the later stop row at index
        // 1.
        HistoryItem start = history().get(0);
        assertEquals("MA", start.src);
        assertEquals(1, start.state);
        // The connect pid preference holds the start row's id; the stop row later points back to
        // that id through its pid.
        assertEquals(start.id, pref(Util.PREF_BLUETOOTHINFO.KEY_CONNECT_PID));
        ShadowHotspotWifiManager.setHotspot(true);
        Host.idle();
        // The hotspot coming on adds no history row. It only ties the network row to the manual
        // session through conn_pid.
        assertEquals(1, history().size());
        assertEquals(start.id, new DBHelperHistory(app).getNetworkHistory().get(0).conn_pid);
        assertTrue(Host.await(() -> noticeText().contains(app.getString(R.string.txt_running))));

        go(false, R.string.guide_manually_off);
        List<HistoryItem> rows = history();
        assertEquals(2, rows.size());
        assertEquals("MA", rows.get(1).src);
        assertEquals(0, rows.get(1).state);
        assertEquals(start.id, rows.get(1).pid);
        // After the stop, the parked pid preference holds the same session id, which the parked
        // notice then carries as its conn_pid extra.
        assertEquals(start.id, pref(Util.PREF_BLUETOOTHINFO.KEY_PARKED_PID));
        ShadowHotspotWifiManager.setHotspot(false);
        Host.idle();
        assertEquals(2, history().size());
        assertTrue(Host.await(() -> noticeText().contains(app.getString(R.string.parking_complete))));
        assertEquals(start.id, noticeIntent().getLongExtra("conn_pid", -1));
    }

    // Closing the guide records nothing and opens nothing.
    @Test
    public void closeRecordsNothing() {
        Activity a = guide(true);
        a.findViewById(R.id.btnClose).performClick();
        assertTrue(a.isFinishing());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertTrue(history().isEmpty());
    }
}
