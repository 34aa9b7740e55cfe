package com.calrodor.wifi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrodor.stubserver.AppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/**
 * The start: runs the app in its host, Robolectric, the way Android does (the application class,
 * then the launcher activity), with the app server stand-in on this machine. It idles the main
 * looper, follows each activity the app starts, and writes a PNG and the visible text of each
 * screen and dialog reached to target/screens/. Where a dialog waits for the user, it takes the
 * dialog's way on (later / close), as a user would.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class StartApp {

    private final File out = new File("target/screens");
    private int shot = 0;

    @Test
    public void start() throws Exception {
        AppServer server = AppServer.start(0);
        System.setProperty("calrodor.api.url", server.url());
        out.mkdirs();
        try {
            Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity activity = Robolectric.buildActivity(IntroActivity.class, launcher).setup().get();
            snap(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
            Dialog seen = null;
            for (int i = 0; i < 120; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog != null && dialog != seen && dialog.isShowing()
                        && dialog.findViewById(R.id.tvMessage) != null) {
                    seen = dialog;
                    snap(activity.getClass().getSimpleName() + "-dialog", dialog.getWindow().getDecorView());
                    for (int id : new int[]{R.id.btnNegative, R.id.btnOk}) {
                        View button = dialog.findViewById(id);
                        if (button != null && button.isShown()) {
                            button.performClick();
                            break;
                        }
                    }
                }
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (next == null || next.getComponent() == null) continue;
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                activity = Robolectric.buildActivity(type, next).setup().get();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                snap(type.getSimpleName(), activity.getWindow().getDecorView());
            }
        } finally {
            server.stop();
        }
    }

    private void snap(String name, View root) throws Exception {
        String file = String.format("%02d-%s", ++shot, name);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream(new File(out, file + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        StringBuilder text = new StringBuilder();
        collectText(root, text);
        Files.write(new File(out, file + ".txt").toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
        System.out.println("screen " + file + ":\n" + text);
    }

    private static void collectText(View view, StringBuilder text) {
        if (!view.isShown()) return;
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
