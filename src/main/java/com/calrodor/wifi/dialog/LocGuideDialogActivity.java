/*
 * Hosts a guide dialog inside an activity with a transparent, untitled window, offering two
 * actions: change the location permission or open the app's notification settings. Each button
 * starts its action and then finishes the activity, and cancelling the dialog finishes it with no
 * action. finish and onBackPressed both dismiss the dialog first, so it is not left showing after
 * the activity closes.
 */
package com.calrodor.wifi.dialog;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.calrodor.wifi.R;

public class LocGuideDialogActivity extends AppCompatActivity {
    AlertDialog dialog;
    Context mCtx;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mCtx = this;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // show() returns the built dialog, so the field is set before any cancel or click can
        // reach the listeners that read it.
        dialog = new AlertDialog.Builder(LocGuideDialogActivity.this)
                .setView(R.layout.dialog_noti_guide)
                .setCancelable(true)
                .setOnCancelListener(new DialogInterface.OnCancelListener(){
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        dialog.dismiss();
                        ((AppCompatActivity)mCtx).finish();
                    }
                })
                .show();

        //위치 권한 항상 허용또는 변경
        dialog.findViewById(R.id.btn_permission_change).setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                // The button does something only on API levels above Q. On Q and below it just
                // finishes the activity.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {

                    // If background location is still denied, it is requested. Otherwise the app's
                    // details page in system settings opens so the user can change it there.
                    if (checkSelfPermission(
                            Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                            == PackageManager.PERMISSION_DENIED){
                        requestPermissions(
                                new String[]{
                                        Manifest.permission.ACCESS_BACKGROUND_LOCATION},257);
                    }else{
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:"+getPackageName()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }
                finish();
            }
        });
        //알림 끄기
        dialog.findViewById(R.id.btn_notification_off).setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                Intent intent = new Intent();
                // Opens the per-app notification settings screen, naming this package through
                // EXTRA_APP_PACKAGE.
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, mCtx.getPackageName());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        });

        super.onCreate(savedInstanceState);
    }

    @Override
    public void finish() {
        // The dialog belongs to this activity's window, so it is dismissed before the activity
        // goes away.
        dialog.dismiss();
        super.finish();
    }

    @Override
    public void onBackPressed() {
        dialog.dismiss();
        finish();
        super.onBackPressed();
    }
}
