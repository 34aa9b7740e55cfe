/*
 * Foreground service that turns hotspot on/off broadcasts into history records, notifications and
 * location tracking. onCreate registers WiFiReceiver, which calls wifiApConnected or
 * wifiApDisConnected. These store the state code, run setHistory, and then push a message to the
 * client Messenger registered through onBind. setHistory writes rows through DBHelperHistory and
 * keeps pids in shared preferences between the start and the stop event. It also sends
 * NotificationReceiver broadcasts and binds LocationUpdateService to start or stop updates; on
 * some stops it saves a parking location first.
 */
package com.calrodor.wifi.hotspotUtil;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.location.Location;
import android.net.TrafficStats;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.calrodor.wifi.DAO.DBHelperHistory;
import com.calrodor.wifi.R;
import com.calrodor.wifi.Util.L;
import com.calrodor.wifi.Util.LocalNotification;
import com.calrodor.wifi.Util.NotificationReceiver;
import com.calrodor.wifi.Util.Util;
import com.calrodor.wifi.locationUtil.LocationUpdateService;
import com.calrodor.wifi.model.GpsLogItem;
import com.calrodor.wifi.model.ParkingItem;

public class WiFiService extends Service {
    /**
     * The client sends this what value with its Messenger in msg.obj; any other what value gets a
     * "WIFI_SERVICE_MESSAGE" reply.
     */
    public static final int MSG_WIFI_SERVICE_REGISTER = 0;
    /**
     * The only client endpoint; each registration replaces it, and while it is null nothing is
     * sent.
     */
    private Messenger mRemote;
    /**
     * Stays -1 until the first hotspot event; it is sent as msg.what with every message, so
     * clients see the normalized state code.
     */
    private int mLastApState = -1;

    WiFiReceiver wifiReceiver;
    /**
     * Built in the stop branch of setHistory and read later by setParkedDialog and the
     * asynchronous setupParkingLoc callback; the next stop event overwrites it.
     */
    Intent mIntent;

