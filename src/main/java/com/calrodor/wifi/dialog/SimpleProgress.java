/*
 * Keeps at most one progress spinner open at a time through a single static Dialog reference. Each
 * show first dismisses and clears any earlier spinner, then opens a new one styled with
 * R.style.ProgressDialog. dismiss() clears the reference even when nothing was showing, so calling
 * it twice does nothing more.
 */
package com.calrodor.wifi.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.calrodor.wifi.R;

public class SimpleProgress {
    private static Dialog mDialog;

    public static void show(Context context) {
        // The context must be an Activity, or the cast throws ClassCastException.
        if (context == null || ((Activity) context).isFinishing()) return;
        dismiss();

        mDialog = new Dialog(context, R.style.ProgressDialog);
        mDialog.addContentView(new ProgressBar(context), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        try {
            mDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            try {
                mDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mDialog = null;
    }
}
