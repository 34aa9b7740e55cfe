/*
 * Fills the three view fields of the exit-ad dialog from its window's view tree and clears them
 * again on unbind.
 */
package com.calrodor.wifi.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrodor.wifi.R;

public class NativeAdDialog_ViewBinding implements Unbinder {
  private NativeAdDialog target;

  public NativeAdDialog_ViewBinding(NativeAdDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public NativeAdDialog_ViewBinding(NativeAdDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if a view id is absent or of
    // another type.
    target.quit = Utils.findRequiredViewAsType(source, R.id.dialog_button_app_quit, "field 'quit'", Button.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.dialog_button_app_quit_cancel, "field 'cancel'", Button.class);
    target.adViewContainer = Utils.findRequiredViewAsType(source, R.id.adViewContainer, "field 'adViewContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NativeAdDialog target = this.target;
    // A second unbind throws, because the first one nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.quit = null;
    target.cancel = null;
    target.adViewContainer = null;
  }
}
