/*
 * Covers the parked screen that opens when a session ends. setUp sets the battery state, grants
 * fine location, turns on the auto-location and connection-notice preferences, and keeps a
 * DBHelperHistory for reading parking records. openFromEndNotice marks the session as parked,
 * broadcasts the end message to NotificationReceiver, and builds ParkedActivity from the first
 * posted notification's intent. The tests check the usage, distance and spot shown, the chain from
 * photo capture through crop, the navigation buttons and ending the session.
 */
package com.calrodor.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.widget.TextView;

import com.calrodor.wifi.DAO.DBHelperHistory;
import com.calrodor.wifi.Util.NotificationReceiver;
import com.calrodor.wifi.Util.Util;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.yalantis.ucrop.UCrop;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ParkedScreenTest {

    /**
     * Used to check the stored photo path and to clear the usage history before a test.
     */
    private DBHelperHistory db;

    @Before
    public void setUp() {
        Host.battery(80, false);
        shadowOf(Host.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        PreferenceManager.getDefaultSharedPreferences(Host.app()).edit()
                .putBoolean("pref_auto_location", true).putBoolean("pref_connect_noti", true).commit();
        db = new DBHelperHistory(Host.app());
    }

    @After
    public void tearDown() {
        Host.idle(); // lets ButterKnife take clicks again
    }

    /** The car left: the session's end notice, as WiFiService sends it, opens the parked screen. */
    private static ParkedActivity openFromEndNotice(long pid) {
        // Stores -1 as the connected pid and this session as the parked pid before the broadcast
        // is sent.
        Util.setPref(Host.app(), Util.PREF_BLUETOOTHINFO.FILE_KEY, Util.PREF_BLUETOOTHINFO.KEY_CONNECT_PID, -1L);
        Util.setPref(Host.app(), Util.PREF_BLUETOOTHINFO.FILE_KEY, Util.PREF_BLUETOOTHINFO.KEY_PARKED_PID, pid);
        // The receiver gets the RELEASE and ISPARKEDVIEW flags plus the session pid; the idle runs
        // before the notifications are read.
        Host.app().sendBroadcast(new Intent(Host.app(), NotificationReceiver.class)
                .putExtra("RELEASE", true).putExtra("ISPARKEDVIEW", true).putExtra("conn_pid", pid));
        Host.idle();
        NotificationManager nm = (NotificationManager) Host.app().getSystemService(Context.NOTIFICATION_SERVICE);
        // Takes the first notification posted, so the end notice is expected to be it.
        Notification notice = shadowOf(nm).getAllNotifications().get(0);
        Intent intent = shadowOf(notice.contentIntent).getSavedIntent();
        assertEquals(ParkedActivity.class.getName(), intent.getComponent().getClassName());
        ParkedActivity parked = Robolectric.buildActivity(ParkedActivity.class, intent).setup().get();
        // 400 ms of main-looper time pass before the screen is returned, so work delayed up to
        // that long has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        return parked;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    // The end notice opens the last session: usage, distance, the spot on the map, its photo, main.
    @Test
    public void endNoticeShowsLastSession() throws Exception {
        // The session sends 300 KB and receives 5 MB, which the screen must show as 300 KB and 5
        // MB.
        long pid = Drive.session("BT", 3, 300 * 1024, 5 * 1024 * 1024, true);
        ParkedActivity parked = openFromEndNotice(pid);
        ShadowActivity shadow = shadowOf(parked);

        assertEquals("1s", text(parked, R.id.tvUsedTime));
        assertEquals("5 MB", text(parked, R.id.tvRxData));
        assertEquals("300 KB", text(parked, R.id.tvTxData));
        // The spot lies 0.02 degrees of latitude north, and 0.02 × about 111.2 km per degree gives
        // 2.22 km.
        assertEquals("2.22 km", text(parked, R.id.tvDistance));
        // Speed must end in km/h and must not read 0.00.
        assertTrue(text(parked, R.id.tvSpeed).endsWith(" km/h") && !text(parked, R.id.tvSpeed).startsWith("0.00"));
        GoogleMap map = SessionViewTest.mapOf(parked, R.id.mapViewPark);
        assertEquals(1, map.getMarkers().size());
        assertEquals(new LatLng(Drive.LAT + 0.02, Drive.LNG), map.getMarkers().get(0).getPosition());
        assertEquals(new LatLng(Drive.LAT + 0.02, Drive.LNG), map.getCameraPosition().target);

        // Camera permission is granted just before the click, so the capture intent is started
        // directly.
        shadowOf(Host.app()).grantPermissions(Manifest.permission.CAMERA);
        parked.findViewById(R.id.btnCamera).performClick();
        Host.idle();
        ShadowActivity.IntentForResult shot = shadow.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        // The capture returns with null data. The screen must then start a crop whose input URI is
        // the capture's EXTRA_OUTPUT.
        shadow.receiveResult(shot.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals(shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT), crop.intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
        Uri cropped = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // A JPEG is written at the crop output path, so the crop result points at a real file.
        SessionViewTest.writeJpeg(new FileOutputStream(cropped.getPath()));
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));
        // The kept photo must be named with the pid under .Calrodor/parkedPhoto, be non-empty, and
        // have its path stored in the parking record.
        File kept = new File(Environment.getExternalStorageDirectory(), ".Calrodor/parkedPhoto/parked_photo_" + pid + ".jpg");
        assertEquals(kept.getAbsolutePath(), db.getParkingItem(pid).getPhoto());
        assertTrue(kept.length() > 0);

        parked.findViewById(R.id.btnFull).performClick();
        Host.idle();
        // The full-screen button must open a view with view_type MAP.
        assertEquals("MAP", shadow.getNextStartedActivity().getStringExtra("view_type"));
        parked.findViewById(R.id.btnMain).performClick();
        Intent main = shadow.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The main button must reopen MainActivity with SINGLE_TOP set and finish the parked
        // screen.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0);
        assertTrue(parked.isFinishing());
    }

    // Ending the session closes the app and arms the services' restart.
    @Test
    public void endSessionClosesApp() throws Exception {
        ParkedActivity parked = openFromEndNotice(Drive.session("BT", 2, 10, 10, true));
        // Clears earlier kills, so wasKilled below reflects only this click.
        ShadowProcess.clearKilledProcesses();
        parked.findViewById(R.id.btnSession).performClick();
        // After 600 ms on the main looper, the screen must be finishing, the process killed and an
        // alarm scheduled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(parked.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        AlarmManager alarms = (AlarmManager) Host.app().getSystemService(Context.ALARM_SERVICE);
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());
    }

    // With no saved spot the route's last point is shown, with no usage record its distance; the
    // back key goes to the main screen.
    @Test
    public void spotFromRouteWhenNoneSavedAndBackToMain() throws Exception {
        long pid = Drive.session("BT", 2, 10, 10, false);
        // Clearing the usage history makes the used time show as a dash.
        db.clearNetworkHistory();
        ParkedActivity parked = openFromEndNotice(pid);
        assertEquals("-", text(parked, R.id.tvUsedTime));
        // With no saved spot, the route's last point 0.01 degrees north is used, and 0.01 × about
        // 111.2 km gives 1.11 km.
        assertEquals("1.11 km", text(parked, R.id.tvDistance));
        GoogleMap map = SessionViewTest.mapOf(parked, R.id.mapViewPark);
        assertEquals(new LatLng(Drive.LAT + 0.01, Drive.LNG), map.getMarkers().get(0).getPosition());
        // Back must start MainActivity and finish the parked screen.
        parked.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(parked).getNextStartedActivity().getComponent().getClassName());
        assertTrue(parked.isFinishing());
    }
}
