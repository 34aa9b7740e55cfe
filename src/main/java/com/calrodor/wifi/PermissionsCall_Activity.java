/*
 * Checks the camera grant and returns at once when it is held; otherwise it asks for the grant and
 * turns the answer into a result code for the caller.
 */
package com.calrodor.wifi;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.calrodor.wifi.databinding.ActivityPermissionsCallBinding;

/**
 * Asks one permission for a caller that started it for result with REQ_CODE (103 = camera).
 * Answers RESULT_OK when granted, -99 when refused for good (no rationale to show after the
 * refusal), else RESULT_CANCELED.
 */
public class PermissionsCall_Activity extends AppCompatActivity {

    private static final String PERMISSION = Manifest.permission.CAMERA;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ActivityPermissionsCallBinding.inflate(getLayoutInflater()).getRoot());

        // When the grant is already held, no dialog is shown and the caller gets RESULT_OK
        // straight away.
        if (ActivityCompat.checkSelfPermission(this, PERMISSION) == PackageManager.PERMISSION_GRANTED) {
            setResult(RESULT_OK);
            finish();
        } else if (savedInstanceState == null) {
            // The request code defaults to 103; onRequestPermissionsResult does not compare it, so
            // any value works.
            ActivityCompat.requestPermissions(this, new String[]{PERMISSION}, getIntent().getIntExtra("REQ_CODE", 103));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults is not a grant and falls through to the rationale check, which can
        // yield -99.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            setResult(RESULT_OK);
        else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, PERMISSION))
            setResult(-99);
        else
            setResult(RESULT_CANCELED);
        finish();
    }
}
