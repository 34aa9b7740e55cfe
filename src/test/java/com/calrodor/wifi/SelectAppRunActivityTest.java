/*
 * Checks the launch-app picker. install registers fake packages with launcher activities through
 * the package-manager shadow. The picker lists them, and its choice is saved in the car-info
 * preferences together with the auto-run switch. The Hotspot tab of MainActivity then shows the
 * saved app's label and launches it on tap.
 */
package com.calrodor.wifi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;

import com.calrodor.wifi.Util.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SelectAppRunActivityTest {
    private final Context app = Host.app();

    /**
     * Installs a package with a label and an icon, plus a Main activity with a MAIN/LAUNCHER
     * intent filter. That filter is what lets a launcher query find the package.
     */
    static void install(String pkg, String label) {
        ShadowPackageManager pm = shadowOf(Host.app().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        pm.installPackage(info);
        pm.setApplicationIcon(pkg, new ColorDrawable(Color.BLUE));
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        pm.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // Without this filter the package would be installed but not launchable, and a launcher
        // query would not return it.
        pm.addIntentFilterForActivity(main, filter);
    }

    // Picking an app saves it with auto-run on; the Hotspot tab's slot then shows it and opens it. OK without a pick saves nothing.
    @Test
    public void pickedAppRunsFromHotspotTab() throws Exception {
        Host.server();
        Host.battery(80, false);
        Host.locationService();
        install("com.example.music", "Music");
        install("com.android.settings", "Settings");

        SelectAppRunActivity pick = Robolectric.buildActivity(SelectAppRunActivity.class).setup().get();
        ListView list = pick.findViewById(R.id.lv_AppList);
        // Two packages are installed but the list holds one row. The settings package is left out
        // and only the music app can be picked.
        assertEquals(1, list.getAdapter().getCount());
        View ok = pick.findViewById(R.id.btnMakerOK);
        ok.performClick();
        // Pressing OK with nothing picked only shows a toast. The stored app-run key reads back as
        // an empty string, meaning nothing was saved.
        assertEquals(app.getString(R.string.txt_myapp_select_info), ShadowToast.getTextOfLatestToast());
        assertEquals("", Util.getPrefString(app, Util.PREF_CARINFO.FILE_KEY, Util.PREF_CARINFO.KEY_APPRUN));

        // A picked row followed by OK saves its package name and turns on pref_auto_apprun. The
        // picker then finishes and starts MainActivity.
        shadowOf(list).performItemClick(0);
        ok.performClick();
        assertEquals("com.example.music", Util.getPrefString(app, Util.PREF_CARINFO.FILE_KEY, Util.PREF_CARINFO.KEY_APPRUN));
        assertTrue(Util.getPrefBoolean(app, "DEFAULT", "pref_auto_apprun"));
        assertTrue(pick.isFinishing());
        Intent back = shadowOf(pick).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());

        // MainActivity is built from the exact intent the picker started, so it opens as it would
        // after the pick.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, back).setup().get();
        View tab = TabFragmentHotspotTest.hotspotTab(main);
        assertEquals("Music", TabFragmentHotspotTest.text(tab, R.id.tvAppRun));
        MainActivityTest.started(main);
        // Tapping the status icon must start an activity in the saved package.
        tab.findViewById(R.id.ivStatusAppRun).performClick();
        Intent run = shadowOf(main).getNextStartedActivity();
        assertEquals("com.example.music", run.getComponent().getPackageName());
    }
}
