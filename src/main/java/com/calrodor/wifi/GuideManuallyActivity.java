package com.calrodor.wifi;

import android.content.ComponentName;
import android.content.Intent;
import android.net.TrafficStats;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.calrodor.wifi.DAO.DBHelperHistory;
import com.calrodor.wifi.Util.NotificationReceiver;
import com.calrodor.wifi.Util.Util;
import com.calrodor.wifi.databinding.ActivityGuideManuallyBinding;
import com.calrodor.wifi.firebase.AnalyticsUtil;
import com.calrodor.wifi.hotspotUtil.NotificationScheduler;

/**
 * Asks the user to switch the hotspot on (IS_START true) or off by hand, where the app may not.
 * Going to the settings records the manual start or stop with source "MA", the way
 * BluetoothReceiver records a car's with "BT", so WiFiService leaves the session to it.
 */
public class GuideManuallyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityGuideManuallyBinding binding = ActivityGuideManuallyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        new AnalyticsUtil(this).setScreen("수동 설정 안내");

        // A missing extra reads as a stop.
        final boolean isStart = getIntent().getBooleanExtra("IS_START", false);

        binding.txtManuallyAction.setText(isStart ? R.string.guide_manually_on : R.string.guide_manually_off);
        binding.desc.setText(isStart ? R.string.guide_manually_step_on : R.string.guide_manually_step_off);

        binding.btnGo.setOnClickListener(v -> {
            // The record is written on the tap, whether or not the user then changes the hotspot
            // in settings.
            if (isStart)
                recordStart();
            else
                recordStop();
            openTetherSettings();
            finish();
        });
        binding.btnClose.setOnClickListener(v -> finish());
    }

    private void openTetherSettings() {
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.TetherSettings"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * As BluetoothReceiver.actionOn: a start row that opens the session, the connect prefs, the
     * running notice and its alarm.
     */
    private void recordStart() {
        // A parent of -1 makes this the session's opening row. Its id becomes the pid that the
        // stop row hangs under.
        long pid = writeHistory("MANUALLY", 1, -1);
        new AnalyticsUtil(getApplicationContext()).setEvent("Activated CALRODOR", "MAOn");

        Util.setPref(this, Util.PREF_BLUETOOTHINFO.FILE_KEY, Util.PREF_BLUETOOTHINFO.KEY_CONNECT_DEVICE, "MANUALLY");
        Util.setPref(this, Util.PREF_BLUETOOTHINFO.FILE_KEY, Util.PREF_BLUETOOTHINFO.KEY_CONNECT_ADDRESS, "MANUALLY");
        Util.setPref(this, Util.PREF_BLUETOOTHINFO.FILE_KEY, Util.PREF_BLUETOOTHINFO.KEY_CONNECTED, 1);
        Util.setPref(this, Util.PREF_BLUETOOTHINFO.FILE_KEY, Util.PREF_BLUETOOTHINFO.KEY_CONNECT_PID, pid);

        Intent noticeIntent = new Intent(this, NotificationReceiver.class);
        noticeIntent.putExtra("RELEASE", true);
        noticeIntent.putExtra("INIT", true);
        // conn_pid ties the running notice to the row just written.
        noticeIntent.putExtra("conn_pid", pid);
        sendBroadcast(noticeIntent);
        new NotificationScheduler().registerAlarm(this, false);
    }

    /**
     * As BluetoothReceiver.actionOff: a stop row under the open session, the alarm cancelled and
     * the session handed over as the parked one.
     */
    private void recordStop() {
        long parentPid = Util.getPrefLong(this, Util.PREF_BLUETOOTHINFO.FILE_KEY, Util.PREF_BLUETOOTHINFO.KEY_CONNECT_PID);
        writeHistory("", 0, parentPid);

        NotificationScheduler ns = new NotificationScheduler();
        if (ns.checkRegisteredAlarm(this))
            ns.unregisterAlarm(this);
        new AnalyticsUtil(getApplicationContext()).setEvent("Deactivated CALRODOR", "MAOff");

        Util.setPref(this, Util.PREF_BLUETOOTHINFO.FILE_KEY, Util.PREF_BLUETOOTHINFO.KEY_CONNECT_DEVICE, "");
        Util.setPref(this, Util.PREF_BLUETOOTHINFO.FILE_KEY, Util.PREF_BLUETOOTHINFO.KEY_CONNECT_ADDRESS, "");
        Util.setPref(this, Util.PREF_BLUETOOTHINFO.FILE_KEY, Util.PREF_BLUETOOTHINFO.KEY_CONNECTED, 0);
        // Stored as a long because it is read back with getPrefLong; -1 means no open session.
        Util.setPref(this, Util.PREF_BLUETOOTHINFO.FILE_KEY, Util.PREF_BLUETOOTHINFO.KEY_CONNECT_PID, -1L);
        Util.setPref(this, Util.PREF_BLUETOOTHINFO.FILE_KEY, Util.PREF_BLUETOOTHINFO.KEY_PARKED_PID, parentPid);
    }

    private long writeHistory(String name, int state, long parentPid) {
        // The source is set to "MA" on every write, for starts and stops alike.
        Util.setPref(this, Util.PREF_HOTSPOTINFO.FILE_KEY, Util.PREF_HOTSPOTINFO.KEY_FROM_ACTION, "MA");
        // The TrafficStats counters are totals since boot, so a single row is not a session's
        // usage; the platform reports -1 where mobile counters are unsupported.
        return new DBHelperHistory(this).setHistory(name, state, 1, TrafficStats.getMobileTxBytes(),
                TrafficStats.getMobileRxBytes(), parentPid, "MA");
    }
}
