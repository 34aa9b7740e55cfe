/*
 * Schedules and cancels one-shot AlarmManager broadcasts to NotificationReceiver, and one to
 * BootReceiver that restarts the service. The NotificationReceiver alarm always uses request code
 * TOPBAR_NOTIFICATION_SET_CODE and the same component, so registerAlarm, checkRegisteredAlarm and
 * unregisterAlarm all address one PendingIntent. PendingIntent matching ignores extras, so the
 * intents built here without extras still find the one that registerAlarm created with "DUMMY".
 * Each alarm fires once at wall-clock time now plus a fixed interval, and calling registerAlarm
 * again replaces the pending one.
 */
package com.calrodor.wifi.hotspotUtil;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.calrodor.wifi.Util.DEF;
import com.calrodor.wifi.Util.L;
import com.calrodor.wifi.Util.NotificationReceiver;
import com.calrodor.wifi.Util.Util;
import com.calrodor.wifi.bluetoothUtil.BootReceiver;

public class NotificationScheduler {
    /**
     * Request code shared with WiFiService, whose own FLAG_CANCEL_CURRENT broadcasts under this
     * code cancel whatever PendingIntent registerAlarm left behind.
     */
    public static int TOPBAR_NOTIFICATION_SET_CODE = 1;
    public static int RESTART_ALARM_SET_CODE = 9;
    static String TAG = "NotificationScheduler";

    /**
     * FLAG_NO_CREATE makes getBroadcast return null instead of creating one, so the result is true
     * only while a matching PendingIntent exists; unregisterAlarm's cancel() makes it false again.
     */
    public boolean checkRegisteredAlarm(Context context){

        Intent intent = new Intent(context, NotificationReceiver.class);
        PendingIntent r = PendingIntent.getBroadcast(context, TOPBAR_NOTIFICATION_SET_CODE, intent,
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);

        return (r != null);
    }

    public void registerAlarm(Context context, Boolean noti){
        L.d(TAG,"registerAlarm");
        Intent intent = new Intent(context, NotificationReceiver.class);
        // Extras play no part in matching, so this value only rides along with the delivered
        // broadcast.
        intent.putExtra("DUMMY",noti);

        // FLAG_CANCEL_CURRENT drops any earlier PendingIntent under this code, so the new one
        // carries the current "DUMMY" value.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, TOPBAR_NOTIFICATION_SET_CODE, intent,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // When the stored timer count is below 1 (for example 0), the broadcast is also sent once
        // right away, besides the scheduled one; a cancelled intent is silently skipped.
        if(Util.getPrefInt(context, NotificationReceiver.PREF_FILE_KEY, NotificationReceiver.PREF_KEY.mTimerCount) < 1){
            try {
                pendingIntent.send();
            } catch (PendingIntent.CanceledException e) {}
        }

        // Start alarm with pending intent
        AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        // From API 23 the alarm may fire during Doze; API 19 to 22 uses an exact alarm; below 19
        // nothing is scheduled. RTC does not wake a sleeping device, so delivery can wait until it
        // wakes.
        if (Build.VERSION.SDK_INT  >= Build.VERSION_CODES.M)
            am.setExactAndAllowWhileIdle(AlarmManager.RTC, System.currentTimeMillis()+DEF.TOPNOTI_INTERVAL, pendingIntent );
        else if (Build.VERSION.SDK_INT  >= Build.VERSION_CODES.KITKAT)
            am.setExact(AlarmManager.RTC, System.currentTimeMillis()+DEF.TOPNOTI_INTERVAL, pendingIntent );

    }

    public void unregisterAlarm(Context context) {
        // create same intent and PendingIntent to match for Cancel
        L.d(TAG,"unregisterAlarm");
        Intent intent = new Intent(context, NotificationReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, TOPBAR_NOTIFICATION_SET_CODE, intent,
                PendingIntent.FLAG_IMMUTABLE);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // If no PendingIntent existed, the getBroadcast call above created one, and it is
        // cancelled along with any alarm.
        am.cancel(pendingIntent);
        // Cancelled too, so checkRegisteredAlarm no longer finds it.
        pendingIntent.cancel();
    }

    private static long getTriggerTime() {
        return System.currentTimeMillis()-(DEF.TOPNOTI_INTERVAL + 500L);
    }

    /**
     * Uses the application context and request code 0 with no cancel flag, so a repeat call reuses
     * the same PendingIntent, and the new alarm replaces the earlier one.
     */
    public void registerServiceRestartAlarm(Context context) {
        Intent restartServiceIntent = new Intent(context.getApplicationContext(),BootReceiver.class);
        restartServiceIntent.setAction(DEF.RESTART_SERVICE_ACTION);

        PendingIntent restartServicePendingIntent = PendingIntent.getBroadcast(context.getApplicationContext(), 0, restartServiceIntent,
                PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmService = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);

        if (Build.VERSION.SDK_INT  >= Build.VERSION_CODES.M) {
            // The offset is added to the millisecond clock as is; the version split matches
            // registerAlarm.
            alarmService.setExactAndAllowWhileIdle(AlarmManager.RTC, System.currentTimeMillis()+DEF.RESTART_SERVICE_ALARM_SEC , restartServicePendingIntent);
            L.d("RESTART_ALARM", "lev >=23 restarted");
        } else if (Build.VERSION.SDK_INT  >= Build.VERSION_CODES.KITKAT) {
            alarmService.setExact(AlarmManager.RTC, System.currentTimeMillis()+DEF.RESTART_SERVICE_ALARM_SEC , restartServicePendingIntent);
            L.d("RESTART_ALARM", "lev >=19 restarted");
        }
    }

}
