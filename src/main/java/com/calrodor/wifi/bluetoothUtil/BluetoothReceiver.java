/*
 * Turns the phone's Wi-Fi hotspot on when a saved car's Bluetooth connects and off when it
 * disconnects, but only while the auto-mode preference is on. onReceive reads the saved car
 * address prefixes. It can also treat power plug and unplug broadcasts as the saved car connecting
 * or disconnecting, and then it hands off to actionOn or actionOff. Both methods switch the
 * hotspot with the stored SSID and password, write a history row and keep the session state in the
 * Bluetooth preference file. actionOn saves its history id as KEY_CONNECT_PID, and actionOff reads
 * that id as the parent of its own row. When switching fails, a notification asks the user to do
 * it by hand.
 */
package com.calrodor.wifi.bluetoothUtil;

import android.app.PendingIntent;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.text.TextUtils;

import com.calrodor.libUtil.WIFI_AP_STATE;
import com.calrodor.libUtil.WifiApManager;
import com.calrodor.wifi.DAO.DBHelperHistory;
import com.calrodor.wifi.R;
import com.calrodor.wifi.Util.BatteryUtil;
import com.calrodor.wifi.Util.DEF;
import com.calrodor.wifi.Util.L;
import com.calrodor.wifi.Util.LocalNotification;
import com.calrodor.wifi.Util.NotificationReceiver;
import com.calrodor.wifi.Util.Util;
import com.calrodor.wifi.firebase.AnalyticsUtil;
import com.calrodor.wifi.hotspotUtil.NotificationScheduler;
import com.calrodor.wifi.locationUtil.LocationUpdateService;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BluetoothReceiver extends BroadcastReceiver {

    String TAG = "BluetoothReceiver";

    Context mCtx;
    /**
     * Read again from pref_forceoff_level on each broadcast, and 0 when that pref is missing or
     * not a number. Levels 1 to 3 choose an entry of DEF.PREVENT_OFF_DELAY, and 9 leaves the
     * hotspot on.
     */
    int forceOffVal = 0;
    BluetoothDevice btDevice;

    private LocationUpdateService.LocationCallback mLocUpdateServiceCallback;
    public LocationUpdateService mLocationUpdateService;
    public ServiceConnection mLocationUpdateServiceConnection;


    @Override
    public void onReceive(final Context context, final Intent intent) {
        mCtx = context;
        String action = intent.getAction();
        btDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

        // Nothing else runs unless auto mode is on, so no other pref is read while it is off.
        final Boolean isSpot = Util.getPrefBoolean(context, "DEFAULT", "pref_auto_mode");
        if(!isSpot)
            return;

        final WifiApManager wifiApManager = new WifiApManager(context);

        BluetoothDevices btDevices = new BluetoothDevices();
        final List<String> carList = new ArrayList<>();
        String BTStrs = Util.getPrefString(context, Util.PREF_CARINFO.FILE_KEY, Util.PREF_CARINFO.KEY_BTADDRESS);
        // Several saved cars are joined with "_SEP_"; a single value is used as is, and an empty
        // pref (no car saved yet) leaves the list empty, so no address matches.
        int sepIndex = BTStrs.indexOf("_SEP_");
        if( sepIndex > -1)
        {
            String[]   sArray = BTStrs.split("_SEP_");
            // String to arraylist
            for (int i = 0; i < sArray.length; i++) {
                carList.add(sArray[i]);
            }
        }else if(!BTStrs.isEmpty()){
            carList.add(BTStrs);
        }


        try {
            forceOffVal = Integer.parseInt(Util.getPrefString(context, "DEFAULT", "pref_forceoff_level"));
        } catch(Exception e) {
            forceOffVal = 0;
        }

        // With the charge condition on, plugging in or unplugging is handled as the saved car
        // connecting or disconnecting. The device is looked up from the stored address string and
        // the action is rewritten, so the switch below treats both cases alike. The broadcast is
        // dropped when no device is found.
        Boolean isCondition = Util.getPrefBoolean(context, "DEFAULT", "pref_connect_condition_charge");
        if(isCondition & action == Intent.ACTION_POWER_CONNECTED){
            btDevice = BluetoothUtil.getDevice(BTStrs);
            if( btDevice != null )
                action = BluetoothDevice.ACTION_ACL_CONNECTED;
            else
                return;
        }else if(isCondition & action == Intent.ACTION_POWER_DISCONNECTED) {
            btDevice = BluetoothUtil.getDevice(BTStrs);
            if( btDevice != null )
                action = BluetoothDevice.ACTION_ACL_DISCONNECTED;
            else
                return;
        }

        switch (action)
        {
            case BluetoothDevice.ACTION_ACL_CONNECTED:
                // The address is saved before the charging check, so it is recorded even when the
                // hotspot is not started below.
                Util.setPref(context, Util.PREF_BLUETOOTHINFO.FILE_KEY, Util.PREF_BLUETOOTHINFO.KEY_CUR_CONNECTED_DEVICE, btDevice.getAddress());

                Boolean is_charging = BatteryUtil.getCharging(context);
                // The charge condition requires charging; if the phone is not charging, the
                // hotspot stays off.
                if(isCondition && !is_charging)
                    return;

                for (int i = 0; i < carList.size(); i++) {
                    try {

                        // Saved values are address prefixes, so matching uses startsWith. The
                        // first match starts the hotspot once and ends the loop.
                        if(btDevice.getAddress().startsWith(carList.get(i)) )
                        {
                            actionOn(context, btDevice, wifiApManager, forceOffVal);
                            break;
                        }
                    } catch (NullPointerException ne) {
                        L.d(TAG, ne.getMessage());
                    }
                }


                break;
            case BluetoothDevice.ACTION_ACL_DISCONNECTED:

                // Cleared at once so that a reconnect during the delay below writes the address
                // again; actionOff then sees that address and keeps the hotspot on.
                Util.setPref(context, Util.PREF_BLUETOOTHINFO.FILE_KEY, Util.PREF_BLUETOOTHINFO.KEY_CUR_CONNECTED_DEVICE, "");


                // There is nothing to stop when the hotspot is already off, going off, or in a
                // failed state.
                if (wifiApManager.getWifiApState() == WIFI_AP_STATE.WIFI_AP_STATE_DISABLED || wifiApManager.getWifiApState() == WIFI_AP_STATE.WIFI_AP_STATE_DISABLING   || wifiApManager.getWifiApState() == WIFI_AP_STATE.WIFI_AP_STATE_FAILED) {
                    return;
                }

                // Example: level 2 waits DEF.PREVENT_OFF_DELAY[1] ms before actionOff. Any other
                // positive level except 9 keeps a delay of 0 but still goes through the Handler.
                int delay = 0;
                if (forceOffVal > 0) {
                    if (forceOffVal == 1)
                        delay = DEF.PREVENT_OFF_DELAY[0];
                    if (forceOffVal == 2)
                        delay = DEF.PREVENT_OFF_DELAY[1];
                    if (forceOffVal == 3)
                        delay = DEF.PREVENT_OFF_DELAY[2];
                    if (forceOffVal == 9)
                        return;
                    final BluetoothDevice device = btDevice;
                    // The Handler is bound to the thread running onReceive, which for broadcasts
                    // is the main thread, so actionOff runs there after the delay.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            actionOff(context, device, wifiApManager, forceOffVal);
                        }
                    }, delay);
                } else {
                    actionOff(context, btDevice, wifiApManager, forceOffVal);
                }

                break;
            default:
                break;
        }

    }


    /**
     * The forceOffLevel argument is not used here.
     */
    private void actionOn(Context context, BluetoothDevice device, WifiApManager wifiApManager, int forceOffLevel)
    {
        String addr = device.getAddress();
        String name = addr;

        // If getName throws, the address is used as the display name.
        try{
            name = device.getName();
        }catch(Exception e)
        {
            name = addr;
        }

        String hs_ssid = Util.getPrefString(context, Util.PREF_HOTSPOTINFO.FILE_KEY, Util.PREF_HOTSPOTINFO.KEY_SSID);
        String hs_pwd = Util.getPrefString(context, Util.PREF_HOTSPOTINFO.FILE_KEY, Util.PREF_HOTSPOTINFO.KEY_PWD);
        int hs_isPwd = Util.getPrefInt(context, Util.PREF_HOTSPOTINFO.FILE_KEY, Util.PREF_HOTSPOTINFO.KEY_ISPWD);
        Boolean isWifiEnabled = wifiApManager.isWiFiEnabled();


        // A negative stored start time counts as no earlier session.
        long stime = Util.getPrefLong(context, Util.PREF_HOTSPOTINFO.FILE_KEY, Util.PREF_HOTSPOTINFO.KEY_LOG_STIME);
        Calendar cal = Calendar.getInstance();
        long ntime = cal.getTimeInMillis();
        // Older than 3 hours: remember a fresh start time and Wi-Fi state
        if (stime < 0 || ntime - stime > 10800000L) {
            Util.setPref(context, Util.PREF_HOTSPOTINFO.FILE_KEY, Util.PREF_HOTSPOTINFO.KEY_LOG_STIME, ntime);
            Util.setPref(context, Util.PREF_BLUETOOTHINFO.FILE_KEY, Util.PREF_BLUETOOTHINFO.KEY_WIFI_ISON, isWifiEnabled);
        }


        // Returning here means no history row or pid is written, so KEY_CONNECT_PID keeps its
        // earlier value.
        if( wifiApManager.isWifiApEnabled() )
            return;

        Boolean result = false;
        // hs_isPwd above 0 builds a secured config; 0 or below builds an open one, with the stored
        // password still passed in.
        if( hs_isPwd > 0 )
            result = wifiApManager.setWifiApEnabled(WifiApManager.buildHotspotConfig(hs_ssid, hs_pwd, true), true);
        else
            result = wifiApManager.setWifiApEnabled(WifiApManager.buildHotspotConfig(hs_ssid, hs_pwd, false), true);
        if( result ) {

            // This history id becomes KEY_CONNECT_PID. actionOff later uses it as parentPid, and
            // the notification intent below carries it as conn_pid.
            final long pid = writeHistory(context, name, 1, 1, -1);

            new AnalyticsUtil(context.getApplicationContext()).setEvent("Activated CALRODOR", "BTOn");

            Util.setPref(context, Util.PREF_BLUETOOTHINFO.FILE_KEY, Util.PREF_BLUETOOTHINFO.KEY_CONNECT_DEVICE, name);
            Util.setPref(context, Util.PREF_BLUETOOTHINFO.FILE_KEY, Util.PREF_BLUETOOTHINFO.KEY_CONNECT_ADDRESS, addr);
            Util.setPref(context, Util.PREF_BLUETOOTHINFO.FILE_KEY, Util.PREF_BLUETOOTHINFO.KEY_CONNECTED, 1);
            Util.setPref(context, Util.PREF_BLUETOOTHINFO.FILE_KEY, Util.PREF_BLUETOOTHINFO.KEY_CONNECT_PID, pid);



            runCarApp(context);

            Intent alarmIntent = new Intent(context, NotificationReceiver.class);
            alarmIntent.putExtra("RELEASE", true);
            alarmIntent.putExtra("INIT", true);
            alarmIntent.putExtra("conn_pid", pid);
            // FLAG_CANCEL_CURRENT replaces any earlier pending intent with this request code, so
            // the extras delivered belong to this session. send() delivers the intent now rather
            // than waiting for an alarm.
            PendingIntent alarmSender = PendingIntent.getBroadcast(context, NotificationScheduler.TOPBAR_NOTIFICATION_SET_CODE, alarmIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            try {
                alarmSender.send();
            }catch(PendingIntent.CanceledException  ce) {
            }

            NotificationScheduler ns = new NotificationScheduler();
            ns.registerAlarm(context, false);



        }else
        {
            // Starting the hotspot failed, so the user is shown the guide for switching it on
            // manually.
            notifyManualGuide(context, true);
        }


    }

    private void actionOff(Context context, BluetoothDevice device, WifiApManager wifiApManager,int forceOffLevel)
    {
        Boolean result = false;


        // onReceive cleared this value before calling here. If it is non-empty again and matches a
        // car, that car reconnected in the meantime.
        String connectedAddr = Util.getPrefString(context, Util.PREF_BLUETOOTHINFO.FILE_KEY, Util.PREF_BLUETOOTHINFO.KEY_CUR_CONNECTED_DEVICE);

        // Parsed the same way as in onReceive, and read fresh because this may run after a delay.
        final List<String> carList = new ArrayList<>();
        String BTStrs = Util.getPrefString(context, Util.PREF_CARINFO.FILE_KEY, Util.PREF_CARINFO.KEY_BTADDRESS);
        int sepIndex = BTStrs.indexOf("_SEP_");
        if( sepIndex > -1)
        {
            String[]   sArray = BTStrs.split("_SEP_");
            // String to arraylist
            for (int i = 0; i < sArray.length; i++) {
                carList.add(sArray[i]);
            }
        }else if(!BTStrs.isEmpty()){
            carList.add(BTStrs);
        }

        String name = "";
        // If the device name or address cannot be read, nothing is turned off.
        try{
            name = device.getName() + "(" + device.getAddress() + ")";
        }catch(Exception e)
        {
            return;
        }

        int i=0;
        for( i=0;i<carList.size();i++){
            if(!device.getAddress().startsWith(carList.get(i)))
                continue;

            // A device with this car's prefix connected again after the disconnect, so the hotspot
            // stays on.
            if(connectedAddr.startsWith((carList.get(i)))){
                return;
            }

            Boolean isConnected = false;
            Method m = null;
            try {
                // isConnected is called through reflection. If the lookup or the call fails,
                // isConnected stays false and turning off goes ahead.
                m = device.getClass().getMethod("isConnected", (Class[]) null);
                isConnected = (boolean) m.invoke(device, (Object[]) null);
            } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {

            }

            if(isConnected)
            {
                return;
            }


            name += " and HOTSPOT STOPPED";


            String hs_ssid = Util.getPrefString(context, Util.PREF_HOTSPOTINFO.FILE_KEY, Util.PREF_HOTSPOTINFO.KEY_SSID);
            String hs_pwd = Util.getPrefString(context, Util.PREF_HOTSPOTINFO.FILE_KEY, Util.PREF_HOTSPOTINFO.KEY_PWD);
            int hs_isPwd = Util.getPrefInt(context, Util.PREF_HOTSPOTINFO.FILE_KEY, Util.PREF_HOTSPOTINFO.KEY_ISPWD);
            // The Wi-Fi state saved by actionOn when the session started.
            Boolean isWifiEnabled = Util.getPrefBoolean(context, Util.PREF_BLUETOOTHINFO.FILE_KEY, Util.PREF_BLUETOOTHINFO.KEY_WIFI_ISON);

            long parentPid = Util.getPrefLong(context, Util.PREF_BLUETOOTHINFO.FILE_KEY, Util.PREF_BLUETOOTHINFO.KEY_CONNECT_PID);

            if( hs_isPwd > 0 )
                result = wifiApManager.setWifiApEnabled(WifiApManager.buildHotspotConfig(hs_ssid, hs_pwd, true), false);
            else
                result = wifiApManager.setWifiApEnabled(WifiApManager.buildHotspotConfig(hs_ssid, hs_pwd, false), false);
            if( result ) {

                // Passes state 0, where actionOn passes 1, and links this row to the session's row
                // through parentPid.
                writeHistory(context, "", 0, 1, parentPid);

                NotificationScheduler ns = new NotificationScheduler();
                if (ns.checkRegisteredAlarm(context)) {
                    ns.unregisterAlarm(context);
                }

                new AnalyticsUtil(context.getApplicationContext()).setEvent("Deactivated CALRODOR", "BTOff(D" + Integer.toString(forceOffLevel) + ")");

                Boolean forceWifi = Util.getPrefBoolean(context, "DEFAULT", "pref_force_wifi");
                // Wi-Fi is turned back on after DEF.WIFI_ON_DELAY_SEC seconds if it was on when
                // the session started or if pref_force_wifi is set.
                if(isWifiEnabled || forceWifi) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            wifiApManager.setWifiEnabled(true);
                        }
                    }, 1000*DEF.WIFI_ON_DELAY_SEC);
                }

                Util.setPref(context, Util.PREF_BLUETOOTHINFO.FILE_KEY, Util.PREF_BLUETOOTHINFO.KEY_CONNECT_DEVICE, "");
                Util.setPref(context, Util.PREF_BLUETOOTHINFO.FILE_KEY, Util.PREF_BLUETOOTHINFO.KEY_CONNECT_ADDRESS, "");
                Util.setPref(context, Util.PREF_BLUETOOTHINFO.FILE_KEY, Util.PREF_BLUETOOTHINFO.KEY_CONNECTED, 0);
                // KEY_CONNECT_PID goes back to -1, and the closed session's id moves to
                // KEY_PARKED_PID.
                Util.setPref(context, Util.PREF_BLUETOOTHINFO.FILE_KEY, Util.PREF_BLUETOOTHINFO.KEY_CONNECT_PID, -1L);
                Util.setPref(context, Util.PREF_BLUETOOTHINFO.FILE_KEY, Util.PREF_BLUETOOTHINFO.KEY_PARKED_PID, parentPid);
            }else
            {
                notifyManualGuide(context, false);
            }

            // Cleared whether or not stopping worked, and the loop ends at the first matching car.
            Util.setPref(context, Util.PREF_BLUETOOTHINFO.FILE_KEY, Util.PREF_BLUETOOTHINFO.KEY_CUR_CONNECTED_DEVICE, "");
            break;
        }

        // If no saved car matched, name lacks the stopped suffix.
        L.d("-----", name);

    }


    
    /**
     * Records BT as the source of the last action. It then inserts a history row holding the
     * current mobile transmit and receive byte counters and returns the id that setHistory gives
     * back.
     */
    private long writeHistory(Context context, String name, int state, int success, long parentPid) {
        DBHelperHistory dbHistory = new DBHelperHistory(context);

        Util.setPref(context, Util.PREF_HOTSPOTINFO.FILE_KEY, Util.PREF_HOTSPOTINFO.KEY_FROM_ACTION, "BT");
        long result = dbHistory.setHistory(name, state, success, android.net.TrafficStats.getMobileTxBytes(), android.net.TrafficStats.getMobileRxBytes(), parentPid, "BT");

        return result;
    }

    /**
     * With auto-run on, opens the app chosen for the car; also reads the run condition and the
     * battery level.
     */
    private void runCarApp(final Context context) {
        final Boolean isAutoLaunch = Util.getPrefBoolean(context, "DEFAULT", "pref_auto_apprun");
        final String packageName = Util.getPrefString(context, Util.PREF_CARINFO.FILE_KEY, Util.PREF_CARINFO.KEY_APPRUN);

        // With a delay of 0, the app opens after the current broadcast handling returns rather
        // than inside it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                Util.getPrefBoolean(context, "DEFAULT", "pref_connect_condition_runcarspot");
                BatteryUtil.getBatteryPercent(context);
                if (isAutoLaunch) {
                    Util.openApp(context, packageName);
                }
            }
        }, 0);
    }


    private void notifyManualGuide(final Context context, final Boolean isStart) {

        new android.os.Handler().postDelayed(new Runnable() {
            @Override
            public void run() {


                // The guide mode: the notice opens the guide to switch the hotspot on (1) or off (2).
                int notificationCode = isStart ? 1 : 2;
                // Sound and vibration are set before the notification is built and pushed.
                Util.setNotiSoundVibrate(context);

                LocalNotification ln = new LocalNotification(context);

                CharSequence msg = TextUtils.concat(Util.getSpannedAppName(context), " ", context.getResources().getString(R.string.do_manually_guide));
                if (isStart)
                    ln.pushCustomNotification(msg, "", context.getResources().getString(R.string.cant_launch_hotspot), false, false, -1L, notificationCode);
                else
                    ln.pushCustomNotification(msg, "", context.getResources().getString(R.string.cant_stop_hotspot), false, false, -1L, notificationCode);
            }
        }, 0);


    }

}
