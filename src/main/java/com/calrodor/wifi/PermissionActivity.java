/*
 * Walks the user through four grants on one screen and leaves for SelectMakerActivity once every
 * one is held or has been answered. Each of the first three buttons sends a runtime request whose
 * request code is its own index. The fourth opens the system write-settings page. Answers are
 * recorded in answered[] under that same index. refresh() is the one place that re-reads grant
 * state, enables or disables the buttons and decides to move on. It runs from onResume and after
 * each runtime answer.
 */
package com.calrodor.wifi;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.calrodor.wifi.databinding.ActivityPermissionBinding;
import com.calrodor.wifi.firebase.AnalyticsUtil;

/**
 * Setup step before the maker choice: one button per grant (Bluetooth, location, phone state,
 * write settings). A button is disabled once its grant is answered or already held; when all four
 * are, setup goes on to SelectMakerActivity. The layout has no next button.
 */
public class PermissionActivity extends AppCompatActivity {

    // Request code = button index; index 3 is the write-settings screen.
    private static final String[][] PERMISSIONS = {
            {Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? Manifest.permission.BLUETOOTH_CONNECT : Manifest.permission.BLUETOOTH},
            {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
            {Manifest.permission.READ_PHONE_STATE}};
    /**
     * Equals btnWrite's index in buttons and its slot in answered; PERMISSIONS has only three
     * rows, so index 3 must never reach PERMISSIONS.
     */
    private static final int REQ_WRITE = 3;

    private Button[] buttons;
    /**
     * Sized to match buttons, not PERMISSIONS; a slot set true counts as done even when the user
     * refused, so a denial does not block setup.
     */
    private final boolean[] answered = new boolean[4];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityPermissionBinding binding = ActivityPermissionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        new AnalyticsUtil(this).setScreen("권한설정-첫실행");

        // Order must match the PERMISSIONS rows and REQ_WRITE: button i asks PERMISSIONS[i] and is
        // judged by answered[i].
        buttons = new Button[]{binding.btnBlueTooth, binding.btnLocation, binding.btnPhoneStat, binding.btnWrite};
        // Runs three times, so btnWrite gets its listener only from the statement after the loop.
        for (int i = 0; i < PERMISSIONS.length; i++) {
            // Each lambda keeps its own copy of the index, which becomes the request code.
            final int req = i;
            buttons[i].setOnClickListener(v -> ActivityCompat.requestPermissions(this, PERMISSIONS[req], req));
        }
        binding.btnWrite.setOnClickListener(v -> startActivityForResult(
                new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName())), REQ_WRITE));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also picks up a return from the write-settings page: onActivityResult only marks
        // answered[3], and onResume follows it, so this refresh applies the mark.
        refresh();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // requestCode is 0 to 2 from the listeners; whether the grant was given is not read here.
        answered[requestCode] = true;
        refresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_WRITE)
            answered[REQ_WRITE] = true;
    }

    private boolean isGranted(int index) {
        // Writing system settings is a special grant that checkSelfPermission does not report.
        if (index == REQ_WRITE)
            return Settings.System.canWrite(this);
        // Every permission in the row must be held; with only coarse location granted, index 1
        // counts as not granted unless it was answered.
        for (String permission : PERMISSIONS[index])
            if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED)
                return false;
        return true;
    }

    private void refresh() {
        // Once finish() has run, a later refresh (for example onResume after a permission answer)
        // returns here instead of starting SelectMakerActivity a second time.
        if (isFinishing())
            return;
        boolean done = true;
        for (int i = 0; i < buttons.length; i++) {
            // Example: answered = {true, false, false, false}, location and phone state granted,
            // canWrite false gives ok = true, true, true, false, so done stays false and only the
            // write button stays enabled.
            boolean ok = answered[i] || isGranted(i);
            buttons[i].setEnabled(!ok);
            done &= ok;
        }
        if (done) {
            Intent intent = new Intent(this, SelectMakerActivity.class);
            // If SelectMakerActivity is already on top, it receives this intent instead of a new
            // copy being created.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
        }
    }
}
