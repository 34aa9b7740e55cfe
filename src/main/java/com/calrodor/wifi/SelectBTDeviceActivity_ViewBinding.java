/*
 * Binds the activity's tvStep field to the TextView with id tvStep, looked up in the window's
 * decor view unless another root is given, and clears it in unbind.
 */
package com.calrodor.wifi;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SelectBTDeviceActivity_ViewBinding implements Unbinder {
  private SelectBTDeviceActivity target;

  public SelectBTDeviceActivity_ViewBinding(SelectBTDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectBTDeviceActivity_ViewBinding(SelectBTDeviceActivity target, View source) {
    this.target = target;

    target.tvStep = Utils.findRequiredViewAsType(source, R.id.tvStep, "field 'tvStep'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectBTDeviceActivity target = this.target;
    // Calling unbind a second time throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStep = null;
  }
}
