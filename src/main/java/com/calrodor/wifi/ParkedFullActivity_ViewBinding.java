/*
 * Connects ParkedFullActivity's annotated view fields and click handlers to the inflated layout,
 * and undoes that in unbind. The constructor finds each required view by id under the source view
 * and stores it in the activity's field. For btnMini and btnReLocate it also keeps the view
 * itself, so unbind can remove the listener it installed. Both listeners are debouncing and
 * forward to onBtnMiniClick and reLocateParking.
 */
package com.calrodor.wifi;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrodor.wifi.Util.CustomMapView;

public class ParkedFullActivity_ViewBinding implements Unbinder {
  private ParkedFullActivity target;

  private View btnMiniClick;
  private View btnReLocateClick;

  public ParkedFullActivity_ViewBinding(ParkedFullActivity target) {
    // Uses the window's decor view as the search root, so it must run after setContentView, as
    // ButterKnife.bind in onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  public ParkedFullActivity_ViewBinding(final ParkedFullActivity target, View source) {
    this.target = target;

    View view;
    // The find helpers throw when the id is absent or the view has another type; the description
    // string names the field in that error.
    target.mapViewPark = Utils.findRequiredViewAsType(source, R.id.mapViewPark, "field 'mapViewPark'", CustomMapView.class);
    view = Utils.findRequiredView(source, R.id.btnMini, "field 'btnMini' and method 'onBtnMiniClick'");
    target.btnMini = Utils.castView(view, R.id.btnMini, "field 'btnMini'", ImageButton.class);
    btnMiniClick = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnMiniClick();
      }
    });
    target.ivParked = Utils.findRequiredViewAsType(source, R.id.ivParked, "field 'ivParked'", ImageView.class);
    target.lvAddPhoto = Utils.findRequiredViewAsType(source, R.id.lvAddPhoto, "field 'lvAddPhoto'", RelativeLayout.class);
    target.lvMap = Utils.findRequiredViewAsType(source, R.id.lvMap, "field 'lvMap'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btnReLocate, "field 'btnReLocate' and method 'reLocateParking'");
    target.btnReLocate = Utils.castView(view, R.id.btnReLocate, "field 'btnReLocate'", ImageButton.class);
    btnReLocateClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reLocateParking();
      }
    });
  }

  @Override
  public void unbind() {
    ParkedFullActivity target = this.target;
    // Clearing target first makes the binding single-use, and a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapViewPark = null;
    target.btnMini = null;
    target.ivParked = null;
    target.lvAddPhoto = null;
    target.lvMap = null;
    target.btnReLocate = null;

    // The saved views are needed here because the activity fields were just set to null.
    btnMiniClick.setOnClickListener(null);
    btnMiniClick = null;
    btnReLocateClick.setOnClickListener(null);
    btnReLocateClick = null;
  }
}
