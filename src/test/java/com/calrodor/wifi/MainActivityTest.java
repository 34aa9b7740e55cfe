/*
 * Exercises the main screen under Robolectric, with Host preparing shared state before each
 * activity is built. started drains every activity intent the shadow recorded, and startedOf picks
 * the first one aimed at a given class. This lets the drawer loop clear earlier launches before
 * each click. The tests cover the tabs, the banner, the services started, each drawer item, the
 * share chooser, the on/off switch, and the back key with and without the premium preference.
 */
package com.calrodor.wifi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.Menu;
import android.widget.LinearLayout;
import android.widget.Switch;


import com.calrodor.wifi.Util.Util;
import com.calrodor.wifi.bluetoothUtil.BluetoothService;
import com.calrodor.wifi.dialog.NativeAdDialog;
import com.calrodor.wifi.hotspotUtil.WiFiService;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        Host.server();
        Host.battery(80, false);
        Host.locationService();
    }

    /**
     * Pulls intents until the shadow returns null, so a call also empties the queue; later calls
     * see only launches made after it.
     */
    static List<Intent> started(android.app.Activity a) {
        List<Intent> all = new ArrayList<>();
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; )
            all.add(i);
        return all;
    }

    /**
     * Drains the whole queue as a side effect, so other intents recorded with the match are lost.
     * Intents without a component are skipped, and the method returns null when none targets cls.
     */
    static Intent startedOf(android.app.Activity a, Class<?> cls) {
        for (Intent i : started(a))
            if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName()))
                return i;
        return null;
    }

    // Main screen: three tabs, banner, background services, each drawer item's screen, switch -> manual guide, back -> quit dialog.
    @Test
    public void mainScreen() {
        // A fake activity that answers a text/plain ACTION_SEND, registered with the package
        // manager before the main screen is built.
        ResolveInfo sharer = new ResolveInfo();
        sharer.activityInfo = new ActivityInfo();
        sharer.activityInfo.packageName = "com.example.chat";
        sharer.activityInfo.name = "com.example.chat.Share";
        shadowOf(Host.app().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), sharer);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.tlTab);
        // The three tab labels are joined with spaces, so one comparison checks both their text
        // and their order.
        assertEquals("Hotspot Map History", tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText() + " " + tabs.getTabAt(2).getText());
        // Without premium, the banner container must hold exactly one child view.
        assertEquals(1, ((LinearLayout) main.findViewById(R.id.lvAdViewContainer)).getChildCount());
        List<String> services = new ArrayList<>();
        // Drains the application's started-service queue; the list is used as the failure message,
        // so a failure shows what did start.
        for (Intent i; (i = shadowOf(Host.app()).getNextStartedService()) != null; )
            services.add(i.getComponent().getClassName());
        assertTrue(services.toString(), services.contains(BluetoothService.class.getName()) && services.contains(WiFiService.class.getName()));

        Menu menu = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        // Each row pairs a drawer item id with the activity class its click must launch.
        Object[][] items = {{R.id.nav_network_history, NetworkHistoryActivity.class}, {R.id.nav_car_setup, SelectBTDeviceActivity.class},
                {R.id.nav_apprun, SelectAppRunActivity.class}, {R.id.nav_settings, SettingsActivity.class}, {R.id.nav_support, SupportActivity.class},
                {R.id.nav_remove_ads, RemoveAdsV5Activity.class}, {R.id.nav_login, LoginActivity.class}};
        for (Object[] item : items) {
            // Called only to empty the queue, so startedOf below sees just this item's launch.
            started(main);
            menu.performIdentifierAction((Integer) item[0], 0);
            Intent i = startedOf(main, (Class<?>) item[1]);
            assertNotNull(((Class<?>) item[1]).getSimpleName(), i);
            // The car setup item must also pass SINGLEMODE as true.
            if (item[1] == SelectBTDeviceActivity.class)
                assertTrue(i.getBooleanExtra("SINGLEMODE", false));
        }
        menu.performIdentifierAction(R.id.nav_share, 0);
        // The chooser wraps the share intent in EXTRA_INTENT, and that inner intent's text must
        // contain CALRODOR.
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("CALRODOR"));

        ((Switch) main.findViewById(R.id.swOnOff)).performClick();
        Intent guide = startedOf(main, GuideManuallyActivity.class);
        assertNotNull(guide);
        // The switch must start the manual guide with IS_START set to true.
        assertTrue(guide.getBooleanExtra("IS_START", false));

        // Without premium, back first shows the quit dialog; only its quit button finishes the
        // activity.
        main.onBackPressed();
        NativeAdDialog quit = (NativeAdDialog) ShadowDialog.getLatestDialog();
        assertTrue(quit.isShowing());
        quit.findViewById(R.id.dialog_button_app_quit).performClick();
        assertTrue(main.isFinishing());
    }

    // Premium: no banner, and back quits at once without the ad dialog.
    @Test
    public void premiumNoBannerBackQuits() {
        // The premium flag is stored before the activity is built, so the screen already sees it
        // when it is created.
        Util.setPref(Host.app(), Util.PREF_PREMIUM.FILE_KEY, "PREMIUM", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(0, ((LinearLayout) main.findViewById(R.id.lvAdViewContainer)).getChildCount());
        main.onBackPressed();
        assertTrue(main.isFinishing());
        // The latest dialog may be null or some other dialog; only a NativeAdDialog makes this
        // fail.
        assertFalse(ShadowDialog.getLatestDialog() instanceof NativeAdDialog);
    }
}
