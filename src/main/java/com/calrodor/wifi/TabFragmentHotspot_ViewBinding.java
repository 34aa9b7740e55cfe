/*
 * Connects TabFragmentHotspot's performance-mode icon and label to their views. A tap on either
 * one calls showDialogForPerformanceMode. DebouncingOnClickListener drops a click that follows
 * another too quickly, so a fast double tap opens the dialog only once. Both views are also kept
 * in this object so unbind can remove their listeners as well as clearing the fragment's fields.
 */
package com.calrodor.wifi;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TabFragmentHotspot_ViewBinding implements Unbinder {
  private TabFragmentHotspot target;

  private View ivPmodeView;

  private View tvPmodeView;

  public TabFragmentHotspot_ViewBinding(final TabFragmentHotspot target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivPmode, "field 'ivPmode' and method 'showDialogForPerformanceMode'");
    target.ivPmode = Utils.castView(view, R.id.ivPmode, "field 'ivPmode'", ImageButton.class);
    // Kept so unbind can detach the listener; the fragment's own field is cleared separately.
    ivPmodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDialogForPerformanceMode();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPmode, "field 'tvPmode' and method 'showDialogForPerformanceMode'");
    target.tvPmode = Utils.castView(view, R.id.tvPmode, "field 'tvPmode'", TextView.class);
    tvPmodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDialogForPerformanceMode();
      }
    });
  }

  @Override
  public void unbind() {
    TabFragmentHotspot target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPmode = null;
    target.tvPmode = null;

    // Removing the listeners drops the fragment reference they capture through target.
    ivPmodeView.setOnClickListener(null);
    ivPmodeView = null;
    tvPmodeView.setOnClickListener(null);
    tvPmodeView = null;
  }
}
