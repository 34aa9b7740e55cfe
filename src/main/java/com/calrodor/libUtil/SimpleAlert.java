/*
 * Shows OK-only or two-button alert dialogs from a message given as a resource id, String or
 * CharSequence, with button labels as ids or text and optional click listeners. Each show overload
 * first checks that the host is usable (a live Context via ContextUtil, or a non-finishing
 * Activity) and returns silently otherwise, then builds a fresh AlertDialog.Builder and displays
 * it. Several overloads resolve a resource id and forward to another overload. get returns an
 * unfinished builder for the caller to fill and show.
 */
package com.calrodor.libUtil;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Window;

import com.calrodor.wifi.Util.ContextUtil;

public class SimpleAlert {
    /**
     * Resolves the message id only after the liveness check, then forwards to the
     * Context-and-String overload below, which runs the same check again before building.
     */
    public static void show(Context context, int message, int positiveText, DialogInterface.OnClickListener positiveListener, int negativeText, DialogInterface.OnClickListener negativeListener) {
        if (!ContextUtil.isAliveContext(context)) {
            return;
        }
        String msg = context.getString(message);
        show(context, msg, positiveText, positiveListener, negativeText, negativeListener);
    }

    /**
     * Either listener may be null; AlertDialog still dismisses the dialog when that button is
     * clicked.
     */
    public static void show(Activity context, String message, DialogInterface.OnClickListener listener, DialogInterface.OnClickListener listenerCancel) {
        if (context == null || context.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        // Uses framework string ids for the button labels; android.R.string.ok labels the positive
        // button and android.R.string.cancel the negative one.
        builder.setPositiveButton(android.R.string.ok, listener);
        builder.setNegativeButton(android.R.string.cancel, listenerCancel);
        // No-title is requested on a separately created dialog; builder.show() then creates
        // another dialog, so the request does not reach the one displayed.
        builder.create().requestWindowFeature(Window.FEATURE_NO_TITLE);
        builder.show();
    }

    /**
     * Unlike the Activity overloads, this one makes no no-title request and relies on ContextUtil
     * rather than isFinishing to decide whether a dialog may be shown.
     */
    public static void show(Context context, String message, int positiveText, DialogInterface.OnClickListener positiveListener, int negativeText, DialogInterface.OnClickListener negativeListener) {
        if (!ContextUtil.isAliveContext(context)) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setPositiveButton(positiveText, positiveListener);
        builder.setNegativeButton(negativeText, negativeListener);
        builder.show();
    }

    /**
     * Returns a builder with no message or buttons; the caller sets them and calls show. No
     * liveness check is made here, so the caller must check the Activity first.
     */
    public static AlertDialog.Builder get(Activity context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.create().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return builder;
    }

    /**
     * Passes a null listener, so the single OK button only dismisses; the call resolves to the
     * String overload because getString returns String.
     */
    public static void show(Activity context, int resId) {
        show(context, context.getResources().getString(resId), null);
    }

    /**
     * Resolves resId through the Activity's resources and forwards to the OK-only String overload.
     */
    public static void show(Activity context, int resId, DialogInterface.OnClickListener listener) {
        show(context, context.getResources().getString(resId), listener);
    }

    /**
     * Same resolution, forwarded to the OK/Cancel overload that takes two listeners.
     */
    public static void show(Activity context, int resId, DialogInterface.OnClickListener listener, DialogInterface.OnClickListener listenerCancel) {
        show(context, context.getResources().getString(resId), listener, listenerCancel);
    }

    /**
     * The cast names the listener type so the call lands on the OK-only String overload.
     */
    public static void show(Activity context, String message) {
        show(context, message, (DialogInterface.OnClickListener) null);
    }

    /**
     * Message-only dialog: one OK button and no negative button, so the listener, if any, runs
     * only on OK.
     */
    public static void show(Activity context, String message, DialogInterface.OnClickListener listener) {
        if (context == null || context.isFinishing()) {
            return;
        }
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setPositiveButton(android.R.string.ok, listener);
        alertDialogBuilder.create().requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialogBuilder.show();
    }

    /**
     * Same as the String version; taking CharSequence lets styled text such as Spanned reach the
     * message.
     */
    public static void show(Activity context, CharSequence message, DialogInterface.OnClickListener listener) {
        if (context == null || context.isFinishing()) {
            return;
        }
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setPositiveButton(android.R.string.ok, listener);
        alertDialogBuilder.create().requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialogBuilder.show();
    }

    /**
     * Hands resId straight to setMessage, which resolves it, unlike the overloads above that call
     * getString first.
     */
    public static void show(Activity context, int resId, int positiveText, DialogInterface.OnClickListener positiveListener, int negativeText, DialogInterface.OnClickListener negativeListener) {
        if (context == null || context.isFinishing()) {
            return;
        }
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setMessage(resId);
        alertDialogBuilder.setPositiveButton(positiveText, positiveListener);
        alertDialogBuilder.setNegativeButton(negativeText, negativeListener);
        alertDialogBuilder.create().requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialogBuilder.show();
    }

    /**
     * Calls isFinishing without a null check, so context must be non-null here and in the
     * overloads that follow.
     */
    public static void show(Activity context, String message, int positiveText, DialogInterface.OnClickListener positiveListener, int negativeText, DialogInterface.OnClickListener negativeListener) {
        if (context.isFinishing()) {
            return;
        }
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setPositiveButton(positiveText, positiveListener);
        alertDialogBuilder.setNegativeButton(negativeText, negativeListener);
        alertDialogBuilder.create().requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialogBuilder.show();
    }

    /**
     * Positive button only; its label is given as text rather than as a resource id.
     */
    public static void show(Activity context, CharSequence message, CharSequence positiveText, DialogInterface.OnClickListener positiveListener) {
        if (context.isFinishing()) {
            return;
        }
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setPositiveButton(positiveText, positiveListener);
        alertDialogBuilder.create().requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialogBuilder.show();
    }

    /**
     * All labels are text, so callers supply already-localised strings.
     */
    public static void show(Activity context, String message, String positiveText, DialogInterface.OnClickListener positiveListener, String negativeText, DialogInterface.OnClickListener negativeListener) {
        if (context.isFinishing()) {
            return;
        }
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setPositiveButton(positiveText, positiveListener);
        alertDialogBuilder.setNegativeButton(negativeText, negativeListener);
        alertDialogBuilder.create().requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialogBuilder.show();
    }

    /**
     * CharSequence message with String labels; otherwise identical to the overload above.
     */
    public static void show(Activity context, CharSequence message, String positiveText, DialogInterface.OnClickListener positiveListener, String negativeText, DialogInterface.OnClickListener negativeListener) {
        if (context.isFinishing()) {
            return;
        }
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setPositiveButton(positiveText, positiveListener);
        alertDialogBuilder.setNegativeButton(negativeText, negativeListener);
        alertDialogBuilder.create().requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialogBuilder.show();
    }
}
