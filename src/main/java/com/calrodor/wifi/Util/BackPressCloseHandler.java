/*
 * Handles the back key for an activity. With no ad request it ends the process through
 * Util.killProcess; otherwise it shows a native ad dialog. showGuide shows a short toast with the
 * back-confirm text.
 */
package com.calrodor.wifi.Util;

import android.app.Activity;
import android.widget.Toast;

import com.calrodor.wifi.R;
import com.calrodor.wifi.dialog.NativeAdDialog;
import com.google.android.gms.ads.AdRequest;

public class BackPressCloseHandler {

	private long backKeyPressedTime = 0;
	private Toast toast;

	private Activity activity;

	private NativeAdDialog adDialog;

	public BackPressCloseHandler(Activity context, AdRequest request) {

		this.activity = context;

		// The dialog is built once here with the constructor's request; the request later passed
		// to onBackPressed only picks the branch.
		adDialog = new NativeAdDialog(context, request);

	}


	public void onBackPressed(AdRequest request) {
		if (request == null) {
			Util.killProcess(activity, false);
		} else {

			adDialog.show();

		}

	}

	public void showGuide() {
		toast = Toast.makeText(activity,
				activity.getResources().getString(R.string.txt_back_confirm),
				Toast.LENGTH_SHORT);
		toast.show();
	}
}
