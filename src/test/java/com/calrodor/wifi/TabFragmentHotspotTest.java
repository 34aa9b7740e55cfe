package com.calrodor.wifi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calrodor.libUtil.WifiApManager;
import com.calrodor.shadows.ShadowHotspotWifiManager;
import com.calrodor.wifi.Util.NotificationReceiver;
import com.calrodor.wifi.Util.Util;
import com.calrodor.wifi.dialog.HotspotInfoDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class TabFragmentHotspotTest {
    private final Context app = Host.app();

    @Before
    public void setUp() throws Exception {
        Host.server();
        Host.locationService();
        Util.setPref(app, Util.PREF_CARINFO.FILE_KEY, Util.PREF_CARINFO.KEY_MAKER, "Hyundai");
        Util.setPref(app, Util.PREF_BLUETOOTHINFO.FILE_KEY, Util.PREF_BLUETOOTHINFO.KEY_CONNECT_DEVICE, "MyCar");
    }

    static View hotspotTab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof TabFragmentHotspot)
                return f.getView();
        throw new AssertionError("no Hotspot tab");
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    // Status panel shows hotspot, car, Bluetooth, battery, signal and time; the 10 s refresh follows the hotspot going off and shows the last session's usage.
    @Test
    public void statusPanelRefreshes() {
        Host.battery(15, false);
        ShadowHotspotWifiManager.setHotspot(true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkOperatorName("Carrier");
        long now = System.currentTimeMillis();
        String f = NotificationReceiver.PREF_FILE_KEY;
        Util.setPref(app, f, NotificationReceiver.PREF_KEY.last_sTime, now - 3 * 3600_000L - 60_000L);
        Util.setPref(app, f, NotificationReceiver.PREF_KEY.last_eTime, now - 2 * 3600_000L);
        Util.setPref(app, f, NotificationReceiver.PREF_KEY.last_RX, 5L << 20);
        Util.setPref(app, f, NotificationReceiver.PREF_KEY.last_TX, 3L << 10);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View v = hotspotTab(main);
        assertEquals(app.getString(R.string.txt_secure_secure), text(v, R.id.tvSSID));
        assertEquals("\"HOTSPOT\" is working", text(v, R.id.tvAllStat));
        assertEquals("Hyundai", text(v, R.id.tvCarName));
        assertEquals("MyCar", text(v, R.id.tvBTName));
        assertEquals("15%", text(v, R.id.tvBattery));
        assertEquals("GREAT (Carrier)", text(v, R.id.tvCelullar));
        assertFalse(text(v, R.id.tvDate).isEmpty() || text(v, R.id.tvTime).isEmpty());
        assertTrue(((Switch) main.findViewById(R.id.swOnOff)).isChecked());
        assertNull(MainActivityTest.startedOf(main, GuideManuallyActivity.class));

        ShadowHotspotWifiManager.setHotspot(false);
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals("OFF", text(v, R.id.tvSSID));
        assertEquals("Waiting", text(v, R.id.tvBTName));
        assertEquals(app.getString(R.string.txt_waiting_connect), text(v, R.id.tvAllStat));
        assertFalse(((Switch) main.findViewById(R.id.swOnOff)).isChecked());
        assertNull(MainActivityTest.startedOf(main, GuideManuallyActivity.class));
        assertEquals("Last session: 2 hours ago(1h 1m )", text(v, R.id.txtNetworkTime));
        assertEquals("5 MB", text(v, R.id.txtNetworkBytesRx));
        assertEquals("3 KB", text(v, R.id.txtNetworkBytesTx));
    }

    // Performance-mode dialog says the mode and leads to settings; hotspot icon opens tethering settings; an empty auto-run slot opens the app picker.
    @Test
    public void panelActions() {
        Host.battery(80, false);
        Util.setPref(app, "DEFAULT", "pref_pmode_on", "false");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View v = hotspotTab(main);
        assertEquals(app.getString(R.string.txt_pmode_off), text(v, R.id.tvPmode));
        v.findViewById(R.id.tvPmode).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains(app.getResources().getStringArray(R.array.pref_array_pmode)[1]));
        MainActivityTest.started(main);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Host.idle();
        assertNotNull(MainActivityTest.startedOf(main, SettingsActivity.class));

        v.findViewById(R.id.ivStatusHotsPot).performClick();
        assertEquals("com.android.settings.TetherSettings", shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        assertEquals("OFF", text(v, R.id.tvAppRun));
        v.findViewById(R.id.ivStatusAppRun).performClick();
        assertNotNull(MainActivityTest.startedOf(main, SelectAppRunActivity.class));
    }

    // Hotspot info dialog (the tab's path below Android 8) shows the SSID and key and shares them with the car's names.
    @Test
    public void hotspotInfoShares() {
        Host.battery(80, false);
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiApConfiguration(WifiApManager.setHotspotConfig("CarSpot", "secret123", true));
        ResolveInfo sharer = new ResolveInfo();
        sharer.activityInfo = new ActivityInfo();
        sharer.activityInfo.packageName = "com.example.chat";
        sharer.activityInfo.name = "com.example.chat.Share";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), sharer);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainActivityTest.started(main);

        HotspotInfoDialog dialog = new HotspotInfoDialog(main);
        dialog.show();
        assertEquals("CarSpot", ((TextView) dialog.findViewById(R.id.txtSSID)).getText().toString());
        assertEquals("secret123", ((TextView) dialog.findViewById(R.id.txtPwd)).getText().toString());
        dialog.findViewById(R.id.lvShare).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        String msg = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(msg, msg.startsWith("[Hyundai  MyCar]") && msg.contains(":CarSpot\n") && msg.contains(":secret123"));
    }
}
