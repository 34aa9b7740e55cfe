/*
 * Wraps a plain Dialog built with a given or default theme and shows it full-screen at a chosen
 * position, gravity and window animation. Subclasses override onCreate to supply content through
 * setContentView, and onShow for last-moment setup. show() runs preShow, which requires that
 * content, and then displays the dialog.
 */
package com.calrodor.wifi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.calrodor.wifi.R;

public class HAPopupDialog {

    protected final Context context;
    private final WindowManager windowManager;
    private final Dialog dialog;
    private View root;


    public HAPopupDialog(final Context context) {
        this.context = context;
        dialog = new Dialog(context, R.style.Theme_HAPopupDialog);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // onCreate runs inside this constructor, before a subclass's own field initializers, so an
        // override must not rely on them.
        onCreate();
    }

    public HAPopupDialog(final Context context, int theme) {
        this.context = context;
        dialog = new Dialog(context, theme);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        onCreate();
    }
    protected void onCreate() {}

    protected void onShow() {}

    private void preShow(int xPos, int yPos, int gravity,  int animStyle) {
        // Calling show() before either setContentView overload throws here, so content must be set
        // first.
        if(root == null) throw new IllegalStateException("setContentView was not called with a view to display.");
        onShow();

        Window window = dialog.getWindow();
        WindowManager.LayoutParams windowParam = window.getAttributes();
        windowParam.width = WindowManager.LayoutParams.FILL_PARENT;
        windowParam.height = WindowManager.LayoutParams.FILL_PARENT;
        // x and y are offsets applied relative to the gravity edge set below.
        windowParam.x = xPos;
        windowParam.y = yPos;
        windowParam.gravity = gravity;
        window.setAttributes(windowParam);
        window.setWindowAnimations(animStyle);

    }

    public void setContentView(View root) {
        this.root = root;
        dialog.setContentView(root);
    }

    public void setContentView(int layoutResID) {
        LayoutInflater inflater =
                (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null parent means the layout root's own layout_ attributes are not
        // applied. The View overload then records the result as root.
        setContentView(inflater.inflate(layoutResID, null));
    }

    public void show(int xPos, int yPos, int gravity, int animStyle) {
        preShow(xPos, yPos, gravity, animStyle);
        dialog.show();
    }

    /**
     * Set listener on window dismissed.
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dialog.setOnDismissListener(listener);
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