    /**
     * Both fields are overwritten by every regLocationService or setupParkingLoc call, so only the
     * latest connection is held here.
     */
    public LocationUpdateService mLocationUpdateService;
    public ServiceConnection mLocationUpdateServiceConnection;
    private LocationUpdateService.LocationCallback mLocUpdateServiceCallback;

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new Messenger over a new RemoteHandler; all of them write the same
        // mRemote. onBind runs on the main thread, so the handler uses the main looper.
        Messenger msg = new Messenger(new RemoteHandler());
        return msg.getBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        wifiReceiver = new WiFiReceiver();
        IntentFilter filter = new IntentFilter();
        // WiFiReceiver acts only on WIFI_AP_STATE_CHANGED, so broadcasts with the "wifi_state"
        // action arrive but are ignored.
        filter.addAction("wifi_state");
        filter.addAction("android.net.wifi.WIFI_AP_STATE_CHANGED");
        // Registered on the service itself so that WiFiReceiver can cast its context back to
        // WiFiService; onDestroy unregisters it.
        registerReceiver(wifiReceiver, filter);

    }

    @SuppressLint("HandlerLeak")
    private class RemoteHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what)
            {
                default:
                    remoteSendMessage("WIFI_SERVICE_MESSAGE");
                    break;
                case MSG_WIFI_SERVICE_REGISTER:
                    // msg.obj must be a Messenger or this cast throws.
                    mRemote = (Messenger)msg.obj;
                    break;
            }
        }
    }

    public void remoteSendMessage(String message){
        if(mRemote!=null){
            Message msg = new Message();
            msg.what = mLastApState;
            msg.obj = message;
            try {
                // If the client process has died, the failure is printed and mRemote is kept.
                mRemote.send(msg);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void wifiApConnected(Context context, int wifi_state) {
        // State is stored before the message is sent, so the message carries the new code.
        mLastApState = wifi_state;
        setHistory(context, "WIFI_AP_STARTED", 1, 1);
        remoteSendMessage("WIFI_SERVICE_MESSAGE_CONNECTED");
    }

    public void wifiApDisConnected(Context context, int wifi_state) {
        mLastApState = wifi_state;
        setHistory(context, "WIFI_AP_STOPPED", 0, 1);
        remoteSendMessage("WIFI_SERVICE_MESSAGE_DISCONNECTED");
    }

    /**
     * mConnected is 1 for hotspot start and 0 for stop; both callers pass mIsp 1.
     */
    private void setHistory(Context context, String mEvent, int mConnected, int mIsp) {
        DBHelperHistory pdbhistory = new DBHelperHistory(context);
        Util.getPrefInt(this, Util.PREF_BLUETOOTHINFO.FILE_KEY, Util.PREF_BLUETOOTHINFO.KEY_CONNECTED);
        long lastBConnPid = Util.getPrefLong(this, Util.PREF_BLUETOOTHINFO.FILE_KEY, Util.PREF_BLUETOOTHINFO.KEY_CONNECT_PID);
        // true when the DB reports fewer than one history row for the last Bluetooth connection
        // pid in this connected state.
        boolean isBtHistoryEmpty = pdbhistory.getHistoryAvailable(lastBConnPid, mConnected) < 1;
        boolean isNotBThotspot = true;
        if(TextUtils.equals(Util.getPrefString(this, Util.PREF_HOTSPOTINFO.FILE_KEY, Util.PREF_HOTSPOTINFO.KEY_FROM_ACTION), "BT")
                || TextUtils.equals(Util.getPrefString(this, Util.PREF_HOTSPOTINFO.FILE_KEY, Util.PREF_HOTSPOTINFO.KEY_FROM_ACTION), "MA")){
            isNotBThotspot = false;
        }
        if (mConnected == 1) {
            // new history
            if (isBtHistoryEmpty && isNotBThotspot) {
                // The new row's pid replaces lastBConnPid and is stored as the current connection,
                // marked with the device and address "OS_SERVICE".
                lastBConnPid = writeHistory(pdbhistory, "OS or Service", 1, 1, -1);//-1: last conn_pid
                Util.setPref(context, Util.PREF_BLUETOOTHINFO.FILE_KEY, Util.PREF_BLUETOOTHINFO.KEY_CONNECT_DEVICE, "OS_SERVICE");
                Util.setPref(context, Util.PREF_BLUETOOTHINFO.FILE_KEY, Util.PREF_BLUETOOTHINFO.KEY_CONNECT_ADDRESS, "OS_SERVICE");
                Util.setPref(context, Util.PREF_BLUETOOTHINFO.FILE_KEY, Util.PREF_BLUETOOTHINFO.KEY_CONNECTED, 1);
                Util.setPref(context, Util.PREF_BLUETOOTHINFO.FILE_KEY, Util.PREF_BLUETOOTHINFO.KEY_CONNECT_PID, lastBConnPid);

                Intent aIntent = new Intent(context, NotificationReceiver.class);
                aIntent.putExtra("RELEASE", true);
                aIntent.putExtra("INIT", true);
                aIntent.putExtra("DUMMY", true);
                aIntent.putExtra("conn_pid", lastBConnPid);
                // FLAG_CANCEL_CURRENT replaces the PendingIntent under the shared request code, so
                // this broadcast carries RELEASE, INIT and the new conn_pid; registerAlarm then
                // replaces it again and schedules the repeat.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, NotificationScheduler.TOPBAR_NOTIFICATION_SET_CODE, aIntent,
                        PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                try {
                    pendingIntent.send();
                } catch (PendingIntent.CanceledException e) {
                }
                NotificationScheduler notificationScheduler = new NotificationScheduler();
                notificationScheduler.registerAlarm(context, true);
            }
            // The start row's pid is saved as KEY_PID so that the stop event can link its row to
            // it.
            long lPid = pdbhistory.setNetworkHistory(mEvent, mConnected, mIsp,
                    TrafficStats.getMobileTxBytes(),
                    TrafficStats.getMobileRxBytes(),
                    -1,
                    lastBConnPid);
            Util.setPref(context, Util.PREF_HOTSPOTINFO.FILE_KEY, Util.PREF_HOTSPOTINFO.KEY_PID, lPid);
            // Only a positive pid is stored, so 0 or -1 leaves the previous KEY_CONNPID in place.
            if(lastBConnPid >0) {
                Util.setPref(context, Util.PREF_HOTSPOTINFO.FILE_KEY, Util.PREF_HOTSPOTINFO.KEY_CONNPID, lastBConnPid);
            }
            regLocationService(context, true);
        } else if (mConnected == 0) {
            LocalNotification localnoti = new LocalNotification(context);
            localnoti.cancelNoti();

            // Both pids are read before the end of this branch resets them to -1.
            long hotspotPid = Util.getPrefLong(context, Util.PREF_HOTSPOTINFO.FILE_KEY, Util.PREF_HOTSPOTINFO.KEY_PID);
            long hotspotConnPid = Util.getPrefLong(context, Util.PREF_HOTSPOTINFO.FILE_KEY, Util.PREF_HOTSPOTINFO.KEY_CONNPID);
            pdbhistory.setNetworkHistory(mEvent, mConnected, mIsp,
                    TrafficStats.getMobileTxBytes(),
                    TrafficStats.getMobileRxBytes(),
                    hotspotPid,
                    hotspotConnPid);

            Long stopPid = Util.getPrefLong(context, Util.PREF_BLUETOOTHINFO.FILE_KEY, Util.PREF_BLUETOOTHINFO.KEY_PARKED_PID);
            boolean isEndOfDrive = false;
            if (isBtHistoryEmpty && isNotBThotspot) {
                // The "OS or Service" record is closed only for a known pid; for -1, as after a
                // stop with no start, it is skipped and isEndOfDrive stays false.
                if(hotspotConnPid > -1) {
                    writeHistory(pdbhistory, "OS or Service", 0, 1, hotspotConnPid);
                    Util.setPref(context, Util.PREF_BLUETOOTHINFO.FILE_KEY, Util.PREF_BLUETOOTHINFO.KEY_CONNECT_DEVICE, "");
                    Util.setPref(context, Util.PREF_BLUETOOTHINFO.FILE_KEY, Util.PREF_BLUETOOTHINFO.KEY_CONNECT_ADDRESS, "");
                    Util.setPref(context, Util.PREF_BLUETOOTHINFO.FILE_KEY, Util.PREF_BLUETOOTHINFO.KEY_CONNECTED, 0);
                    Util.setPref(context, Util.PREF_BLUETOOTHINFO.FILE_KEY, Util.PREF_BLUETOOTHINFO.KEY_CONNECT_PID, -1L);
                    isEndOfDrive = true;
                }
            }

            // The notification is shown only when the timer count is above 0, the opposite of the
            // immediate send in registerAlarm.
            if(Util.getPrefInt(context, NotificationReceiver.PREF_FILE_KEY, NotificationReceiver.PREF_KEY.mTimerCount) > 0) {
                mIntent = new Intent(context, NotificationReceiver.class);
                mIntent.putExtra("RELEASE", true);
                mIntent.putExtra("DUMMY", isEndOfDrive);
                mIntent.putExtra("conn_pid", hotspotConnPid);

                if ((stopPid > -1)
                        || TextUtils.equals(Util.getPrefString(this, Util.PREF_HOTSPOTINFO.FILE_KEY, Util.PREF_HOTSPOTINFO.KEY_FROM_ACTION), "BT")
                        || TextUtils.equals(Util.getPrefString(this, Util.PREF_HOTSPOTINFO.FILE_KEY, Util.PREF_HOTSPOTINFO.KEY_FROM_ACTION), "MA")) {
                    mIntent.putExtra("ISPARKEDVIEW", true);
                    setParkedDialog(context, hotspotConnPid);

                } else {
                    // Otherwise mIntent is broadcast right away under the shared request code.
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(context, NotificationScheduler.TOPBAR_NOTIFICATION_SET_CODE, mIntent,
                            PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    try {
                        pendingIntent.send();
                    } catch (PendingIntent.CanceledException e) {
                    }
                }
            }

            Util.setPref(context, Util.PREF_HOTSPOTINFO.FILE_KEY, Util.PREF_HOTSPOTINFO.KEY_PID, -1L);
            Util.setPref(context, Util.PREF_HOTSPOTINFO.FILE_KEY, Util.PREF_HOTSPOTINFO.KEY_CONNPID, -1L);
            regLocationService(context, false);
        }
        // Runs after either branch, and for any mConnected value.
        Util.setPref(this, Util.PREF_HOTSPOTINFO.FILE_KEY, Util.PREF_HOTSPOTINFO.KEY_FROM_ACTION, "");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(wifiReceiver);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From API 26 the notification posted by onStartCommand is removed with the service.
            stopForeground(true);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Starting at O a channel and a full notification are built, as startForeground needs a
        // channel there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = "CNL_WService_v1";
            String channelName = "Service Channel(Hotspot Status)";

            // Creating a channel whose id already exists does not make a second one, so running
            // this on every start command is harmless.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    channelName, NotificationManager.IMPORTANCE_LOW);
            channel.setShowBadge(false);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setSmallIcon(R.drawable.ic_noti_service)
                    .setContentTitle(getString(R.string.servicenoti_title))
                    .setContentText("Hotspot Status" + getString(R.string.servicenoti_content));

            // Tapping the notification opens the system notification settings page for this app.
            Intent notificationIntent = new Intent();
            notificationIntent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS); // android notification setting
            notificationIntent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);

            notificationBuilder.setContentIntent(pendingIntent);
            // startId, which the system passes as a positive number that grows with each start
            // request, is also used as the notification id.
            startForeground(startId, notificationBuilder.build());

        }

        // START_STICKY asks the system to recreate the service after it is killed; the intent may
        // then be null, and this method does not read it.
        return START_STICKY;
    }


    /**
     * Writes a connection row with the mobile Tx and Rx byte counters at call time and the source
     * "OS", and returns what setHistory returns; setHistory uses that return value as the new
     * connection pid.
     */
    private long writeHistory(DBHelperHistory pdbhistory, String mEvent, int mConnected, int mIsp, long lastBConnPid){
        return pdbhistory.setHistory(mEvent,
                mConnected,
                mIsp,
                TrafficStats.getMobileTxBytes(),
                TrafficStats.getMobileRxBytes(),
                lastBConnPid,
                "OS");
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }


    /**
     * Needs mIntent to be set by the caller first. When both preferences are true, the parking
     * location is saved before mIntent is sent; otherwise mIntent is sent at once.
     */
    private void setParkedDialog(Context context, long conn_pid) {
        boolean isConditionRunCalrodor = Util.getPrefBoolean(context, "DEFAULT", "pref_connect_condition_runcarspot");
        boolean isAutoLocation = Util.getPrefBoolean(this, "DEFAULT", "pref_auto_location");

        LocalNotification localnoti = new LocalNotification(context);
        localnoti.cancelNoti();

        if (isConditionRunCalrodor && isAutoLocation) {
            setupParkingLoc(context, conn_pid);
        } else {
            //show notification
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, NotificationScheduler.TOPBAR_NOTIFICATION_SET_CODE, mIntent,
                    PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            try {
                pendingIntent.send();
            } catch (PendingIntent.CanceledException e) {
            }
        }
    }

    /**
     * Each call makes a new connection and binds again; start or stop only happens later, when
     * onServiceConnected runs, using the captured isStart.
     */
    private void regLocationService(Context context, boolean isStart) {
        mLocationUpdateServiceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder binder) {
                // Assumes LocationUpdateService returns a LocationServiceBinder.
                LocationUpdateService.LocationServiceBinder locBinder = (LocationUpdateService.LocationServiceBinder) binder;
                mLocationUpdateService = locBinder.getService();

                if(isStart)
                    mLocationUpdateService.startLocationUpdate();
                else
                    mLocationUpdateService.stopLocationUpdate();

            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                mLocationUpdateService = null;
            }

            @Override
            public void onBindingDied(ComponentName name) {
                // Binding failures are only logged, so location updates are neither started nor
                // stopped.
                L.d("BINDSERVICE", "LocationUpdateService bind denied");
            }

            @Override
            public void onNullBinding(ComponentName name) {
                L.d("BINDSERVICE", "LocationUpdateService bind onNullBinding");
            }

        };

        Intent intent = new Intent(this, LocationUpdateService.class);
        boolean binded = bindService(intent, mLocationUpdateServiceConnection, BIND_AUTO_CREATE);

        L.d("GETAPILOCATION", "WiFiService initialized: binded=>" + binded);
    }

    /**
     * Binds LocationUpdateService and, once it is connected, stores a parking record for conn_pid
     * and then sends mIntent. The location is the newest GPS log for conn_pid, or failing that the
     * service's last known location.
     */
    private void setupParkingLoc(Context context, long conn_pid) {

        mLocationUpdateServiceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder binder) {
                LocationUpdateService.LocationServiceBinder locBinder = (LocationUpdateService.LocationServiceBinder) binder;
                mLocationUpdateService = locBinder.getService();

                DBHelperHistory pdbhistory = new DBHelperHistory(context);
                GpsLogItem gpsLogItem = pdbhistory.getGpsLastGpsLog(conn_pid);
                try {
                    if (gpsLogItem == null) {
                        Location location = mLocationUpdateService.getLastLocation();
                        gpsLogItem = new GpsLogItem();
                        gpsLogItem.setLocLati(location.getLatitude());
                        gpsLogItem.setLocLongti(location.getLongitude());
                        gpsLogItem.setLocAlti(location.getAltitude());
                        gpsLogItem.setLocAccuracy(location.getAccuracy());
                        gpsLogItem.setLocBearing(location.getBearing());
                    }

                    // The record gets id -1, the current time, the chosen coordinates, an empty
                    // string and 0; any exception while building or saving it is dropped.
                    ParkingItem pItem = new ParkingItem(-1,
                            conn_pid,//pid in hotspot table
                            System.currentTimeMillis(),
                            gpsLogItem.getLocLati(),
                            gpsLogItem.getLocLongti(),
                            gpsLogItem.getLocAlti(),
                            gpsLogItem.getLocBearing(),
                            gpsLogItem.getLocAccuracy(),
                            "", 0);
                    pdbhistory.setParking(pItem);
                } catch (Exception e) {
                }
                // mIntent is read when this callback runs, so a stop event handled in between
                // would have replaced it; sound and vibration are set before sending.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, NotificationScheduler.TOPBAR_NOTIFICATION_SET_CODE, mIntent,
                        PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                try {
                    Util.setNotiSoundVibrate(context);
                    pendingIntent.send();
                } catch (PendingIntent.CanceledException e) {
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                mLocationUpdateService = null;
            }
        };

        Intent intent1 = new Intent(context, LocationUpdateService.class);
        // Binds through the given context rather than the service itself.
        boolean binded = context.bindService(intent1, mLocationUpdateServiceConnection, BIND_AUTO_CREATE);
        L.d("GETAPILOCATION", "WiFiService initialized: binded=>" + binded);
    }
}
