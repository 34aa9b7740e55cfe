/*
 * Wraps the default BluetoothAdapter so callers can check, enable and disable Bluetooth and look
 * up bonded devices. The adapter is read once in the constructor and is null on hardware without
 * Bluetooth.
 */
package com.calrodor.wifi.bluetoothUtil;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;

import java.util.Set;

public class BluetoothUtil {

    public static final int MESSAGE_STATE_CHANGE = 1;
    public static final int MESSAGE_READ = 2;
    public static final int REQUEST_ENABLE_BT = 3;

    private BluetoothAdapter mBluetoothAdapter = null;

    public BluetoothUtil() {
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    /**
     * Three-way result: -1 when there is no adapter, 1 when Bluetooth is enabled, 0 when it is
     * off.
     */
    public int isOn() {
        if (mBluetoothAdapter == null) {
            return -1;
        } else {
            return mBluetoothAdapter.isEnabled() ? 1 : 0;
        }
    }

    /**
     * Shows the system enable prompt. The context must be an Activity, whose onActivityResult
     * receives REQUEST_ENABLE_BT. Returning true only means the request was sent.
     */
    public boolean turnOn(final Context context) {
        Intent enableBTIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        ((Activity)context).startActivityForResult(enableBTIntent, REQUEST_ENABLE_BT);

        return true;
    }
    public boolean turnOff() {
        return mBluetoothAdapter.disable();
    }
    /**
     * A null adapter shows up as the caught NullPointerException and yields null, not an empty
     * set.
     */
    public Set<BluetoothDevice> getPairedDevices() {
        try {
            return mBluetoothAdapter.getBondedDevices();
        } catch (NullPointerException e) {

            return null;
        }
    }

    /**
     * Reads a fresh default adapter instead of a field. A bonded device matches when the given
     * string contains its address anywhere, not only when the two are equal. The first match in
     * set iteration order is returned, or null when none match.
     */
    public static BluetoothDevice getDevice(String address) {
        BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
        Set<BluetoothDevice> pairedDevices = btAdapter.getBondedDevices();

        if (pairedDevices.size() > 0) {
            for (BluetoothDevice device : pairedDevices) {
                if (address.indexOf(device.getAddress()) > -1) {
                    return device;
                }
            }
        }

        return null;
    }
}
