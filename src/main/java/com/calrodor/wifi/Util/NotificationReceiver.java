/*
 * Keeps an ongoing notification that shows how long a session has been running and how much mobile
 * data it has received and sent, and replaces it with a "run ended" notice when the session stops.
 * Each broadcast's extras pick one of three paths: a reset of the stored session values, a
 * release, or a refresh that runs setNotification on a worker thread. All state between broadcasts
 * lives in the PREF_FILE_KEY preferences: a tick count, the traffic baseline and the last
 * session's start, end and byte totals. A refresh re-arms the next alarm through
 * NotificationScheduler only while the stored Bluetooth-connected flag is at least 1, and
 * otherwise releases the session itself.
 */
package com.calrodor.wifi.Util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.TrafficStats;
import android.text.TextUtils;

import com.calrodor.wifi.R;
import com.calrodor.wifi.hotspotUtil.NotificationScheduler;

import java.util.Calendar;

public class NotificationReceiver extends BroadcastReceiver {
    /**
     * Name of the preferences file holding every PREF_KEY value, which carries the session from
     * one broadcast to the next.
     */
    public static String PREF_FILE_KEY = "TOP_NOTIFICATION";
    /**
     * Set on each onReceive so the worker thread's setNotification can use it.
     */
    Context context;
    /**
     * Only assigned on the refresh path, and finished by NotiRunnable once setNotification has
     * returned.
     */
    PendingResult pendingResult;
    int babyID = 0;
    String TAG = "NotificationReceiver";


    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;

        // Each flag is false when its extra is absent, so an intent with no extras takes the
        // refresh path.
        boolean failNotice = intent.getBooleanExtra("FAIL_NOTICE", false);
        boolean isStart= intent.getBooleanExtra("IS_START", false);
        boolean isRelease= intent.getBooleanExtra("RELEASE", false);
        boolean isInit= intent.getBooleanExtra("INIT", false);
        boolean isDummy= intent.getBooleanExtra("DUMMY", false);
        // Notification id handed through to LocalNotification, -1 when the sender gave none.
        long conn_pid= intent.getLongExtra("conn_pid", -1);

        boolean isParkedView= intent.getBooleanExtra("ISPARKEDVIEW", false);

