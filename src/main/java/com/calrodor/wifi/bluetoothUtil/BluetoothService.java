/*
 * Runs a bound and started Android service that listens for Bluetooth ACL connect and disconnect
 * broadcasts and for charger plug and unplug broadcasts, through a BluetoothReceiver. The receiver
 * is registered in onCreate and unregistered in onDestroy, so it lives exactly as long as the
 * service. onStartCommand moves the service to the foreground on API 26 and later and asks the
 * system to restart it if it is killed. Clients in the same process bind to get the instance and
 * may register one callback.
 */
package com.calrodor.wifi.bluetoothUtil;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;

import com.calrodor.wifi.R;

public class BluetoothService extends Service {

    /**
     * Contract a client implements to hear from this service; the service keeps at most one
     * implementation at a time.
     */
    public interface ICallback {
        void recvData();
        void refreshNetworkStatus(String ssid, String bssid, String Status);
        void releaseNetworkStatus(String ssid, String bssid, long usedTime, String ipDoubleByte);
    }
    private ICallback mCallback;
    /**
     * Overwrites any earlier callback, so only the most recent registration is kept; passing null
     * clears it.
     */
    public void registerCallBack(ICallback callBack) {
        mCallback = callBack;
    }

    /**
     * Created in onCreate and unregistered in onDestroy. Unregistering a receiver that was never
     * registered throws IllegalArgumentException, so this pairing must stay intact.
     */
    BluetoothReceiver btReceiver;

    private final IBinder mBinder = new BluetoothServiceBinder();

    /**
     * Local binder: a client casts the IBinder from onBind to this class and calls getService,
     * which only works inside the same process.
     */
    public class BluetoothServiceBinder extends Binder {
        public BluetoothService getService() {
            return BluetoothService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        btReceiver = new BluetoothReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);

        intentFilter.addAction(Intent.ACTION_POWER_CONNECTED);
        intentFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);

        // From this point the receiver gets all four actions until onDestroy unregisters it.
        registerReceiver(btReceiver,intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Passing true also removes the foreground notification, not only the foreground state.
        if (Build.VERSION.SDK_INT>= 26) {
            stopForeground(true);
        }

        unregisterReceiver(btReceiver);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // On API 27 and later a channel, a titled notification and a tap action are built. API 26
        // falls through to the branch below with an empty Notification. Below API 26 nothing is
        // posted.
        if(Build.VERSION.SDK_INT>=27) {
            String CHANNEL_ID = "CNL_BService_v1";
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    "Service Channel(Bluetooth)",
                    NotificationManager.IMPORTANCE_LOW
            );

            channel.setShowBadge(false);

            NotificationManager manager = (NotificationManager)getSystemService((Context.NOTIFICATION_SERVICE));
            manager.createNotificationChannel(channel);

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setSmallIcon(R.drawable.ic_noti_service)
                    .setContentTitle(getString(R.string.servicenoti_title))
                    .setContentText("Bluetooth " + getString(R.string.servicenoti_content));

            Intent notiIntent = new Intent();
            notiIntent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            notiIntent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
            notiIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // FLAG_IMMUTABLE is mandatory for PendingIntents from API 31 onward; tapping opens
            // this app's notification settings.
            PendingIntent activity = PendingIntent.getActivity(
                    this, 0, notiIntent, PendingIntent.FLAG_IMMUTABLE);
            notificationBuilder.setContentIntent(activity);

            // startId doubles as the notification id; Android hands out start ids from 1 upward,
            // which satisfies startForeground's nonzero id rule.
            startForeground(startId, notificationBuilder.build());
        } else if (Build.VERSION.SDK_INT>= 26) {
            startForeground(startId, new Notification());
        }

        // START_STICKY makes the system recreate the service after killing it and call
        // onStartCommand again, possibly with a null intent.
        return START_STICKY;
    }

    /**
     * The inherited onUnbind returns false, so onRebind is not called when clients bind again.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }
}
