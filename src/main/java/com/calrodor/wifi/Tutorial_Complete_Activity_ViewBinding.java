/*
 * Sends a debounced tap on btnSession to the activity's clickSession and removes that listener on
 * unbind. No field on the activity is set, because btnSession is bound only as a click target. The
 * one-argument constructor searches the window's decor view.
 */
package com.calrodor.wifi;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class Tutorial_Complete_Activity_ViewBinding implements Unbinder {
  private Tutorial_Complete_Activity target;

  private View btnSessionView;

  public Tutorial_Complete_Activity_ViewBinding(Tutorial_Complete_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Tutorial_Complete_Activity_ViewBinding(final Tutorial_Complete_Activity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnSession, "method 'clickSession'");
    btnSessionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSession();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null makes a second unbind throw.
    target = null;

    btnSessionView.setOnClickListener(null);
    btnSessionView = null;
  }
}