        // INIT only counts together with RELEASE, and ISPARKEDVIEW is read only on the release
        // path.
        if(isRelease){
            if(isInit){
                init(context, isDummy);

            }else {
                releaseNotification(context, isDummy, conn_pid, isParkedView);
            }

        }else{
            // The refresh reads and writes preferences and queries TrafficStats, so it runs off
            // the thread that delivered the broadcast, which is kept alive until it is done.
            pendingResult = goAsync();
            Thread notiThread = new Thread(new NotiRunnable(isDummy, conn_pid), "NotificationReceiver");
            notiThread.start(); // 스레드 시작!!
        }
    }


    /**
     * Computes traffic as the current mobile counters minus the baseline stored on the session's
     * first tick, posts it unless this is a dummy run, then either schedules the next tick or ends
     * the session.
     */
    public void setNotification(Boolean isDummy, long conn_pid) {
        Calendar calendar = Calendar.getInstance(); // 달력 객체
        int mTimerCount = Util.getPrefInt(context, PREF_FILE_KEY, PREF_KEY.mTimerCount);
        Boolean isFirst = false;

        // mTimerCount is 0 after init or release, so this branch runs exactly once per session and
        // isFirst tells the notification it is the first one.
        if(mTimerCount < 1){
            isFirst = true;
            long mSTime = calendar.getTimeInMillis();
            long mStartRxBytes = TrafficStats.getMobileRxBytes();
            long mStartTxBytes = TrafficStats.getMobileTxBytes();
            Util.setPref(context, PREF_FILE_KEY, PREF_KEY.mStartRxBytes, mStartRxBytes);
            Util.setPref(context, PREF_FILE_KEY, PREF_KEY.mStartTxBytes, mStartTxBytes);

            Util.setPref(context, PREF_FILE_KEY, PREF_KEY.last_sTime, mSTime);
            // Turns a stored negative count into 0, so after this first tick the stored count is
            // always 1.
            mTimerCount = 0;
        }

        long mStopRxBytes = TrafficStats.getMobileRxBytes();
        long mStopTxBytes = TrafficStats.getMobileTxBytes();

        long mStartRxBytes = Util.getPrefLong(context, PREF_FILE_KEY, PREF_KEY.mStartRxBytes);
        long mStartTxBytes = Util.getPrefLong(context, PREF_FILE_KEY, PREF_KEY.mStartTxBytes);

        long mSTime = Util.getPrefLong(context, PREF_FILE_KEY, PREF_KEY.last_sTime);

        // Example: a stored baseline of 5,000,000 and a current reading of 5,750,000 give 750,000
        // bytes received; a reading below the baseline is shown as 0.
        long gRX = mStopRxBytes - mStartRxBytes;
        long gTX = mStopTxBytes - mStartTxBytes;
        if(gRX < 0){
            gRX = 0;
        }
        if(gTX < 0){
            gTX = 0;
        }
        String sRX = Util.getDisplaySizeByte(gRX);
        String sTX = Util.getDisplaySizeByte(gTX);


        // Hotspot name saved by other code in the hotspot-info preferences, shown in brackets
        // after the title.
        String SSID = Util.getPrefString(context, Util.PREF_HOTSPOTINFO.FILE_KEY, Util.PREF_HOTSPOTINFO.KEY_SSID);
        if(!isDummy) {
            new LocalNotification(context).pushCustomNotification(TextUtils.concat(Util.getSpannedAppName(context), " ", context.getResources().getString(R.string.txt_running) + "\n" + TimeConverter.getPastTimeString(context, mSTime)), " [" + SSID +"]", context.getResources().getString(R.string.noti_received) + ": " + sRX + "  |  " + context.getResources().getString(R.string.noti_sent) + ": " + sTX, true, isFirst, conn_pid, -1);
        }
        // The count is bumped even on dummy runs, so the next refresh does not take a new
        // baseline.
        Util.setPref(context, PREF_FILE_KEY, PREF_KEY.mTimerCount, mTimerCount + 1);

        // The calendar was created when this method started, so this is that moment and not the
        // time after posting; on a first tick it equals the stored start time.
        long mETime = calendar.getTimeInMillis();
        Util.setPref(context, PREF_FILE_KEY, PREF_KEY.last_eTime, mETime);

        // These last_* values are what releaseNotification turns into the ended notice.
        Util.setPref(context, PREF_FILE_KEY, PREF_KEY.last_RX, gRX);
        Util.setPref(context, PREF_FILE_KEY, PREF_KEY.last_TX, gTX);

        int bt_run = Util.getPrefInt(context, Util.PREF_BLUETOOTHINFO.FILE_KEY, Util.PREF_BLUETOOTHINFO.KEY_CONNECTED);
        // No Bluetooth connection recorded, so the session is closed here as the parked view; the
        // logged count is the value from before the increment.
        if(bt_run <1) {
            releaseNotification(context, isDummy, conn_pid, true);
            L.d("TRAFFICSTAT", "" + mTimerCount +"회 (btrun:" + bt_run + ") " + context.getResources().getString(R.string.noti_received) + ": " + sRX + "  |  " + context.getResources().getString(R.string.noti_sent) + ": " + sTX);
        }else{
            new NotificationScheduler().registerAlarm(context, isDummy);
        }
    }

    /**
     * Cancels the alarm, resets the tick count and, except for a dummy run that is not the parked
     * view, replaces the running notice with a "run ended" one built from the last stored values,
     * which stay for the Hotspot tab's last-session summary until init() starts the next session.
     */
    public void releaseNotification(Context context, Boolean isDummy, long conn_pid, boolean isParkedView){
        // Cancelling the alarm first stops any further refresh from reopening the session after
        // this reset.
        new NotificationScheduler().unregisterAlarm(context);
        Util.setPref(context, PREF_FILE_KEY, PREF_KEY.mTimerCount, 0);
        long stime = Util.getPrefLong(context, PREF_FILE_KEY, PREF_KEY.last_sTime);
        long etime = Util.getPrefLong(context, PREF_FILE_KEY, PREF_KEY.last_eTime);
        long rx = Util.getPrefLong(context, PREF_FILE_KEY, PREF_KEY.last_RX);
        long tx = Util.getPrefLong(context, PREF_FILE_KEY, PREF_KEY.last_TX);
        // Clamps stored values that are negative to 0, so the formatted sizes and times never show
        // negatives.
        if(etime < 0){
            etime = 0;
        }
        if(rx < 0){
            rx = 0;
        }
        if(tx < 0){
            tx = 0;
        }
        String sRX = Util.getDisplaySizeByte(rx);
        String sTX = Util.getDisplaySizeByte(tx);

        long gTime = etime - stime;
        if(gTime <  0){
            gTime = 0;
        }

        L.d("TImeend", TimeConverter.MillToDateTime(etime,"HH:mm:ss"));

        String usedTime = TimeConverter.getUsedTimeString(context, gTime);
        String SSID = Util.getPrefString(context, Util.PREF_HOTSPOTINFO.FILE_KEY, Util.PREF_HOTSPOTINFO.KEY_SSID);

        if(isDummy && !isParkedView){
        }else{
            new LocalNotification(context).cancelNoti();

            // The ended notice reuses the parked-notification id that other code stored; storing
            // Long.MIN_VALUE afterwards marks that id as used.
            long  before_parked_pid= Util.getPrefLong(context, Util.PREF_BLUETOOTHINFO.FILE_KEY, Util.PREF_BLUETOOTHINFO.KEY_PARKED_PID);
            new LocalNotification(context).pushCustomNotification(TextUtils.concat(Util.getSpannedAppName(context), " ", context.getResources().getString(R.string.txt_run_ended) + " " + TimeConverter.MillToDateTime(etime, "HH:mm")), " ["+ SSID + "]", context.getResources().getString(R.string.parking_complete), false, true, before_parked_pid,-1);
            Util.setPref(context, Util.PREF_BLUETOOTHINFO.FILE_KEY, Util.PREF_BLUETOOTHINFO.KEY_PARKED_PID, Long.MIN_VALUE);

        }
    }

    /**
     * The reset releaseNotification does, plus zeroing the last session's stored values, with no
     * notification change.
     */
    public void init(Context context, Boolean isDummy){
        // Same alarm cancel and tick reset as releaseNotification, so the next refresh starts a
        // new baseline.
        new NotificationScheduler().unregisterAlarm(context);
        Util.setPref(context, PREF_FILE_KEY, PREF_KEY.mTimerCount, 0);

        Util.setPref(context, PREF_FILE_KEY, PREF_KEY.last_sTime, 0L);
        Util.setPref(context, PREF_FILE_KEY, PREF_KEY.last_eTime, 0L);
        Util.setPref(context, PREF_FILE_KEY, PREF_KEY.last_RX, 0L);
        Util.setPref(context, PREF_FILE_KEY, PREF_KEY.last_TX, 0L);
    }

    /**
     * Key names inside PREF_FILE_KEY; mTimerCount is the tick counter, and the mStart* keys hold
     * the byte baseline taken on the first tick.
     */
    public static final class PREF_KEY {
        public static String mTimerCount= "mTimerCount";
        public static String mStartRxBytes= "mStartRxBytes";
        public static String mStartTxBytes= "mStartTxBytes";

        public static String last_sTime= "last_sTime";
        public static String last_eTime= "last_eTime";
        public static String last_RX= "last_RX";
        public static String last_TX= "last_TX";

    }

    /**
     * Runs one refresh on the worker thread and then finishes the pending broadcast result; the
     * finish must come last so the broadcast stays alive until the preferences are written.
     */
    public class NotiRunnable implements Runnable {
        private Boolean isDummy;
        private Long conn_pid;

        public NotiRunnable(Boolean isDummy, Long conn_pid) {
            this.isDummy = isDummy;
            this.conn_pid = conn_pid;
        }

        public void run() {
            setNotification(isDummy, conn_pid);
            pendingResult.finish();
        }


    }
}
