/*
 * Binds btnWelcomeStart into Tutorial_WelcomeActivity and sends its debounced taps to clickMove;
 * unbind clears both the field and the listener. The one-argument form looks the button up in the
 * window's decor view, which works only after setContentView.
 */
package com.calrodor.wifi;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class Tutorial_WelcomeActivity_ViewBinding implements Unbinder {
  private Tutorial_WelcomeActivity target;

  private View btnWelcomeStartView;

  public Tutorial_WelcomeActivity_ViewBinding(Tutorial_WelcomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Tutorial_WelcomeActivity_ViewBinding(final Tutorial_WelcomeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnWelcomeStart, "field 'btnWelcomeStart' and method 'clickMove'");
    // castView throws if the view with that id is not a Button.
    target.btnWelcomeStart = Utils.castView(view, R.id.btnWelcomeStart, "field 'btnWelcomeStart'", Button.class);
    btnWelcomeStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMove();
      }
    });
  }

  @Override
  public void unbind() {
    Tutorial_WelcomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnWelcomeStart = null;

    // Detaching the listener releases the reference to the activity that it captured.
    btnWelcomeStartView.setOnClickListener(null);
    btnWelcomeStartView = null;
  }
}
