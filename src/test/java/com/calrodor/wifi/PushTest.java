/*
 * Checks the app's push handling from start to finish: Firebase messages go straight into the
 * messaging service, the posted notification is tapped through its PendingIntent, and the
 * resulting MainActivity popup is inspected. push builds and delivers a message, tapNotice plays
 * the user's tap and returns the launch intent, and popup checks the latest dialog. These helpers
 * run in that order. The token test drives the instance-ID service and counts push_register
 * requests on the stub server to see which tokens get sent.
 */
package com.calrodor.wifi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.calrodor.stubserver.AppServer;
import com.calrodor.wifi.Util.Util;
import com.calrodor.wifi.firebase.MyFirebaseInstanceIDService;
import com.calrodor.wifi.firebase.MyFirebaseMessagingService;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;


@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private final Context app = Host.app();
    /**
     * Looked up in setUp. Its shadow records every notification posted during the test, which is
     * how the tests count and read notices.
     */
    private NotificationManager nm;

    @Before
    public void setUp() throws Exception {
        // The server, a battery level of 80 and the location service are set up through Host
        // before each test, ahead of any activity or service being built.
        Host.server();
        Host.battery(80, false);
        Host.locationService();
        nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    static void push(String title, String message, String url) {
        // The "app" argument is only the builder's destination. The screen under test reads only
        // the data entries: title, message and the optional url.
        RemoteMessage.Builder msg = new RemoteMessage.Builder("app").addData("title", title).addData("message", message);
        // Leaving url out of the data is what later makes the popup hide its Go button.
        if (url != null)
            msg.addData("url", url);
        // A fresh service is created for each message and onMessageReceived is called directly.
        // The message is handled on the test thread before push returns.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(msg.build());
    }

    static AlertDialog popup(String message) {
        // The newest dialog is taken, so this must be called right after the step that should have
        // opened the popup. An older dialog would otherwise be checked.
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals(message, ((TextView) d.findViewById(R.id.tvMessages)).getText().toString());
        // The dialog is returned so the caller can reach its buttons, such as btnGo.
        return d;
    }

    // The newest push's notice opens main with its popup (no Go without a link); a push tapped while main is open shows there, Go opens the link.
    @Test
    public void pushNoticeOpensPopup() {
        // Push notices are switched on in the DEFAULT preference file. pushOffShowsNothing covers
        // the off case.
        Util.setPref(app, "DEFAULT", "pref_push_noti", true);
        push("Summer update", "New maps are in.", "https://example.com/news");
        push("Notice", "Roads closed.", null);
        // Two pushes leave a single notification, so the second notice replaced the first rather
        // than adding to it.
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        // setup runs the full create-start-resume cycle with the tap intent, the same way a cold
        // launch from the notice would.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, tapNotice("Notice")).setup();
        AlertDialog d = popup("Roads closed.");
        // The "Notice" push had no url, so Go must be hidden.
        assertEquals(View.GONE, d.findViewById(R.id.btnGo).getVisibility());

        push("Summer update", "New maps are in.", "https://example.com/news");
        // main is already open, so the tap goes through newIntent, the path for a running
        // MainActivity, instead of building a new activity.
        main.newIntent(tapNotice("Summer update"));
        d = popup("New maps are in.");
        MainActivityTest.started(main.get());
        // This message came with a url, so Go is shown. Tapping it should start a VIEW intent for
        // that link and close the popup.
        d.findViewById(R.id.btnGo).performClick();
        Intent view = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/news", view.getDataString());
        assertFalse(d.isShowing());
    }

    private Intent tapNotice(String title) {
        // Index 0 is the only notice, because each push replaces the previous one.
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        // The notification title is the app name and the push_title string joined by one space.
        // The push's own title arrives as the notification text.
        assertEquals(app.getString(R.string.app_name) + " " + app.getString(R.string.push_title), n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(title, n.extras.getString(Notification.EXTRA_TEXT));
        try {
            // Sending the contentIntent is the nearest equivalent of the user tapping the notice.
            n.contentIntent.send();
        } catch (Exception e) {
            // PendingIntent.send throws a checked exception, and wrapping it lets the helper fail
            // the test without a throws clause.
            throw new AssertionError(e);
        }
        // The PendingIntent starts its activity from the application context, so the started
        // intent is read from the application's shadow and not from an activity.
        Intent tap = shadowOf(Host.app()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        return tap;
    }

    // With push notices off in settings a push shows nothing.
    @Test
    public void pushOffShowsNothing() {
        Util.setPref(app, "DEFAULT", "pref_push_noti", false);
        push("Summer update", "New maps are in.", null);
        // With the preference false, no notification at all may be posted.
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
    }

    // A new token is registered with the server once (sent again after a refusal); the same token again is not sent.
    @Test
    public void tokenRefreshRegistersOnce() throws Exception {
        AppServer server = Host.server();
        // The device ID is blanked before the first registration and given a value before the
        // second. The second request is later matched by that value.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "");
        String token = FirebaseInstanceId.getInstance().getToken();
        MyFirebaseInstanceIDService service = Robolectric.buildService(MyFirebaseInstanceIDService.class).create().get();
        service.onNewToken(token);
        // The first onNewToken must produce exactly one push_register carrying this token.
        assertTrue(Host.await(() -> count(server, token) == 1));
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        service.onNewToken(token);
        // Sending the same token again gives a second request, because it has not yet been stored
        // locally.
        assertTrue(Host.await(() -> count(server, token) == 2));
        assertTrue(server.received("push_register").stream().anyMatch(f -> token.equals(f.get("pushKey")) && "9774d56d682e549c".equals(f.get("device"))));
        // Only after the second registration does Util.getPushToken return the token, which shows
        // it is stored after a successful send.
        assertTrue(Host.await(() -> token.equals(Util.getPushToken(app))));

        // The token is now stored, so this repeated call should send nothing. The final count of 2
        // proves that.
        service.onNewToken(token);
        // The token held in the Firebase instance-ID preference file is rewritten before the
        // rotated token is delivered.
        app.getSharedPreferences("com.google.firebase.iid", Context.MODE_PRIVATE).edit().putString("token", "rotated-" + token).commit();
        service.onNewToken("rotated-" + token);
        assertTrue(Host.await(() -> count(server, "rotated-" + token) == 1));
        // This is checked only after the rotated token's request has arrived. By then, the earlier
        // duplicate call would already have shown up if it had been sent.
        assertEquals(2, count(server, token));
    }

    static long count(AppServer server, String token) {
        // Counts the push_register requests whose pushKey field equals the token. Requests for
        // other tokens, such as the rotated one, are ignored.
        return server.received("push_register").stream().filter(f -> token.equals(f.get("pushKey"))).count();
    }
}
