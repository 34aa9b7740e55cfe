/*
 * Checks the location guide that the location service's running notice opens. openFromNotice takes
 * the service's last foreground notification, checks its text, and builds the guide from the
 * intent saved in that notification's content PendingIntent, so each test opens the guide as a tap
 * on the notice would. The tests click buttons in the latest AlertDialog through click. They then
 * read permission requests, started activities and the finishing state from the guide's shadow.
 */
package com.calrodor.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.provider.Settings;

import com.calrodor.wifi.dialog.LocGuideDialogActivity;
import com.calrodor.wifi.locationUtil.LocationUpdateService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 20: the location service's notice opens the location guide and its two choices. */
@RunWith(RobolectricTestRunner.class)
public class LocGuideDialogActivityTest {
    /**
     * Used for the permission grant in otherChoices, for the notice's expected string and for the
     * package name that the settings intents must carry.
     */
    private final Application app = Host.app();

    /** The guide as the location service's running notice opens it. */
    private Activity openFromNotice() {
        LocationUpdateService service = Host.service(LocationUpdateService.class);
        // The service must already have called startForeground; the content text must equal the
        // location string, so a different notice fails here before any guide is built.
        Notification notice = shadowOf(service).getLastForegroundNotification();
        assertEquals(app.getString(R.string.servicenoti_location), shadowOf(notice).getContentText());
        // The saved intent is the one wrapped by the PendingIntent; it is replayed unchanged into
        // buildActivity below.
        Intent intent = shadowOf(notice.contentIntent).getSavedIntent();
        assertEquals(LocGuideDialogActivity.class.getName(), intent.getComponent().getClassName());
        // setup runs create, start and resume, and the dialog must be showing once it returns.
        Activity guide = Robolectric.buildActivity(LocGuideDialogActivity.class, intent).setup().get();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return guide;
    }

    /**
     * Acts on whichever AlertDialog was shown last, so it must follow openFromNotice and always
     * targets the newest guide.
     */
    private static void click(int id) {
        ShadowAlertDialog.getLatestAlertDialog().findViewById(id).performClick();
    }

    // "Allow all the time" asks for background location, and closes the guide.
    @Test
    public void allowAllTheTimeAsksBackgroundLocation() {
        Activity guide = openFromNotice();
        // Captured before the click so the check at the end looks at this same dialog after the
        // guide has finished.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        click(R.id.btn_permission_change);

        // Only the first requested permission is checked, along with the request code the guide
        // passed.
        assertEquals(257, shadowOf(guide).getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                shadowOf(guide).getLastRequestedPermission().requestedPermissions[0]);
        assertTrue(guide.isFinishing());
        assertFalse(dialog.isShowing());
    }

    // Once granted it opens the app's settings; "turn off" opens its notification settings; back closes it.
    @Test
    public void otherChoices() {
        // With the permission already granted, the same button opens the app's details settings
        // instead of asking again.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        Activity guide = openFromNotice();
        click(R.id.btn_permission_change);
        Intent settings = shadowOf(guide).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());

        // A fresh guide is opened for each choice because the previous one is already finishing.
        guide = openFromNotice();
        click(R.id.btn_notification_off);
        Intent notices = shadowOf(guide).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, notices.getAction());
        assertEquals(app.getPackageName(), notices.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        assertTrue(guide.isFinishing());

        guide = openFromNotice();
        // Cancelling the dialog, as the back key does, must finish the guide once the idle step
        // has run.
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        Host.idle();
        assertTrue(guide.isFinishing());
    }
}
