/*
 * Drives the app from the launcher activity to MainActivity inside one Robolectric test and
 * records every screen reached. start() prepares the device and builds the first activity, then
 * loops: it advances the main looper, answers a new dialog once, and builds the activity the app
 * asked to start, calling user() to press that screen's buttons. snap() draws a view tree to a PNG
 * and dumps its visible text. Files are numbered in the order reached, so the folder reads as the
 * path taken.
 */
package com.calrodor.wifi;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

/**
 * The start: runs the app in its host, Robolectric, the way Android does (the application class,
 * then the launcher activity), with the app server stand-in on this machine. It idles the main
 * looper, follows each activity the app starts, and writes a PNG and the visible text of each
 * screen and dialog reached to target/screens/. The phone has its id and the car paired; where a
 * screen or a dialog waits for the user, it does what a first-time user would (allow, pick the
 * car, skip, later, close), through setup to the main screen's three tabs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class StartApp {

    /**
     * Relative to the working directory; created at the start of start().
     */
    private final File out = new File("target/screens");
    /**
     * Incremented by each snap to give files their two-digit order prefix.
     */
    private int shot = 0;

    @Test
    public void start() throws Exception {
        Host.server();
        // Gives Settings.Secure.ANDROID_ID a fixed value for the run.
        Settings.Secure.putString(Host.app().getContentResolver(), Settings.Secure.ANDROID_ID, "5a1e0c0ffee00001");
        Host.battery(80, false);
        Host.locationService();
        BluetoothDevice car = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(car).setName("CAR AUDIO");
        BluetoothAdapter adapter = ((BluetoothManager) Host.app().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        // One bonded device named "CAR AUDIO", so the Bluetooth picker has a row for user() to
        // choose.
        shadowOf(adapter).setBondedDevices(Collections.singleton(car));
        out.mkdirs();

        Intent launcher = Host.app().getPackageManager().getLaunchIntentForPackage(Host.app().getPackageName());
        // IntroActivity is named explicitly and gets the launcher intent as its starting intent;
        // setup() takes it through create and resume and makes it visible.
        Activity activity = Robolectric.buildActivity(IntroActivity.class, launcher).setup().get();
        snap(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
        Dialog seen = null;
        // At most 100 rounds, each sleeping 100 ms of real time and moving the looper 200 ms, so
        // about 20 s of looper time; the loop ends as soon as a MainActivity is built.
        for (int i = 0; i < 100 && !(activity instanceof MainActivity); i++) {
            // A real sleep lets other threads make progress; idleFor only advances the main
            // looper's clock.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Dialog dialog = ShadowDialog.getLatestDialog();
            // answer(dialog, false) only probes. Dialogs with no way on are skipped. seen keeps
            // one dialog from being captured twice, though only the latest is remembered.
            if (dialog != null && dialog != seen && dialog.isShowing() && answer(dialog, false)) {
                seen = dialog;
                // Captured before the click so the picture shows the dialog open.
                snap(activity.getClass().getSimpleName() + "-dialog", dialog.getWindow().getDecorView());
                answer(dialog, true);
            }
            // Takes one started intent off the queue per round; a second start is handled in the
            // next round.
            Intent next = shadowOf(Host.app()).getNextStartedActivity();
            // Implicit intents, such as one aimed at another app, have no component and are
            // skipped.
            if (next == null || next.getComponent() == null) continue;
            // asSubclass throws ClassCastException if the started class is not an Activity.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, next).setup().get();
            Host.idle();
            snap(type.getSimpleName(), activity.getWindow().getDecorView());
            user(activity);
        }
        // When 100 rounds pass without a MainActivity, the tab captures below are skipped.
        if (activity instanceof MainActivity) {
            ViewPager pager = activity.findViewById(R.id.vpPager);
            // Tab 0 was captured when MainActivity was built, so only tabs 1 and 2 are shot; false
            // turns off the scroll animation.
            for (int tab = 1; tab < 3; tab++) {
                pager.setCurrentItem(tab, false);
                Host.idle();
                snap("MainActivity-tab" + tab, activity.getWindow().getDecorView());
            }
        }
    }

    /** What a first-time user does on a setup screen; the system allows what is asked. */
    private void user(Activity activity) {
        if (activity instanceof Tutorial_WelcomeActivity) {
            activity.findViewById(R.id.btnWelcomeStart).performClick();
        } else if (activity instanceof PermissionActivity) {
            // The write-settings button is not pressed, so PermissionActivity moves on only if
            // Settings.System.canWrite already reports true.
            for (int id : new int[]{R.id.btnBlueTooth, R.id.btnLocation, R.id.btnPhoneStat}) {
                activity.findViewById(id).performClick();
                String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
                // Granted in the shadow first so that checkSelfPermission in refresh() agrees with
                // the answer delivered next.
                shadowOf(Host.app()).grantPermissions(asked);
                int[] granted = new int[asked.length];
                Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
                // No system dialog appears, so the answer is delivered directly, every permission
                // granted, with the request code PermissionActivity used (its button index).
                activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, asked, granted);
            }
        } else if (activity instanceof SelectMakerActivity) {
            ListView makers = activity.findViewById(R.id.lv_Maker);
            // Picks the first maker; the click checks the row only when the list has a choice
            // mode, otherwise SelectMakerActivity shows its toast and stays.
            makers.performItemClick(makers.getChildAt(0), 0, 0);
            activity.findViewById(R.id.btnMakerOK).performClick();
        } else if (activity instanceof SelectBTDeviceActivity) {
            ListView devices = activity.findViewById(R.id.lv_BTDevices);
            // Clicks a view inside the first row rather than the row itself.
            devices.getChildAt(0).findViewById(R.id.tvt_listview_bdevice).performClick();
            activity.findViewById(R.id.btnBTDeviceOK).performClick();
        } else if (activity instanceof Tutorial_Complete_Activity) {
            activity.findViewById(R.id.btnSession).performClick();
        }
        // Lets the clicks' effects, including any activity start, run before the next round reads
        // them.
        Host.idle();
    }

    /** Whether the dialog waits for the user; with click, takes its way on (skip, later, close). */
    private static boolean answer(Dialog dialog, boolean click) {
        // For an AlertDialog the negative button is the way on.
        if (dialog instanceof AlertDialog) {
            View skip = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE);
            if (click && skip != null) skip.performClick();
            return skip != null;
        }
        // btnNegative is tried first, so a dialog with both buttons is turned down; btnOk is used
        // only when the negative one is absent or hidden.
        for (int id : new int[]{R.id.btnNegative, R.id.btnOk}) {
            View button = dialog.findViewById(id);
            if (button != null && button.isShown()) {
                if (click) button.performClick();
                return true;
            }
        }
        return false;
    }

    private void snap(String name, View root) throws Exception {
        // For example, the third capture of SelectMakerActivity is named "03-SelectMakerActivity".
        String file = String.format("%02d-%s", ++shot, name);
        // At least 1x1, because createBitmap rejects a zero size and a view that was never laid
        // out measures 0.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        // Filled white so transparent areas come out white in the PNG.
        bitmap.eraseColor(Color.WHITE);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream(new File(out, file + ".png"))) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        StringBuilder text = new StringBuilder();
        collectText(root, text);
        Files.write(new File(out, file + ".txt").toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
        System.out.println("screen " + file + ":\n" + text);
    }

    private static void collectText(View view, StringBuilder text) {
        // isShown is false when the view or any ancestor is not visible, which skips the whole
        // hidden subtree.
        if (!view.isShown()) return;
        // Buttons and EditTexts are TextViews too, so their labels and contents are also
        // collected, one line each in depth-first order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
