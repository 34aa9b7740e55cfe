/*
 * Connects SupportActivity's email field, content field and send button to their views by id, and
 * clears them again on unbind. The one-argument constructor searches the activity's decor view, so
 * it needs setContentView to have run first. findRequiredViewAsType fails if a view is missing or
 * has the wrong type.
 */
package com.calrodor.wifi;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SupportActivity_ViewBinding implements Unbinder {
  private SupportActivity target;

  public SupportActivity_ViewBinding(SupportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SupportActivity_ViewBinding(SupportActivity target, View source) {
    this.target = target;

    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.ivSend = Utils.findRequiredViewAsType(source, R.id.ivSend, "field 'ivSend'", Button.class);
  }

  @Override
  public void unbind() {
    SupportActivity target = this.target;
    // unbind may run only once; a second call throws because target was set to null the first
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEmail = null;
    target.etContent = null;
    target.ivSend = null;
  }
}
