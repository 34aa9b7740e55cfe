/*
 * Wires ParkedActivity's views into its fields and its click targets into its methods through
 * ButterKnife, and reverses both in unbind. The constructor finds each id under source and casts
 * it to the field type. For views with a click, it keeps the view privately so unbind can detach
 * the listener later. Three views are click-only with no activity field: the one found by a
 * literal id, btnSession calling clickSession, and btnMain calling clickMain. Listeners are
 * DebouncingOnClickListener, so a rapid second tap does not run a handler twice, and a second
 * unbind throws.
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

import com.google.android.gms.maps.MapView;

/**
 * Binds ParkedActivity's views and click handlers by id; 2131296342 is the layout's btnCamera,
 * kept at that number, and it starts the camera flow with the photo views.
 */
public class ParkedActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which checks it to reject a repeat call.
   */
  private ParkedActivity target;

  /**
   * Views carrying a listener, kept so unbind can clear each one and end the listener's hold on
   * the activity.
   */
  private View ivParkedView;
  private View lvPhotoGuideView;
  private View btnReLocateView;
  private View btnFullView;
  private View btnFullPhotoView;
  private View btnCameraView;
  private View btnSessionView;
  private View btnMainView;

  /**
   * Binds against the decor view, so setContentView must already have run or the required lookups
   * fail.
   */
  public ParkedActivity_ViewBinding(ParkedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: a missing id or a view of the wrong type makes ButterKnife throw with
   * the quoted description.
   */
  public ParkedActivity_ViewBinding(final ParkedActivity target, View source) {
    this.target = target;

    View view;
    // adLayout, mapViewPark and the text views are bound to fields only, with no click.
    target.adLayout = Utils.findRequiredViewAsType(source, R.id.lvAdViewContainer, "field 'adLayout'", LinearLayout.class);
    target.mapViewPark = Utils.findRequiredViewAsType(source, R.id.mapViewPark, "field 'mapViewPark'", MapView.class);
    target.tvUsedTime = Utils.findRequiredViewAsType(source, R.id.tvUsedTime, "field 'tvUsedTime'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tvSpeed, "field 'tvSpeed'", TextView.class);
    target.tvRxData = Utils.findRequiredViewAsType(source, R.id.tvRxData, "field 'tvRxData'", TextView.class);
    target.tvTxData = Utils.findRequiredViewAsType(source, R.id.tvTxData, "field 'tvTxData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivParked, "field 'ivParked' and method 'takePicture'");
    target.ivParked = Utils.castView(view, R.id.ivParked, "field 'ivParked'", ImageView.class);
    ivParkedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePicture();
      }
    });
    // Unlike in HistoryViewActivity's binding, lvPhotoGuide here is clickable and also starts
    // takePicture.
    view = Utils.findRequiredView(source, R.id.lvPhotoGuide, "field 'lvPhotoGuide' and method 'takePicture'");
    target.lvPhotoGuide = Utils.castView(view, R.id.lvPhotoGuide, "field 'lvPhotoGuide'", LinearLayout.class);
    lvPhotoGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePicture();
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
    // The id is given as a literal instead of an R field, but the lookup is still required, so the
    // layout must contain a view with exactly that id or binding throws.
    view = Utils.findRequiredView(source, 2131296342, "method 'takePicture'");
    btnCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePicture();
      }
    });
    // btnSession and btnMain get listeners but no field, so the activity reaches them only through
    // these two methods.
    view = Utils.findRequiredView(source, R.id.btnSession, "method 'clickSession'");
    btnSessionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSession();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMain, "method 'clickMain'");
    btnMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMain();
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local before target is cleared, so the fields can still be nulled through it.
    ParkedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the twelve typed fields are nulled; the three click-only views have no field to clear.
    target.adLayout = null;
    target.mapViewPark = null;
    target.tvUsedTime = null;
    target.tvDistance = null;
    target.tvSpeed = null;
    target.tvRxData = null;
    target.tvTxData = null;
    target.ivParked = null;
    target.lvPhotoGuide = null;
    target.btnReLocate = null;
    target.btnFull = null;
    target.btnFullPhoto = null;

    // All eight click views are detached, including the three with no field, before their
    // references are dropped.
    ivParkedView.setOnClickListener(null);
    ivParkedView = null;
    lvPhotoGuideView.setOnClickListener(null);
    lvPhotoGuideView = null;
    btnReLocateView.setOnClickListener(null);
    btnReLocateView = null;
    btnFullView.setOnClickListener(null);
    btnFullView = null;
    btnFullPhotoView.setOnClickListener(null);
    btnFullPhotoView = null;
    btnCameraView.setOnClickListener(null);
    btnCameraView = null;
    btnSessionView.setOnClickListener(null);
    btnSessionView = null;
    btnMainView.setOnClickListener(null);
    btnMainView = null;
  }
}
