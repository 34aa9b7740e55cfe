/*
 * Wires HistoryViewActivity's views into its fields and its clicks into its methods through
 * ButterKnife, and undoes both in unbind. The constructor looks up each id under source and casts
 * it to the field's type. For each view with a click, it keeps the view in a private field so
 * unbind can later detach the listener. Every listener is a DebouncingOnClickListener, so a quick
 * second tap does not run a handler twice. One unbind per instance: after it, target is null and a
 * second call throws.
 */
package com.calrodor.wifi;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrodor.wifi.Util.CustomMapView;
import com.google.android.gms.ads.AdView;

/**
 * Binds HistoryViewActivity's views and click handlers by id; the photo views and btnCamera all
 * start the camera flow.
 */
public class HistoryViewActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind checks it to refuse a repeat call.
   */
  private HistoryViewActivity target;

  /**
   * Views that carry a listener, held here so unbind can remove the listeners that point back at
   * the activity.
   */
  private View ivParkedView;
  private View btnFullView;
  private View btnFullPhotoView;
  private View btnReLocateView;
  private View lvPhotoLayerView;
  private View btnCameraView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set or
   * the required lookups fail.
   */
  public HistoryViewActivity_ViewBinding(HistoryViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id, or a view of another type, makes ButterKnife throw
   * with the quoted description, so the layout must hold all of these views.
   */
  public HistoryViewActivity_ViewBinding(final HistoryViewActivity target, View source) {
    this.target = target;

    View view;
    target.tvStep = Utils.findRequiredViewAsType(source, R.id.tvStep, "field 'tvStep'", TextView.class);
    target.tvUsedTime = Utils.findRequiredViewAsType(source, R.id.tvUsedTime, "field 'tvUsedTime'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tvSpeed, "field 'tvSpeed'", TextView.class);
    target.tvRxData = Utils.findRequiredViewAsType(source, R.id.tvRxData, "field 'tvRxData'", TextView.class);
    target.tvTxData = Utils.findRequiredViewAsType(source, R.id.tvTxData, "field 'tvTxData'", TextView.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", CustomMapView.class);
    // The view is fetched untyped first so the same instance both fills the field and gets the
    // listener; castView then checks its type.
    view = Utils.findRequiredView(source, R.id.ivParked, "field 'ivParked' and method 'takePicture'");
    target.ivParked = Utils.castView(view, R.id.ivParked, "field 'ivParked'", ImageView.class);
    ivParkedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePicture();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFull, "field 'btnFull' and method 'viewParkViewFull'");
    target.btnFull = Utils.castView(view, R.id.btnFull, "field 'btnFull'", ImageButton.class);
    btnFullView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewParkViewFull();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFullPhoto, "field 'btnFullPhoto' and method 'viewParkViewFullPhoto'");
    target.btnFullPhoto = Utils.castView(view, R.id.btnFullPhoto, "field 'btnFullPhoto'", ImageButton.class);
    btnFullPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewParkViewFullPhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnReLocate, "field 'btnReLocate' and method 'reLocateParking'");
    target.btnReLocate = Utils.castView(view, R.id.btnReLocate, "field 'btnReLocate'", ImageButton.class);
    btnReLocateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reLocateParking();
      }
    });
    view = Utils.findRequiredView(source, R.id.lvPhotoLayer, "field 'lvPhotoLayer' and method 'takePicture'");
    target.lvPhotoLayer = Utils.castView(view, R.id.lvPhotoLayer, "field 'lvPhotoLayer'", LinearLayout.class);
    lvPhotoLayerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePicture();
      }
    });
    // lvPhotoGuide is only bound to its field and gets no click, unlike lvPhotoLayer above.
    target.lvPhotoGuide = Utils.findRequiredViewAsType(source, R.id.lvPhotoGuide, "field 'lvPhotoGuide'", LinearLayout.class);
    // Bound for its click alone; the activity has no btnCamera field, so this private reference is
    // the only one kept.
    view = Utils.findRequiredView(source, R.id.btnCamera, "method 'takePicture'");
    btnCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePicture();
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local before target is cleared, so the fields below can still be nulled through
    // it.
    HistoryViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All fourteen typed fields are nulled, so the activity no longer holds views of a layout that
    // is going away.
    target.tvStep = null;
    target.tvUsedTime = null;
    target.tvDistance = null;
    target.tvSpeed = null;
    target.tvRxData = null;
    target.tvTxData = null;
    target.mAdView = null;
    target.mapView = null;
    target.ivParked = null;
    target.btnFull = null;
    target.btnFullPhoto = null;
    target.btnReLocate = null;
    target.lvPhotoLayer = null;
    target.lvPhotoGuide = null;

    // Each of the six click views drops its listener, which holds the activity, before its own
    // reference is cleared.
    ivParkedView.setOnClickListener(null);
    ivParkedView = null;
    btnFullView.setOnClickListener(null);
    btnFullView = null;
    btnFullPhotoView.setOnClickListener(null);
    btnFullPhotoView = null;
    btnReLocateView.setOnClickListener(null);
    btnReLocateView = null;
    lvPhotoLayerView.setOnClickListener(null);
    lvPhotoLayerView = null;
    btnCameraView.setOnClickListener(null);
    btnCameraView = null;
  }
}
