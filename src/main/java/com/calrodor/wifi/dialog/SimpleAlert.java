/*
 * Static helpers that build and show an AlertDialog with a message and one or two buttons, keeping
 * no state between calls. Overloads that take a message resource ID either resolve it through the
 * activity's resources and hand off to a String overload, or pass the ID straight to the builder,
 * which resolves it itself. Activity overloads return without showing anything when the activity
 * is finishing, and the Context overloads return when ContextUtil.isAliveContext rejects the
 * context. No show method returns its dialog, so callers can react to it only through the
 * listeners they pass in.
 */
package com.calrodor.wifi.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Window;

import com.calrodor.wifi.Util.ContextUtil;

public class SimpleAlert {
    /**
     * Simple message alert, with "OK" button and no listener
     */
    public static void show(Activity activity, String msg) {
        // A null listener still gives a working OK button, because AlertDialog buttons dismiss the
        // dialog on click whether or not a listener is set.
        show(activity, msg, null);
    }

    /**
     * Simple message alert, with "OK" button
     */
    public static void show(Activity activity, String msg, DialogInterface.OnClickListener onOkBtnClickListener) {
        // Showing a dialog on a finishing activity can throw a window token error, so the call
        // returns silently instead, and the caller gets no sign that nothing was shown.
        if(activity == null || activity.isFinishing()) return;

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        alertDialog.setMessage(msg);
        // android.R.string.ok is the platform's OK label, so the button follows the device
        // language without an app string.
        alertDialog.setPositiveButton(android.R.string.ok, onOkBtnClickListener);
        AlertDialog dialog = alertDialog.create();
        // The title flag is requested on the dialog created from the builder, and that dialog is
        // the one shown.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
    }

    /**
     * Takes any CharSequence so styled text keeps its spans; a String argument binds to the more
     * specific String overload above instead.
     */
    public static void show(Activity activity, CharSequence msg, DialogInterface.OnClickListener onOkBtnClickListener) {
        if(activity == null || activity.isFinishing()) return;

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        alertDialog.setMessage(msg);
        alertDialog.setPositiveButton(android.R.string.ok, onOkBtnClickListener);
        AlertDialog dialog = alertDialog.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();

    }


    /**
     * The string is looked up only after the alive check, then passed to the String version below,
     * which checks the context again.
     */
    public static void show(Context ctx, int msgResId, int labelResId1, DialogInterface.OnClickListener listener1, int labelResId2, DialogInterface.OnClickListener listener2) {
        if (!ContextUtil.isAliveContext(ctx))
            return;
        String msg = ctx.getString(msgResId);
        show(ctx, msg, labelResId1, listener1, labelResId2, listener2);
    }


    /**
     * OK maps to the positive button and Cancel to the negative one; either listener may be null
     * and the dialog still closes on click.
     */
    public static void show(Activity activity, String msg, DialogInterface.OnClickListener onOkBtnClickListener, DialogInterface.OnClickListener onCancelBtnClickListener) {
        if(activity == null || activity.isFinishing()) return;

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        alertDialog.setMessage(msg);
        alertDialog.setPositiveButton(android.R.string.ok, onOkBtnClickListener);
        alertDialog.setNegativeButton(android.R.string.cancel, onCancelBtnClickListener);
        AlertDialog dialog = alertDialog.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
    }

    /**
     * builder.show() creates and shows the dialog in one step; this path makes no no-title request
     * on the window.
     */
    public static void show(Context ctx, String msg, int labelResId1, DialogInterface.OnClickListener listener1, int labelResId2, DialogInterface.OnClickListener listener2) {
        if (!ContextUtil.isAliveContext(ctx))
            return;
        AlertDialog.Builder alert = new AlertDialog.Builder(ctx);
        alert.setMessage(msg);
        alert.setPositiveButton(labelResId1, listener1);
        alert.setNegativeButton(labelResId2, listener2);
        alert.show();
    }

    public static void show(Activity activity, int msgResId) {
        // The message is resolved here, and the String overload then applies the null and
        // finishing guard and shows the dialog with no OK listener.
        String msg = activity.getResources().getString(msgResId);
        show(activity, msg, null);
    }

    /**
     * Simple message alert, with "OK" button
     */
    public static void show(Activity activity, int msgId, DialogInterface.OnClickListener onOkBtnClickListener) {
        String msg = activity.getResources().getString(msgId);
        show(activity, msg, onOkBtnClickListener);
    }

    /**
     * Simple message alert, with "OK" or "Cancel" buttons
     */
    public static void show(Activity activity, int msgId, DialogInterface.OnClickListener onOkBtnClickListener, DialogInterface.OnClickListener onCancelBtnClickListener) {
        // Resolves the text, then delegates to the OK/Cancel String overload with both listeners
        // unchanged.
        String msg = activity.getResources().getString(msgId);
        show(activity, msg, onOkBtnClickListener, onCancelBtnClickListener);
    }

    /**
     * Simple message alert, with 2 buttons
     */
    public static void show(Activity activity, int msg, int label1, DialogInterface.OnClickListener listener1, int label2, DialogInterface.OnClickListener listener2) {
        if(activity == null || activity.isFinishing()) return;

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        // msg is a resource ID, so the builder's setMessage(int) resolves the text rather than
        // this method.
        alertDialog.setMessage(msg);
        // label1 goes on the positive button and label2 on the negative one; both are string
        // resource IDs.
        alertDialog.setPositiveButton(label1, listener1);
        alertDialog.setNegativeButton(label2, listener2);
        AlertDialog dialog = alertDialog.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
    }

    public static void show(Activity activity, String msg, int label1, DialogInterface.OnClickListener listener1, int label2, DialogInterface.OnClickListener listener2) {
        if (activity.isFinishing())
            return;
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        alertDialog.setMessage(msg);
        alertDialog.setPositiveButton(label1, listener1);
        alertDialog.setNegativeButton(label2, listener2);
        AlertDialog dialog = alertDialog.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
    }

    //only positive text
    public static void show(Activity activity, CharSequence msg, CharSequence label1, DialogInterface.OnClickListener listener1) {
        // The single button takes caller text instead of the platform OK label.
        if (activity.isFinishing())
            return;
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        alertDialog.setMessage(msg);
        alertDialog.setPositiveButton(label1, listener1);
        AlertDialog dialog = alertDialog.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
    }

    public static void show(Activity activity, String msg, String label1, DialogInterface.OnClickListener listener1, String label2, DialogInterface.OnClickListener listener2) {
        if (activity.isFinishing())
            return;
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        alertDialog.setMessage(msg);
        alertDialog.setPositiveButton(label1, listener1);
        alertDialog.setNegativeButton(label2, listener2);
        AlertDialog dialog = alertDialog.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
    }

    /**
     * Which of this overload and the one above runs is chosen at compile time from the static type
     * of msg: a String picks the one above.
     */
    public static void show(Activity activity, CharSequence msg, String label1, DialogInterface.OnClickListener listener1, String label2, DialogInterface.OnClickListener listener2) {
        if (activity.isFinishing())
            return;
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        alertDialog.setMessage(msg);
        alertDialog.setPositiveButton(label1, listener1);
        alertDialog.setNegativeButton(label2, listener2);
        AlertDialog dialog = alertDialog.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
    }

    /**
     * Returns a fresh builder for the caller to set up, and the caller must call create or show on
     * it; the dialog made inside this method is not returned.
     */
    public static AlertDialog.Builder get(Activity activity) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        AlertDialog dialog = alertDialog.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return alertDialog;
    }
}
