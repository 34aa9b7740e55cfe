/*
 * Checks the session-detail screen, HistoryViewActivity, opened for a connection pid that
 * Drive.session records. The tests read usage, distance and speed text, and the Google Map's route
 * and markers. They also follow the camera-then-uCrop photo flow, the camera permission refusal,
 * and sessions with missing records. open, mapOf and writeJpeg are shared helpers. writeJpeg plays
 * the camera and cropper by writing real files at the URIs the screen hands out.
 */
package com.calrodor.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.yalantis.ucrop.UCrop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
public class SessionViewTest extends SessionScreens {

    private static HistoryViewActivity open(long pid) {
        // The pid travels as the conn_pid extra, the value the screen loads its session by.
        // Host.idle runs before returning so callers read a settled screen.
        HistoryViewActivity view = Robolectric.buildActivity(HistoryViewActivity.class,
                new Intent(Host.app(), HistoryViewActivity.class).putExtra("conn_pid", pid)).setup().get();
        Host.idle();
        return view;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static GoogleMap mapOf(Activity a, int id) {
        // A one-element array holds the map because the lambda may only capture effectively final
        // locals. map[0] stays null if the callback has not run by the time idling ends.
        GoogleMap[] map = new GoogleMap[1];
        ((MapView) a.findViewById(id)).getMapAsync(m -> map[0] = m);
        Host.idle();
        return map[0];
    }

    static void writeJpeg(OutputStream out) throws Exception {
        try (OutputStream o = out) {
            // Writes an 8×8 bitmap as a JPEG at quality 90. Try-with-resources closes the caller's
            // stream, so the caller must not reuse it.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
    }

    // The session's usage, distance, speed, route and parking spot are shown; the spot can be moved.
    @Test
    public void showsSessionAndRelocatesSpot() throws Exception {
        // Going by the assertions below, 300*1024 bytes show as "300 KB" (tx) and 5*1024*1024 show
        // as "5 MB" (rx). The 3 matches the three points expected on the route polyline.
        long pid = Drive.session("BT", 3, 300 * 1024, 5 * 1024 * 1024, true);
        HistoryViewActivity view = open(pid);

        assertEquals("1s", text(view, R.id.tvUsedTime));
        assertEquals("5 MB", text(view, R.id.tvRxData));
        assertEquals("300 KB", text(view, R.id.tvTxData));
        assertEquals("2.22 km", text(view, R.id.tvDistance));
        double km = db.getGpsLocationSumAvg(pid).get("distance") / 1000;
        // Math.abs keeps the speed positive whatever the sign of usedate. With usedate at 1000 ms,
        // hours is 1/3600, so a 2.22 km distance would give about 7992 km/h.
        double hours = Math.abs(db.getNetworkHistoryByConnPid(pid).usedate) / 3600000.0;
        assertEquals(String.format("%.2f km/h", km / hours), text(view, R.id.tvSpeed));

        GoogleMap map = mapOf(view, R.id.mapView);
        assertEquals(1, map.getPolylines().size());
        assertEquals(3, map.getPolylines().get(0).getPoints().size());
        // 0.02° of latitude is roughly 2.22 km, the same figure the distance row shows. The
        // parking marker is expected at that point north of Drive's base position.
        LatLng spot = new LatLng(Drive.LAT + 0.02, Drive.LNG);
        assertEquals(3, map.getMarkers().size()); // the spot, the start and the end badges
        // The parking spot must be the first marker added, before the start and end badges.
        assertEquals(spot, map.getMarkers().get(0).getPosition());
        assertEquals("Parked here", map.getMarkers().get(0).getTitle());

        view.findViewById(R.id.btnFull).performClick();
        Intent full = shadowOf(view).getNextStartedActivity();
        assertEquals(ParkedFullActivity.class.getName(), full.getComponent().getClassName());
        // The full-screen view is told to show the route by the view_type extra "ROUTE". The photo
        // button later sends "PHOTO".
        assertEquals("ROUTE", full.getStringExtra("view_type"));
        Host.idle();

        LocationManager locations = (LocationManager) Host.app().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(38.5);
        here.setLongitude(128.5);
        here.setTime(System.currentTimeMillis());
        // A GPS fix is injected into the location manager shadow so that relocating has a current
        // position to use.
        shadowOf(locations).simulateLocation(here);
        view.findViewById(R.id.btnReLocate).performClick();
        // After relocating, the route badges are gone and one marker remains, with the camera
        // centred on the new fix.
        assertEquals(1, map.getMarkers().size());
        assertEquals(new LatLng(38.5, 128.5), map.getCameraPosition().target);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The spot is written to the database only after the dialog is confirmed and the posted
        // work has run.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.idle();
        assertEquals("Parking spot moved.", ShadowToast.getTextOfLatestToast());
        assertEquals(38.5, db.getParkingItem(pid).getLocLati(), 1e-9);
        assertEquals(128.5, db.getParkingItem(pid).getLocLongti(), 1e-9);
    }

    // A photo of the spot: the camera writes it, uCrop crops it, the app keeps it with the session.
    @Test
    public void takesCropsAndKeepsPhoto() throws Exception {
        long pid = Drive.session("BT", 2, 10, 10, true);
        shadowOf(Host.app()).grantPermissions(Manifest.permission.CAMERA);
        // A fake camera activity is registered with an IMAGE_CAPTURE filter in the DEFAULT
        // category. Without one, no activity could handle the capture intent.
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        shadowOf(Host.app().getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(Host.app().getPackageManager()).addIntentFilterForActivity(camera, filter);
        HistoryViewActivity view = open(pid);
        ShadowActivity shadow = shadowOf(view);

        view.findViewById(R.id.btnCamera).performClick();
        ShadowActivity.IntentForResult shot = shadow.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        // The test writes the photo itself at the output URI's file name inside the Pictures
        // folder, playing the role of the camera app.
        Uri target = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writeJpeg(new FileOutputStream(new File(view.getExternalFilesDir(Environment.DIRECTORY_PICTURES), target.getLastPathSegment())));
        shadow.receiveResult(shot.intent, Activity.RESULT_OK, null);

        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        // A good capture must be followed by a uCrop request whose input is the very URI the
        // camera was given.
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        assertEquals(target, crop.intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
        Uri cropped = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // The cropped image is written at the output path uCrop was handed, then returned to the
        // screen with RESULT_OK and that URI.
        writeJpeg(new FileOutputStream(cropped.getPath()));
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));
        Host.idle();

        // The kept copy is stored under Calrodor/parkedPhoto and named after the pid. Its path is
        // saved on the session's parking row.
        File kept = new File(view.getExternalFilesDir(null), "Calrodor/parkedPhoto/parked_photo_" + pid + ".jpg");
        assertEquals(kept.getAbsolutePath(), db.getParkingItem(pid).getPhoto());
        assertTrue(kept.length() > 0);
        assertEquals(View.VISIBLE, view.findViewById(R.id.ivParked).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.lvPhotoGuide).getVisibility());
        view.findViewById(R.id.btnFullPhoto).performClick();
        assertEquals("PHOTO", shadow.getNextStartedActivityForResult().intent.getStringExtra("view_type"));

        // a cancelled camera leaves no file behind and starts no crop
        Host.idle();
        // Pictures is listed before the cancelled shot, so a leftover reserved file would raise
        // the count.
        File[] before = view.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        view.findViewById(R.id.btnCamera).performClick();
        shot = shadow.getNextStartedActivityForResult();
        shadow.receiveResult(shot.intent, Activity.RESULT_CANCELED, null);
        assertEquals(before.length, view.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles().length);
        // A cancelled capture must not start a crop, and it must leave the saved photo path as it
        // was.
        assertNull(shadow.getNextStartedActivityForResult());
        assertEquals(kept.getAbsolutePath(), db.getParkingItem(pid).getPhoto());
    }

    // Without the camera permission it is asked first; refused for good, the user is sent to settings
    // and the spot's photo is kept.
    @Test
    public void cameraPermissionRefusedLeadsToSettings() throws Exception {
        long pid = Drive.session("BT", 0, 10, 10, true);
        File photo = new File(Host.app().getExternalFilesDir(null), "parked_photo_" + pid + ".jpg");
        writeJpeg(new FileOutputStream(photo));
        // The photo is attached by the parking item's own ID, not by the pid, which is why
        // getParkingItem is looked up first.
        db.setParkingPhoto(db.getParkingItem(pid).getId(), photo.getAbsolutePath());
        HistoryViewActivity view = open(pid);
        ShadowActivity shadow = shadowOf(view);

        // With a photo present, tapping it starts the camera flow. The camera permission is not
        // granted here, so the permission screen is started with request code 103.
        view.findViewById(R.id.ivParked).performClick();
        ShadowActivity.IntentForResult ask = shadow.getNextStartedActivityForResult();
        assertEquals(PermissionsCall_Activity.class.getName(), ask.intent.getComponent().getClassName());
        assertEquals(103, ask.intent.getIntExtra("REQ_CODE", 0));
        // The permission screen returns with result code -99. The assertions that follow show the
        // screen then keeps the photo file and offers the settings dialog.
        shadow.receiveResult(ask.intent, -99, null);
        assertTrue(photo.exists());
        AlertDialog toSettings = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(view.getString(R.string.tutorial_fix_needed_text2), shadowOf(toSettings).getMessage().toString());
        toSettings.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.idle();
        Intent settings = shadow.getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent targets this app's own details page through a package: URI.
        assertEquals("package:" + view.getPackageName(), settings.getDataString());
    }

    // A session without a NETWORK row or a route shows dashes and zeros; a manual one hides the photo;
    // a route whose usage was reset shows its distance.
    @Test
    public void sessionsWithoutRecords() throws Exception {
        // No session exists for pid 12345. Missing usage shows as dashes, while distance and speed
        // fall back to zero values. The photo layer stays visible.
        HistoryViewActivity gone = open(12345);
        assertEquals("-", text(gone, R.id.tvUsedTime));
        assertEquals("-", text(gone, R.id.tvRxData));
        assertEquals("0.00 km", text(gone, R.id.tvDistance));
        assertEquals("0.00 km/h", text(gone, R.id.tvSpeed));
        assertEquals(View.VISIBLE, gone.findViewById(R.id.lvPhotoLayer).getVisibility());

        // A manual ("MA") session hides the photo layer and adds no markers, yet the screen stays
        // open instead of finishing.
        HistoryViewActivity manual = open(Drive.session("MA", 0, 0, 2048, false));
        assertEquals("2 KB", text(manual, R.id.tvRxData));
        assertEquals(View.GONE, manual.findViewById(R.id.lvPhotoLayer).getVisibility());
        assertTrue(mapOf(manual, R.id.mapView).getMarkers().isEmpty());
        assertFalse(manual.isFinishing());

        long pid = Drive.session("BT", 3, 10, 10, true);
        // Clearing the network history removes the usage row but keeps the route. Distance still
        // comes from the GPS points.
        db.clearNetworkHistory();
        HistoryViewActivity reset = open(pid);
        assertEquals("-", text(reset, R.id.tvUsedTime));
        assertEquals("2.22 km", text(reset, R.id.tvDistance));
        // With no usage time, the speed shown is the GPS average speed, not distance divided by
        // time.
        assertEquals(String.format("%.2f km/h", db.getGpsLocationSumAvg(pid).get("speed")), text(reset, R.id.tvSpeed));
    }
}
