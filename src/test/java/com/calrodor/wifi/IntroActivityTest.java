/*
 * Launches IntroActivity as the launcher entry against the stub AppServer and follows the splash
 * flow. It covers default preferences, push-token registration, the update dialog, the service
 * notice and the activity it hands over to. The shared server's version properties are copied
 * before each test and put back afterwards, because tests change forcedFlag and version. Steps
 * that wait on server replies from other threads use Host.await, which sleeps and idles the main
 * looper in turns. ANDROID_ID is set to a fixed value in setUp and changed only in the
 * refused-token test.
 */
package com.calrodor.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.calrodor.stubserver.AppServer;
import com.calrodor.wifi.Util.NoticeRecord;
import com.calrodor.wifi.Util.Util;
import com.calrodor.wifi.dialog.BaseDialog;
import com.calrodor.wifi.dialog.NoticeDialog;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.Properties;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    /**
     * The shared server from Host.server(); received(path) returns one field map per logged
     * request to that path.
     */
    private AppServer server;
    /**
     * Snapshot of server.version() taken in setUp and restored in tearDown, so a changed
     * forcedFlag or version does not carry into later tests.
     */
    private final Properties savedVersion = new Properties();

    @Before
    public void setUp() throws Exception {
        server = Host.server();
        savedVersion.putAll(server.version());
        Settings.Secure.putString(Host.app().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60708");
    }

    @After
    public void tearDown() {
        server.version().clear();
        server.version().putAll(savedVersion);
    }

    private IntroActivity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(Host.app(), IntroActivity.class.getName());
        // setup() runs create, start and resume and makes the activity visible, so the splash work
        // has begun before launch returns.
        ActivityController<IntroActivity> c = Robolectric.buildActivity(IntroActivity.class, launcher).setup();
        return c.get();
    }

    private static <T extends Dialog> T awaitDialog(Class<T> type) throws InterruptedException {
        // Waits until the latest dialog is both of the requested type and showing. If the wait
        // fails, the assertion message names the dialog type.
        assertTrue(type.getSimpleName() + " shown", Host.await(() -> type.isInstance(ShadowDialog.getLatestDialog())
                && ShadowDialog.getLatestDialog().isShowing()));
        return type.cast(ShadowDialog.getLatestDialog());
    }

    private static Intent nextStarted(IntroActivity activity) throws InterruptedException {
        // Each poll also advances the main looper by 800 ms, so navigation the splash posts with a
        // delay can run. peek leaves the intent queued until it is taken after the wait.
        assertTrue(Host.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
            return shadowOf(activity).peekNextStartedActivity() != null;
        }));
        return shadowOf(activity).getNextStartedActivity();
    }

    // First launch: defaults, token sent, update "later", notice with don't-show-again, then the tutorial.
    @Test
    public void firstLaunchGoesThroughUpdateAndNoticeToTutorial() throws Exception {
        IntroActivity activity = launch();

        // On first launch the defaults are written: auto mode and push notices on, pref_pmode_on
        // stored as the string "true", and a unit preference set.
        assertTrue(Util.getPrefBoolean(activity, "DEFAULT", "pref_auto_mode"));
        assertTrue(Util.getPrefBoolean(activity, "DEFAULT", "pref_push_noti"));
        assertEquals("true", Util.getPrefString(activity, "DEFAULT", "pref_pmode_on"));
        assertTrue(Util.getPrefSetted(activity, "DEFAULT", "pref_unit"));

        String token = FirebaseInstanceId.getInstance().getToken();
        List<Map<String, String>> pushes = server.received("push_register");
        // Registration counts as sent once any logged push_register request carries this token as
        // pushKey; only then is the token expected to be stored locally.
        assertTrue(Host.await(() -> pushes.stream().anyMatch(f -> token.equals(f.get("pushKey")))));
        assertEquals(token, Util.getPushToken(activity));

        BaseDialog update = awaitDialog(BaseDialog.class);
        // The update dialog's message is the content property of the server's version reply.
        assertEquals(server.version().getProperty("content"), ((TextView) update.findViewById(R.id.tvMessage)).getText().toString());
        assertEquals("Update", ((TextView) update.findViewById(R.id.btnPositive)).getText().toString());
        View later = update.findViewById(R.id.btnNegative);
        assertEquals(View.VISIBLE, later.getVisibility());
        // Choosing later leads on to the service notice dialog.
        later.performClick();

        NoticeDialog notice = awaitDialog(NoticeDialog.class);
        assertEquals("Service notice", ((TextView) notice.findViewById(R.id.tvTitle)).getText().toString());
        ((CheckBox) notice.findViewById(R.id.ckDontShow)).setChecked(true);
        notice.findViewById(R.id.btnOk).performClick();

        // With don't-show-again ticked, notice 2 is recorded as shown; the returning-user test
        // sets the same record so the notice is skipped.
        assertTrue(NoticeRecord.isShown(activity, 2));
        Intent next = nextStarted(activity);
        assertEquals(Tutorial_WelcomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    // A token the server refuses is not kept as registered, so the next launch sends it again.
    @Test
    public void refusedTokenIsSentAgainNextLaunch() throws Exception {
        String token = FirebaseInstanceId.getInstance().getToken();
        List<Map<String, String>> pushes = server.received("push_register");
        Settings.Secure.putString(Host.app().getContentResolver(), Settings.Secure.ANDROID_ID, "");
        IntroActivity refused = launch();
        assertTrue(Host.await(() -> pushes.stream().anyMatch(f -> "".equals(f.get("device")))));
        // Idling after the request is logged lets the reply be handled, so the check that the
        // token was not kept runs after the response.
        Host.idle();
        assertFalse(token.equals(Util.getPushToken(refused)));

        // With the fixed id restored, a fresh launch sends the same token again, and this time it
        // is stored.
        Settings.Secure.putString(Host.app().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60708");
        launch();
        assertTrue(Host.await(() -> token.equals(Util.getPushToken(Host.app()))));
    }

    // A forced update offers no "later"; Update finishes the splash and opens the store page.
    @Test
    public void forcedUpdateHasNoLaterAndOpensStore() throws Exception {
        // forcedFlag Y in the version reply makes the update mandatory.
        server.version().setProperty("forcedFlag", "Y");
        IntroActivity activity = launch();

        BaseDialog update = awaitDialog(BaseDialog.class);
        assertEquals(View.GONE, update.findViewById(R.id.btnNegative).getVisibility());
        // A forced update dialog also cannot be dismissed with back.
        assertFalse(shadowOf(update).isCancelable());
        update.findViewById(R.id.btnPositive).performClick();

        assertTrue(activity.isFinishing());
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link is built from the app's own package name.
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
    }

    // Set-up car, same token, no newer version and the notice already dismissed: straight to main, nothing sent.
    @Test
    public void returningUserGoesStraightToMain() throws Exception {
        // Serves version 2.3.9 so that, per the test comment, no newer version is offered.
        server.version().setProperty("version", "2.3.9");
        // Marks the car as set up, stores the current token as already registered and marks the
        // notice as shown, so the launch skips these dialogs and the registration request.
        Util.setPref(Host.app(), Util.PREF_CARINFO.FILE_KEY, Util.PREF_CARINFO.KEY_ISSET, 1);
        Util.setPushToken(Host.app(), FirebaseInstanceId.getInstance().getToken());
        NoticeRecord.setShown(Host.app(), 2);
        // Counts earlier registrations so the final check proves that this launch sent none.
        int pushes = server.received("push_register").size();

        IntroActivity activity = launch();

        Intent next = nextStarted(activity);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The latest dialog, if any, is not an update dialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof BaseDialog);
        assertEquals(pushes, server.received("push_register").size());
    }
}
