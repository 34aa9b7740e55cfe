/*
 * Drives the settings screen the way a user does and then checks the stored values from the
 * readers' side. It checks Util.isPowerMode for the power-mode choice and a Bluetooth disconnect
 * through BluetoothService for the forced-off level. The choose helper opens a list preference's
 * dialog and picks an entry by position.
 */
package com.calrodor.wifi;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.calrodor.libUtil.WifiApManager;
import com.calrodor.shadows.ShadowHotspotWifiManager;
import com.calrodor.wifi.Util.Util;
import com.calrodor.wifi.bluetoothUtil.BluetoothService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothDevice;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private final Context app = Host.app();

    // Taps the preference's row, then the list dialog's entry, as the user does.
    static void choose(PreferenceFragment screen, String key, int entry) {
        // The preference rows live in the fragment's standard android.R.id.list ListView.
        ListView list = screen.getView().findViewById(android.R.id.list);
        ListAdapter adapter = list.getAdapter();
        Preference pref = screen.findPreference(key);
        for (int i = 0; i < adapter.getCount(); i++)
            if (adapter.getItem(i) == pref)
                list.performItemClick(adapter.getView(i, null, list), i, i);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The entry is picked by its position in the list dialog, not by its value. Entry 1 of
        // pref_pmode_on, for example, stores the string "false".
        dialog.getListView().performItemClick(null, entry, entry);
        dialog.dismiss(); // the platform's posted dismiss, which Robolectric does not run
        Host.idle();
    }

    // The screen writes defaults of the readers' types; its choices reach Util.isPowerMode (string "false") and BluetoothReceiver (off level 9 = never off).
    @Test
    public void choicesReachTheirReaders() {
        Host.battery(80, false);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Host.idle();
        PreferenceFragment screen = (PreferenceFragment) settings.getFragmentManager().findFragmentById(android.R.id.content);
        // The screen's defaults on first launch already make power mode and auto mode read as on.
        assertTrue(Util.isPowerMode(app));
        assertTrue(Util.getPrefBoolean(app, "DEFAULT", "pref_auto_mode"));

        choose(screen, "pref_pmode_on", 1);
        assertEquals("false", Util.getPrefString(app, "DEFAULT", "pref_pmode_on"));
        assertFalse(Util.isPowerMode(app));
        choose(screen, "pref_forceoff_level", 4);
        // Entry 4 of the forced-off level list stores the string "9".
        assertEquals("9", Util.getPrefString(app, "DEFAULT", "pref_forceoff_level"));

        BluetoothDevice car = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        // The device's address is saved as the car's, so the disconnect below is treated as the
        // configured car leaving.
        Util.setPref(app, Util.PREF_CARINFO.FILE_KEY, Util.PREF_CARINFO.KEY_BTADDRESS, car.getAddress());
        Robolectric.buildService(BluetoothService.class).create();
        // The hotspot is turned on before the disconnect, so that it staying on can be observed
        // afterwards.
        ShadowHotspotWifiManager.setHotspot(true);
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_DISCONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, car));
        Host.idle();
        assertTrue(new WifiApManager(app).isWifiApEnabled());
    }
}
