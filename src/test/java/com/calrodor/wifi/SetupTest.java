/*
 * Walks the first-run setup screens in order: welcome, permissions, maker, car Bluetooth devices,
 * hotspot, completion and then main. Each step is handed the intent the previous screen started.
 * The other tests check the refusals of the device, maker and hotspot steps. next reads and checks
 * each hand-off. device and bonded fake the paired Bluetooth devices. row lays out the device list
 * so its rows exist.
 */
package com.calrodor.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.calrodor.wifi.Util.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.LinkedHashSet;

@RunWith(RobolectricTestRunner.class)
public class SetupTest {

    private static final String CARINFO = Util.PREF_CARINFO.FILE_KEY;

    private static Intent next(Activity activity, Class<?> expected) {
        // Idles first so that any posted start has run. If nothing was started, the intent is null
        // and getComponent throws.
        Host.idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static BluetoothDevice device(String address, String name) {
        BluetoothDevice device = ShadowBluetoothDevice.newInstance(address);
        shadowOf(device).setName(name);
        return device;
    }

    private static void bonded(BluetoothDevice... devices) {
        // A LinkedHashSet keeps the devices in the order passed. An empty call leaves no bonded
        // device at all.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(new LinkedHashSet<>(Arrays.asList(devices)));
    }

    private static CheckedTextView row(ListView lv, int position) {
        // A ListView creates its row views only when measured and laid out. getChildAt then
        // returns visible rows, which match adapter positions while the first row is on screen.
        lv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        lv.layout(0, 0, 1080, 1920);
        return lv.getChildAt(position).findViewById(R.id.tvt_listview_bdevice);
    }

    // The whole first-run setup: welcome, permissions, maker, car devices, hotspot dialog, complete, main.
    @Test
    public void firstRunSetupReachesMain() {
        Tutorial_WelcomeActivity welcome = Robolectric.buildActivity(Tutorial_WelcomeActivity.class).setup().get();
        welcome.findViewById(R.id.btnWelcomeStart).performClick();
        Intent intent = next(welcome, PermissionActivity.class);

        ActivityController<PermissionActivity> pc = Robolectric.buildActivity(PermissionActivity.class, intent).setup();
        PermissionActivity permission = pc.get();
        // Each permission button asks for its permissions. The test grants them and replies with
        // an all-zero results array, where 0 equals PERMISSION_GRANTED.
        for (int id : new int[]{R.id.btnBlueTooth, R.id.btnLocation, R.id.btnPhoneStat}) {
            permission.findViewById(id).performClick();
            ShadowActivity.PermissionsRequest asked = shadowOf(permission).getLastRequestedPermission();
            shadowOf(Host.app()).grantPermissions(asked.requestedPermissions);
            int[] results = new int[asked.requestedPermissions.length];
            permission.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        }
        permission.findViewById(R.id.btnWrite).performClick();
        Intent write = shadowOf(permission).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, write.getAction());
        // The write-settings screen is answered with RESULT_OK. Pausing and resuming then runs the
        // resume path, after which the maker step is started.
        shadowOf(permission).receiveResult(write, Activity.RESULT_OK, null);
        pc.pause().resume();
        intent = next(permission, SelectMakerActivity.class);

        SelectMakerActivity maker = Robolectric.buildActivity(SelectMakerActivity.class, intent).setup().get();
        ListView makers = maker.findViewById(R.id.lv_Maker);
        makers.performItemClick(null, 2, 2);
        maker.findViewById(R.id.btnMakerOK).performClick();
        // Picking row 2 saves the car_makers entry at index 2 as the maker.
        assertEquals(maker.getResources().getStringArray(R.array.car_makers)[2],
                Util.getPrefString(maker, CARINFO, Util.PREF_CARINFO.KEY_MAKER));
        intent = next(maker, SelectBTDeviceActivity.class);

        bonded(device("00:11:22:33:44:55", "MY CAR 7"), device("66:77:88:99:AA:BB", "Pixel Buds"),
                device("12:34:56:78:9A:BC", "Kitchen speaker"));
        SelectBTDeviceActivity bt = Robolectric.buildActivity(SelectBTDeviceActivity.class, intent).setup().get();
        ListView lv = bt.findViewById(R.id.lv_BTDevices);
        assertEquals(3, lv.getAdapter().getCount());
        // The first bonded device's row shows the green accent and the second shows white.
        assertEquals(ContextCompat.getColor(bt, R.color.colorAccentGreen), row(lv, 0).getCurrentTextColor());
        assertEquals(ContextCompat.getColor(bt, R.color.colorWhite), row(lv, 1).getCurrentTextColor());
        row(lv, 0).performClick();
        row(lv, 1).performClick();
        bt.findViewById(R.id.btnBTDeviceOK).performClick();

        // The picked names and addresses are saved joined by "_SEP_", in the order the rows were
        // tapped. KEY_ISSET becomes 1.
        assertEquals("MY CAR 7_SEP_Pixel Buds", Util.getPrefString(bt, CARINFO, Util.PREF_CARINFO.KEY_BTDEVICES));
        assertEquals("00:11:22:33:44:55_SEP_66:77:88:99:AA:BB", Util.getPrefString(bt, CARINFO, Util.PREF_CARINFO.KEY_BTADDRESS));
        assertEquals(1, Util.getPrefInt(bt, CARINFO, Util.PREF_CARINFO.KEY_ISSET));
        AlertDialog hotspot = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(hotspot.isShowing());
        // Declining the hotspot dialog still moves on to the completion screen.
        hotspot.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        intent = next(bt, Tutorial_Complete_Activity.class);

        Tutorial_Complete_Activity done = Robolectric.buildActivity(Tutorial_Complete_Activity.class, intent).setup().get();
        done.findViewById(R.id.btnSession).performClick();
        intent = next(done, MainActivity.class);
        // MainActivity is started with FLAG_ACTIVITY_CLEAR_TASK, so the setup screens leave the
        // back stack.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    // No usable device: searching all devices again keeps the message. No bonded device: says so and
    // sends the user to the Bluetooth settings; nothing is saved.
    @Test
    public void noBondedDeviceOpensBluetoothSettings() {
        shadowOf(Host.app()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        // The only bonded device has no name. The list stays hidden and the message stays shown,
        // even after the search is repeated with OK.
        bonded(device("00:11:22:33:44:55", null));
        SelectBTDeviceActivity unnamed = Robolectric.buildActivity(SelectBTDeviceActivity.class).setup().get();
        unnamed.findViewById(R.id.btnBTDeviceOK).performClick();
        assertEquals(View.VISIBLE, unnamed.findViewById(R.id.tvBTMessage).getVisibility());
        assertEquals(View.GONE, unnamed.findViewById(R.id.lv_BTDevices).getVisibility());

        bonded();
        SelectBTDeviceActivity bt = Robolectric.buildActivity(SelectBTDeviceActivity.class).setup().get();

        TextView message = bt.findViewById(R.id.tvBTMessage);
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals(bt.getString(R.string.BT_PAIRED_NONE), message.getText().toString());
        bt.findViewById(R.id.btnBTDeviceOK).performClick();
        // With nothing bonded, OK opens the system Bluetooth settings instead of saving. The
        // device key then still reads as an empty string.
        assertEquals("android.settings.BLUETOOTH_SETTINGS", shadowOf(bt).getNextStartedActivity().getAction());
        assertEquals("", Util.getPrefString(bt, CARINFO, Util.PREF_CARINFO.KEY_BTDEVICES));
    }

    // Nothing picked: refused with a toast; car re-setup (SINGLEMODE) keeps the saved pick and returns to main.
    @Test
    public void deviceChoiceIsRequiredAndReSetupReturnsToMain() {
        shadowOf(Host.app()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        bonded(device("00:11:22:33:44:55", "MY CAR 7"), device("66:77:88:99:AA:BB", "Pixel Buds"));

        SelectBTDeviceActivity first = Robolectric.buildActivity(SelectBTDeviceActivity.class).setup().get();
        first.findViewById(R.id.btnBTDeviceOK).performClick();
        assertEquals(first.getString(R.string.txt_select_bt_device), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(first).getNextStartedActivity());
        // getPrefInt returns Integer.MIN_VALUE for a key never written, so KEY_ISSET was not set
        // by the refused attempt.
        assertEquals(Integer.MIN_VALUE, Util.getPrefInt(first, CARINFO, Util.PREF_CARINFO.KEY_ISSET));

        // The earlier pick is stored by device name. In SINGLEMODE the matching row, row 1, comes
        // back checked.
        Util.setPref(Host.app(), CARINFO, Util.PREF_CARINFO.KEY_BTDEVICES, "Pixel Buds");
        Intent again = new Intent(Host.app(), SelectBTDeviceActivity.class).putExtra("SINGLEMODE", true);
        SelectBTDeviceActivity bt = Robolectric.buildActivity(SelectBTDeviceActivity.class, again).setup().get();
        assertTrue(row(bt.findViewById(R.id.lv_BTDevices), 1).isChecked());
        bt.findViewById(R.id.btnBTDeviceOK).performClick();
        // Confirming the restored pick saves that row's address and returns straight to main.
        assertEquals("66:77:88:99:AA:BB", Util.getPrefString(bt, CARINFO, Util.PREF_CARINFO.KEY_BTADDRESS));
        next(bt, MainActivity.class);
    }

    // Maker step refuses an empty choice; hotspot step (API < 26) refuses an empty name, then saves and completes.
    @Test
    public void makerAndHotspotStepsRefuseEmptyInput() {
        SelectMakerActivity maker = Robolectric.buildActivity(SelectMakerActivity.class).setup().get();
        maker.findViewById(R.id.btnMakerOK).performClick();
        assertEquals(maker.getString(R.string.txt_select_maker), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(maker).getNextStartedActivity());

        SelectHotspotActivity hs = Robolectric.buildActivity(SelectHotspotActivity.class).setup().get();
        ((EditText) hs.findViewById(R.id.etSSID)).setText("   ");
        hs.findViewById(R.id.btnHotspotOK).performClick();
        assertEquals(hs.getString(R.string.txt_req_ssid), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(hs).getNextStartedActivity());

        ((EditText) hs.findViewById(R.id.etSSID)).setText("Car WiFi");
        ((EditText) hs.findViewById(R.id.etPwd)).setText("secret123");
        hs.findViewById(R.id.btnHotspotOK).performClick();
        String file = Util.PREF_HOTSPOTINFO.FILE_KEY;
        assertEquals("Car WiFi", Util.getPrefString(hs, file, Util.PREF_HOTSPOTINFO.KEY_SSID));
        assertEquals("secret123", Util.getPrefString(hs, file, Util.PREF_HOTSPOTINFO.KEY_PWD));
        // A non-empty password sets KEY_ISPWD to 1, and finishing this step also marks the car
        // setup done.
        assertEquals(1, Util.getPrefInt(hs, file, Util.PREF_HOTSPOTINFO.KEY_ISPWD));
        assertEquals(1, Util.getPrefInt(hs, CARINFO, Util.PREF_CARINFO.KEY_ISSET));
        next(hs, Tutorial_Complete_Activity.class);
    }
}
