/*
 * Robolectric tests of the Hotspot tab inside MainActivity: the status panel's texts, its tap
 * actions, the order in which it asks for permissions, and the hotspot info and device list
 * dialogs. setUp starts the shared stub server and location service. It also stores a car maker
 * and a connected device name, which the panel and the share text later show. The session test
 * drives the app with Bluetooth connect and disconnect broadcasts and by firing the scheduled
 * alarm. It watches the tick counter in NotificationReceiver's preferences to know when each
 * refresh has run. Views are reached through hotspotTab and read through text.
 */
package com.calrodor.wifi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calrodor.libUtil.WifiApManager;
import com.calrodor.wifi.Util.NotificationReceiver;
import com.calrodor.wifi.Util.Util;
import com.calrodor.wifi.bluetoothUtil.BluetoothService;
import com.calrodor.wifi.dialog.DeviceListDialog;
import com.calrodor.wifi.dialog.HotspotInfoDialog;
import com.calrodor.wifi.hotspotUtil.WiFiService;
import com.calrodor.wifi.model.DeviceItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.SignalStrengthBuilder;
import org.robolectric.shadows.ShadowTrafficStats;

import java.util.ArrayList;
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

    /**
     * Walks the fragments attached to the activity's fragment manager and returns the view of the
     * first TabFragmentHotspot. The test fails if that tab is not attached.
     */
    static View hotspotTab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof TabFragmentHotspot)
                return f.getView();
        throw new AssertionError("no Hotspot tab");
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    // Status panel shows hotspot, car, Bluetooth, battery, signal and time during the car's session; the 10 s refresh follows its end and shows the session's usage.
    @Test
    public void statusPanelRefreshes() throws Exception {
        // setUpCar gives the paired car device. Connecting it below starts the session whose
        // status the panel shows.
        BluetoothDevice car = BluetoothServiceTest.setUpCar();
        // A 15 % level that is not charging is what tvBattery later shows as 15%.
        Host.battery(15, false);
        Host.service(BluetoothService.class);
        Host.service(WiFiService.class);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkOperatorName("Carrier");
        // These counters, set before the session starts, form its baseline. The usage shown later
        // is the growth since then.
        ShadowTrafficStats.setMobileRxBytes(1000);
        ShadowTrafficStats.setMobileTxBytes(500);
        BluetoothServiceTest.send(BluetoothDevice.ACTION_ACL_CONNECTED, car);
        // One tick means the session's first refresh has run, so the panel has data before the
        // activity is built.
        assertTrue(Host.await(() -> ticks() == 1));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View v = hotspotTab(main);
        assertEquals(app.getString(R.string.txt_secure_secure), text(v, R.id.tvSSID));
        assertEquals("\"HOTSPOT\" is working", text(v, R.id.tvAllStat));
        assertEquals("Hyundai", text(v, R.id.tvCarName));
        assertEquals("My Car", text(v, R.id.tvBTName));
        assertEquals("15%", text(v, R.id.tvBattery));
        // GREAT is the signal label, with the operator name set above in brackets.
        assertEquals("GREAT (Carrier)", text(v, R.id.tvCelullar));
        assertFalse(text(v, R.id.tvDate).isEmpty() || text(v, R.id.tvTime).isEmpty());
        assertTrue(((Switch) main.findViewById(R.id.swOnOff)).isChecked());
        assertNull(MainActivityTest.startedOf(main, GuideManuallyActivity.class));

        // Lets real time pass between the first and second tick, which the Last session text
        // measures.
        Thread.sleep(1000);
        // Growth of 5 << 20 = 5,242,880 bytes received and 3 << 10 = 3,072 bytes sent. The panel
        // shows these as 5 MB and 3 KB below.
        ShadowTrafficStats.setMobileRxBytes(1000 + (5 << 20));
        ShadowTrafficStats.setMobileTxBytes(500 + (3 << 10));
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        // Firing the next scheduled alarm runs the second tick now instead of at its real time.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        assertTrue(Host.await(() -> ticks() == 2));
        BluetoothServiceTest.send(BluetoothDevice.ACTION_ACL_DISCONNECTED, car);
        // Moving the main looper on by 10 s runs the panel's periodic refresh, which picks up the
        // disconnect sent just before.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals("OFF", text(v, R.id.tvSSID));
        assertEquals("Waiting", text(v, R.id.tvBTName));
        assertEquals(app.getString(R.string.txt_waiting_connect), text(v, R.id.tvAllStat));
        assertFalse(((Switch) main.findViewById(R.id.swOnOff)).isChecked());
        assertNull(MainActivityTest.startedOf(main, GuideManuallyActivity.class));
        String last = text(v, R.id.txtNetworkTime);
        // The expected form is seconds since the session ended, then its length in seconds in
        // brackets.
        assertTrue(last, last.matches("Last session: \\d+ sec ago\\(\\d+s\\)"));
        assertEquals("5 MB", text(v, R.id.txtNetworkBytesRx));
        assertEquals("3 KB", text(v, R.id.txtNetworkBytesTx));
    }

    /**
     * Reads the timer count NotificationReceiver keeps in its preference file. The tests use it as
     * the number of session ticks so far.
     */
    private int ticks() {
        return Util.getPrefInt(app, NotificationReceiver.PREF_FILE_KEY, NotificationReceiver.PREF_KEY.mTimerCount);
    }

    // Performance-mode dialog says the mode and leads to settings; hotspot icon opens tethering settings; an empty auto-run slot opens the app picker;
    // back from another app, signal changes still reach the panel.
    @Test
    public void panelActions() {
        Host.battery(80, false);
        // With pref_pmode_on false in the DEFAULT preferences, the panel shows the performance
        // mode as off.
        Util.setPref(app, "DEFAULT", "pref_pmode_on", "false");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        View v = hotspotTab(main);
        assertEquals(app.getString(R.string.txt_pmode_off), text(v, R.id.tvPmode));
        v.findViewById(R.id.tvPmode).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's message must hold the second entry of pref_array_pmode.
        assertTrue(shadowOf(dialog).getMessage().toString().contains(app.getResources().getStringArray(R.array.pref_array_pmode)[1]));
        MainActivityTest.started(main);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Host.idle();
        assertNotNull(MainActivityTest.startedOf(main, SettingsActivity.class));

        v.findViewById(R.id.ivStatusHotsPot).performClick();
        // The hotspot icon starts the system's TetherSettings screen by explicit class name.
        assertEquals("com.android.settings.TetherSettings", shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // OFF while no auto-run app is chosen. Tapping the icon then opens the picker.
        assertEquals("OFF", text(v, R.id.tvAppRun));
        v.findViewById(R.id.ivStatusAppRun).performClick();
        assertNotNull(MainActivityTest.startedOf(main, SelectAppRunActivity.class));

        // After pause and resume, a signal listener must be active again. Otherwise the new
        // strength set below would not reach tvCelullar.
        controller.pause().resume();
        // A SignalStrength built with defaults is a reading the panel labels BAD.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSignalStrength(SignalStrengthBuilder.newBuilder().build());
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertTrue(text(v, R.id.tvCelullar), text(v, R.id.tvCelullar).startsWith("BAD"));
    }

    // Phone state and location both missing: the tab asks for one at a time; a refused phone state warns, then location is asked.
    @Test
    public void missingPermissionsAreAskedOneAtATime() {
        Host.battery(80, false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first request holds only READ_PHONE_STATE. Location waits until that request is
        // answered.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE}, asked.requestedPermissions);
        // The denial is simulated by calling the result callback directly with the request's own
        // code.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(app.getString(R.string.txt_request_no_warning), ShadowToast.getTextOfLatestToast());
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, shadowOf(main).getLastRequestedPermission().requestedPermissions);
    }

    // Hotspot info dialog (the tab's path below Android 8) shows the SSID and key and shares them with the car's names.
    @Test
    public void hotspotInfoShares() {
        Host.battery(80, false);
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiApConfiguration(WifiApManager.buildHotspotConfig("CarSpot", "secret123", true));
        // Registers one app that handles plain-text ACTION_SEND, so the share action has a target
        // to resolve.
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
        // Sharing starts a chooser. Its EXTRA_INTENT holds the ACTION_SEND that carries the
        // message text.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        String msg = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The message opens with maker and device name in brackets, two spaces apart. SSID and key
        // each follow a colon.
        assertTrue(msg, msg.startsWith("[Hyundai  MyCar]") && msg.contains(":CarSpot\n") && msg.contains(":secret123"));

        // The connected-devices dialog shows devices added to its list before show().
        ArrayList<DeviceItem> devices = new ArrayList<>();
        DeviceListDialog list = new DeviceListDialog(main, devices);
        // The item joins the list after construction. The dialog therefore has to read the list it
        // was given when shown, not a copy taken by its constructor.
        devices.add(new DeviceItem("192.168.43.2", "phone", "aa:bb:cc:dd:ee:ff", true));
        list.show();
        // The list is shown and the no-device text is hidden because the list has one item.
        assertEquals(View.VISIBLE, list.findViewById(R.id.lvHotspotDevices).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.tvNoDevice).getVisibility());
    }
}
