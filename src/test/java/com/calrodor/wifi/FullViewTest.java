/*
 * Opens ParkedFullActivity for sessions recorded through Drive and checks each view_type mode.
 * ROUTE draws the recorded polyline with markers and frames the camera on it. MAP shows a single
 * parking marker and lets the user move the spot to the current GPS fix. PHOTO hides the map and
 * shows the stored image. Drive.session steps the route 0.01° north per point, so the expected
 * coordinates follow from the point count. The db field used in the photo test comes from the
 * superclass SessionScreens.
 */
package com.calrodor.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class FullViewTest extends SessionScreens {

    /** As the History tab and the session screens open it. */
    private static ParkedFullActivity open(long pid, String type) {
        // Launches with the conn_pid and view_type extras, then idles so work the activity posts
        // during setup finishes before the caller inspects its views.
        ParkedFullActivity full = Robolectric.buildActivity(ParkedFullActivity.class, new Intent(Host.app(), ParkedFullActivity.class)
                .putExtra("conn_pid", pid).putExtra("view_type", type)).setup().get();
        Host.idle();
        return full;
    }

    private static String title(ParkedFullActivity full) {
        return ((TextView) full.findViewById(R.id.toolbar_title)).getText().toString();
    }

    // ROUTE draws the whole drive with its start/end badges and the spot, framed on the route.
    @Test
    public void routeView() throws Exception {
        // Three points at latitudes 37.00, 37.01 and 37.02. The session is parked, so the spot is
        // recorded at the last point, 37.02.
        long pid = Drive.session("BT", 3, 10, 10, true);
        ParkedFullActivity full = open(pid, "ROUTE");
        assertEquals("Route", title(full));
        assertEquals(View.VISIBLE, full.findViewById(R.id.lvMap).getVisibility());
        assertEquals(View.GONE, full.findViewById(R.id.btnReLocate).getVisibility());
        GoogleMap map = SessionViewTest.mapOf(full, R.id.mapViewPark);
        // One vertex per recorded GPS point. The three markers are the two route badges plus the
        // parking spot.
        assertEquals(3, map.getPolylines().get(0).getPoints().size());
        assertEquals(3, map.getMarkers().size());
        // The target is latitude 37.01, halfway between the first point (37.00) and the last
        // (37.02). This shows the camera is framed on the whole route, not on the spot at 37.02.
        assertEquals(Drive.LAT + 0.01, map.getCameraPosition().target.latitude, 1e-6);
        assertEquals(Drive.LNG, map.getCameraPosition().target.longitude, 1e-6);
    }

    // MAP shows the spot and lets the user move it; PHOTO shows the kept photo; the mini button closes.
    @Test
    public void mapAndPhotoViews() throws Exception {
        // Two points place the parking spot at 37.00 + 1 × 0.01 = 37.01, which the MAP camera is
        // expected to centre on.
        long pid = Drive.session("BT", 2, 10, 10, true);
        File photo = new File(Host.app().getExternalFilesDir(null), "spot.jpg");
        SessionViewTest.writeJpeg(new FileOutputStream(photo));
        // The parking row is found by session pid, and then its own id is used to store the photo
        // path.
        db.setParkingPhoto(db.getParkingItem(pid).getId(), photo.getAbsolutePath());

        ParkedFullActivity map = open(pid, "MAP");
        assertEquals("Parking spot", title(map));
        GoogleMap gmap = SessionViewTest.mapOf(map, R.id.mapViewPark);
        assertEquals(new LatLng(Drive.LAT + 0.01, Drive.LNG), gmap.getCameraPosition().target);
        assertEquals(1, gmap.getMarkers().size());
        assertTrue(gmap.getPolylines().isEmpty());
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(36.5);
        here.setLongitude(126.5);
        here.setTime(System.currentTimeMillis());
        // Feeds a GPS fix at (36.5, 126.5) to the shadow LocationManager, so the relocate button
        // has a current position to use.
        shadowOf((LocationManager) Host.app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        map.findViewById(R.id.btnReLocate).performClick();
        // Confirming the dialog stores the new spot. Idling lets the write finish before the row
        // is read back.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.idle();
        assertEquals(36.5, db.getParkingItem(pid).getLocLati(), 1e-9);

        ParkedFullActivity shown = open(pid, "PHOTO");
        assertEquals("Parking photo", title(shown));
        assertEquals(View.GONE, shown.findViewById(R.id.lvMap).getVisibility());
        assertEquals(View.VISIBLE, shown.findViewById(R.id.lvAddPhoto).getVisibility());
        assertEquals(View.VISIBLE, shown.findViewById(R.id.ivParked).getVisibility());
        shown.findViewById(R.id.btnMini).performClick();
        assertTrue(shown.isFinishing());
    }
}
