/*
 * Records sessions with Drive, opens MainActivity on pager page 2 (the history tab), and checks
 * the RecyclerView rows, the icons that launch session screens, and single delete and full reset.
 * Each session yields a start row and a stop row, so two sessions give four list items, newest
 * first. Rows are read after forcing a measure and layout of the list at a fixed size. Launched
 * activities are read from the shadow application's started-activity queue, which startHistoryTab
 * clears first.
 */
package com.calrodor.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calrodor.wifi.DAO.DBHelperHistory;
import com.calrodor.wifi.model.HistoryItem;
import com.calrodor.wifi.model.TabPagerAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class HistoryTabTest {

    private TabFragmentHistory tab;
    private DBHelperHistory db;

    @Before
    public void setUp() throws Exception {
        // Before MainActivity is created, each test gets the stub server, a sticky battery
        // broadcast at 80% and not charging, and the fine location permission.
        Host.server();
        Host.battery(80, false);
        shadowOf(Host.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        db = new DBHelperHistory(Host.app());
    }

    private void startHistoryTab() {
        Host.locationService();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.vpPager);
        // Page 2 of the pager is the history tab; the fragment is fetched from the adapter only
        // after idling, once the page has been set up.
        pager.setCurrentItem(2);
        Host.idle();
        tab = (TabFragmentHistory) ((TabPagerAdapter) pager.getAdapter()).getFragment(2);
        // 400 ms of simulated time lets the tab's loading run. The started-activity queue is then
        // cleared, so clicked() sees only activities launched by a click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        shadowOf(Host.app()).clearNextStartedActivities();
    }

    private View row(int position) {
        RecyclerView list = tab.getView().findViewById(R.id.rcvHistory);
        // Measures and lays out the list at 1000×10000 px so the requested position has a bound
        // view holder; findViewHolderForAdapterPosition returns null for positions that were never
        // laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 10000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Returns null when the click starts nothing, which the checks on the manual session rely on.
     */
    private static Intent clicked(View row, int id) {
        row.findViewById(id).performClick();
        return shadowOf(Host.app()).getNextStartedActivity();
    }

    // Sessions are listed with their summaries, and each parked card opens the session's screens.
    @Test
    public void listsSessionsAndOpensTheirViews() throws Exception {
        // Three points, 300 KB sent, 5 MB received, parked. Two 0.01° steps of about 1.11 km give
        // the 2.22 km shown, and Drive's 1.1 s sleep between start and stop shows as 1s of drive
        // time.
        long car = Drive.session("BT", 3, 300 * 1024, 5 * 1024 * 1024, true);
        File photo = new File(Host.app().getExternalFilesDir(null), "spot.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 4×4 JPEG is enough to put a real image file at the stored photo path.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        db.setParkingPhoto(db.getParkingItem(car).getId(), photo.getAbsolutePath());
        // Manual session with no points, no parking spot and 1 KB received. It is recorded after
        // the car session, so its rows come first in the list.
        long manual = Drive.session("MA", 0, 0, 1024, false);
        startHistoryTab();

        // Rows are newest first: 0 and 1 are the manual stop and start rows, 2 and 3 the car stop
        // and start rows.
        View parkedByHand = row(0);
        assertEquals("Hotspot turned off by hand", text(parkedByHand, R.id.tvMessage));
        assertEquals(View.GONE, parkedByHand.findViewById(R.id.icParkedPhoto).getVisibility());
        assertEquals(View.INVISIBLE, parkedByHand.findViewById(R.id.tvDistance).getVisibility());
        assertEquals("Hotspot turned on by hand", text(row(1), R.id.tvMessage));
        View parked = row(2);
        assertEquals("Car disconnected, parked", text(parked, R.id.tvMessage));
        assertEquals("2.22\nkm", text(parked, R.id.tvDistance));
        assertEquals("1s", text(parked, R.id.tvDriveTime));
        assertEquals("5 MB", text(parked, R.id.tvNetworkRx));
        assertEquals("300 KB", text(parked, R.id.tvNetworkTx));
        assertEquals("Car connected, hotspot on", text(row(3), R.id.tvMessage));
        assertEquals(View.GONE, row(3).findViewById(R.id.lvParkedLayer).getVisibility());

        Intent view = clicked(parked, R.id.icHistoryView);
        assertEquals(HistoryViewActivity.class.getName(), view.getComponent().getClassName());
        assertEquals(car, view.getLongExtra("conn_pid", -1));
        // Each pair maps a view_type extra to the icon that should launch ParkedFullActivity with
        // it; the ids are kept as strings so one array can hold both values.
        for (String[] icon : new String[][]{{"ROUTE", "" + R.id.icFullRoute}, {"MAP", "" + R.id.icParkedPlace}, {"PHOTO", "" + R.id.icParkedPhoto}}) {
            Intent full = clicked(parked, Integer.parseInt(icon[1]));
            assertEquals(ParkedFullActivity.class.getName(), full.getComponent().getClassName());
            assertEquals(icon[0], full.getStringExtra("view_type"));
            assertEquals(car, full.getLongExtra("conn_pid", -1));
        }
        // a session with no route, no spot and no photo opens none of them
        assertNull(clicked(parkedByHand, R.id.icFullRoute));
        assertNull(clicked(parkedByHand, R.id.icParkedPlace));
        assertEquals(manual, clicked(parkedByHand, R.id.icHistoryView).getLongExtra("conn_pid", -1));
    }

    // Pull to refresh shows new sessions; delete removes one session's rows; reset empties all.
    @Test
    public void refreshDeleteAndReset() throws Exception {
        startHistoryTab();
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.tvNoHistory).getVisibility());

        // Two sessions add four rows, which the list only shows after onRefresh reloads it.
        long first = Drive.session("BT", 2, 10, 10, true);
        long second = Drive.session("BT", 2, 10, 10, true);
        tab.onRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        RecyclerView list = tab.getView().findViewById(R.id.rcvHistory);
        assertEquals(4, list.getAdapter().getItemCount());

        // Row 2 is the first session's stop row. Deleting it removes both of that session's
        // history rows plus its parking, network and GPS rows, which leaves 4 − 2 = 2 items.
        row(2).findViewById(R.id.ivDelete).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Delete this record?", shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals("Deleted.", ShadowToast.getTextOfLatestToast());
        assertEquals(2, list.getAdapter().getItemCount());
        // Every remaining history row belongs to the second session.
        for (HistoryItem item : db.getHistory()) assertEquals(second, item.getPid());
        assertNull(db.getParkingItem(first));
        assertNull(db.getNetworkHistoryByConnPid(first));
        assertTrue(db.getGpsLogList(first).isEmpty());

        tab.getView().findViewById(R.id.btnHistoryReset).performClick();
        Dialog reset = ShadowDialog.getLatestDialog();
        assertEquals("Delete all history?", ((TextView) reset.findViewById(R.id.tvMessage)).getText().toString());
        // The reset confirmation is a custom dialog with its own btnPositive, unlike the
        // AlertDialog used for deleting a single record.
        reset.findViewById(R.id.btnPositive).performClick();
        Host.idle();
        assertTrue(db.getHistory().isEmpty());
        assertNull(db.getParkingItem(second));
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.tvNoHistory).getVisibility());
    }
}
