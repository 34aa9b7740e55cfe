/*
 * Connects TabFragmentMap's debug text, my-location button and map-info button to their views.
 * Taps on the two buttons go to setMyLocation and showMapInfoDialog. tvGPSDebug is only looked up
 * and cast, with no listener attached. Each button's view is kept so unbind can remove its
 * listener after clearing the fragment's fields, and findRequiredView throws if an id is missing
 * from the layout.
 */
package com.calrodor.wifi;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TabFragmentMap_ViewBinding implements Unbinder {
  private TabFragmentMap target;

  private View btnMyLocationView;

  private View ivInfoMapView;

  public TabFragmentMap_ViewBinding(final TabFragmentMap target, View source) {
    this.target = target;

    View view;
    target.tvGPSDebug = Utils.findRequiredViewAsType(source, R.id.tvGPSDebug, "field 'tvGPSDebug'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnMyLocation, "field 'btnMyLocation' and method 'setMyLocation'");
    target.btnMyLocation = Utils.castView(view, R.id.btnMyLocation, "field 'btnMyLocation'", ImageButton.class);
    btnMyLocationView = view;
    // Debounced so a double tap triggers setMyLocation only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setMyLocation();
      }
    });
    // Follows the same steps as the location button: find the view, cast it to ImageButton, keep
    // it, and attach a debounced click.
    view = Utils.findRequiredView(source, R.id.ivInfoMap, "field 'ivInfoMap' and method 'showMapInfoDialog'");
    target.ivInfoMap = Utils.castView(view, R.id.ivInfoMap, "field 'ivInfoMap'", ImageButton.class);
    ivInfoMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMapInfoDialog();
      }
    });
  }

  @Override
  public void unbind() {
    TabFragmentMap target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGPSDebug = null;
    target.btnMyLocation = null;
    target.ivInfoMap = null;

    // The listeners hold the fragment, so clearing them stops a view that lives on from keeping
    // the fragment alive.
    btnMyLocationView.setOnClickListener(null);
    btnMyLocationView = null;
    ivInfoMapView.setOnClickListener(null);
    ivInfoMapView = null;
  }
}
