/*
 * Drives the map tab inside MainActivity. setUp grants fine location and keeps the
 * LocationManager, so tests can switch providers and inject fixes through its shadow. startMapTab
 * builds the main activity, moves the pager to page 1 and returns that fragment's view, and mapOf
 * waits for the MapView's async callback. The tests check that the camera follows fixes, the
 * traffic, landmark and label toggles, zoom, the my-location button and the info dialog. They also
 * check binding of the location service across pause and resume, and the prompt shown when
 * location is off.
 */
package com.calrodor.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.calrodor.wifi.Util.Util;
import com.calrodor.wifi.model.TabPagerAdapter;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MapTabTest {

    /**
     * Set in setUp; its shadow enables or disables providers and simulates fixes.
     */
    private LocationManager locations;

    @Before
    public void setUp() throws Exception {
        Host.server();
        Host.battery(80, false);
        shadowOf(Host.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        locations = (LocationManager) Host.app().getSystemService(Context.LOCATION_SERVICE);
    }

    @After
    public void tearDown() {
        Host.idle(); // lets ButterKnife take clicks again
    }

    private View startMapTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.idle();
        ViewPager pager = main.findViewById(R.id.vpPager);
        // Page 1 is the map tab; the idle after the switch runs before getView is read, so the
        // fragment's view exists.
        pager.setCurrentItem(1);
        Host.idle();
        return ((TabPagerAdapter) pager.getAdapter()).getFragment(1).getView();
    }

    private static GoogleMap mapOf(View tab) {
        // A one-element array lets the lambda store the map; it stays null if the callback has not
        // run by the end of the idle.
        GoogleMap[] map = new GoogleMap[1];
        ((MapView) tab.findViewById(R.id.mapView)).getMapAsync(m -> map[0] = m);
        Host.idle();
        return map[0];
    }

    /**
     * Builds a GPS fix with 5 m accuracy, stamped with both the wall-clock time and the
     * elapsed-realtime clock of the present moment.
     */
    private static Location fix(double lat, double lng) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAccuracy(5);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return l;
    }

    // The map follows the phone's fixes; its toggles, zoom, my-location button and info dialog work.
    @Test
    public void followsCurrentPlaceAndItsControlsWork() {
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Host.locationService();
        View tab = startMapTab();
        GoogleMap map = mapOf(tab);

        shadowOf(locations).simulateLocation(fix(48.8584, 2.2945));
        Host.idle();
        // After one fix, the camera centres on it and exactly one marker sits at the same point.
        assertEquals(new LatLng(48.8584, 2.2945), map.getCameraPosition().target);
        assertEquals(1, map.getMarkers().size());
        assertEquals(new LatLng(48.8584, 2.2945), map.getMarkers().get(0).getPosition());

        // Traffic starts on, and one click on its toggle turns it off.
        assertTrue(map.isTrafficEnabled());
        tab.findViewById(R.id.lvMapTraffic).performClick();
        assertFalse(map.isTrafficEnabled());
        tab.findViewById(R.id.lvMapLandmarks).performClick();
        // Whitespace is removed so the style JSON can be matched as compact substrings. After the
        // landmarks toggle, points of interest are hidden while water labels stay visible.
        String style = map.getMapStyle().getJson().replaceAll("\\s", "");
        assertTrue(style, style.contains("\"featureType\":\"poi\",\"stylers\":[{\"visibility\":\"off\"}]"));
        assertTrue(style, style.contains("\"featureType\":\"water\",\"elementType\":\"labels.text\",\"stylers\":[{\"visibility\":\"on\"}]"));
        tab.findViewById(R.id.lvMapLabels).performClick();
        style = map.getMapStyle().getJson().replaceAll("\\s", "");
        // After the labels toggle, water labels are hidden too and the point-of-interest rule
        // stays, so the toggles add up rather than replace each other.
        assertTrue(style, style.contains("\"featureType\":\"water\",\"elementType\":\"labels.text\",\"stylers\":[{\"visibility\":\"off\"}]"));
        assertTrue(style, style.contains("\"featureType\":\"poi\",\"stylers\":[{\"visibility\":\"off\"}]"));

        float zoom = map.getCameraPosition().zoom;
        // Each zoom button moves by one level; one in and two out leave the camera at the starting
        // zoom minus 1.
        tab.findViewById(R.id.lvZoomin).performClick();
        assertEquals(zoom + 1, map.getCameraPosition().zoom, 0.001);
        tab.findViewById(R.id.lvZoomout).performClick();
        tab.findViewById(R.id.lvZoomout).performClick();
        assertEquals(zoom - 1, map.getCameraPosition().zoom, 0.001);
        // Ten seconds pass on the main looper before the next fix; the camera must move to it and
        // keep the zoom the user chose.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        shadowOf(locations).simulateLocation(fix(48.8585, 2.2946));
        Host.idle();
        assertEquals(new LatLng(48.8585, 2.2946), map.getCameraPosition().target);
        assertEquals(zoom - 1, map.getCameraPosition().zoom, 0.001);

        // the user pans away: new fixes leave the map there until the user asks for the current place,
        // which comes back at the zoom chosen
        map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(new LatLng(1, 1)).zoom(3).build()));
        // The same ten-second wait comes before the fix sent after the pan.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        shadowOf(locations).simulateLocation(fix(48.8584, 2.2945));
        Host.idle();
        // The new fix leaves the camera at the panned spot.
        assertEquals(new LatLng(1, 1), map.getCameraPosition().target);
        // The button brings the camera back to the latest fix at zoom minus 1, not at the zoom of
        // 3 set by the pan.
        tab.findViewById(R.id.btnMyLocation).performClick();
        Host.idle();
        assertEquals(new LatLng(48.8584, 2.2945), map.getCameraPosition().target);
        assertEquals(zoom - 1, map.getCameraPosition().zoom, 0.001);

        tab.findViewById(R.id.ivInfoMap).performClick();
        AlertDialog info = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(info.isShowing());
        // The info dialog's message must mention the three map toggles.
        assertTrue(shadowOf(info).getMessage().toString().contains("traffic, landmarks and labels"));
    }

    // Leaving the app unbinds the location service, also with auto location off; coming back binds it again.
    @Test
    public void pauseUnbindsAndResumeBindsTheLocationService() {
        Host.locationService();
        // Auto location is switched off in the DEFAULT preference file before the activity is
        // built.
        Util.setPref(Host.app(), "DEFAULT", "pref_auto_location", false);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Host.idle();
        ViewPager pager = main.get().findViewById(R.id.vpPager);
        // The fragment's own connection object is read, so the shadow's bound and unbound lists
        // can be checked for this exact instance.
        ServiceConnection connection = ((TabFragmentMap) ((TabPagerAdapter) pager.getAdapter()).getFragment(1)).mLocationUpdateServiceConnection;

        main.pause();
        // Pausing must unbind the connection; after resume and an idle step, it must appear among
        // the bound connections again.
        assertTrue(shadowOf(Host.app()).getUnboundServiceConnections().contains(connection));
        main.resume();
        Host.idle();
        assertTrue(shadowOf(Host.app()).getBoundServiceConnections().contains(connection));
    }

    // With location off the tab asks the user to turn it on and opens the location settings.
    @Test
    public void locationOffPromptsForSettings() {
        // Both providers and the global location switch are turned off, so no source of location
        // is available to the tab.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        shadowOf(locations).setLocationEnabled(false);
        View tab = startMapTab();
        // The map must still load with location off.
        assertNotNull(mapOf(tab));

        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(Host.app().getString(R.string.txt_set_position), shadowOf(prompt).getMessage().toString());
        // Launches recorded earlier are cleared, so the next read returns only what the positive
        // button starts.
        shadowOf(Host.app()).clearNextStartedActivities();
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.idle();
        Intent settings = shadowOf(Host.app()).getNextStartedActivity();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
    }
}
