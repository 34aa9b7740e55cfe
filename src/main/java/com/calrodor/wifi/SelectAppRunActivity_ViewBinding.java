/*
 * Binds the activity's tvStep field to the R.id.tvStep view, found under the window's decor view
 * when no source view is passed, and sets it back to null on unbind; calling unbind a second time
 * throws IllegalStateException.
 */
package com.calrodor.wifi;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SelectAppRunActivity_ViewBinding implements Unbinder {
  private SelectAppRunActivity target;

  public SelectAppRunActivity_ViewBinding(SelectAppRunActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectAppRunActivity_ViewBinding(SelectAppRunActivity target, View source) {
    this.target = target;

    target.tvStep = Utils.findRequiredViewAsType(source, R.id.tvStep, "field 'tvStep'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectAppRunActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStep = null;
  }
}
