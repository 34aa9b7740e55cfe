/*
 * Maps the activity_history_view layout to final, typed fields, which cover an ad banner, a
 * CustomMapView, image buttons, containers and many text views. inflate creates the tree and
 * passes its root to bind. bind searches for twenty-eight required ids one after another and stops
 * at the first that is absent, throwing a NullPointerException with that id's resource name. Only
 * when every lookup succeeds is the constructor called, so callers can use each field without null
 * checks.
 */
package com.calrodor.wifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calrodor.wifi.R;
import com.calrodor.wifi.Util.CustomMapView;
import com.google.android.gms.ads.AdView;

/**
 * The root is private and reachable through getRoot; every child reference is public and final.
 */
public final class ActivityHistoryViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An AdView from the Google Mobile Ads SDK, bound like any other view; no ad is loaded here.
   */
  @NonNull
  public final AdView adView;

  @NonNull
  public final ImageButton btnCamera;

  @NonNull
  public final ImageButton btnFull;

  @NonNull
  public final ImageButton btnFullPhoto;

  @NonNull
  public final ImageButton btnReLocate;

  @NonNull
  public final ImageView ivIconCalendar;

  @NonNull
  public final ImageView ivParked;

  @NonNull
  public final LinearLayout lvAdViewContainer;

  @NonNull
  public final RelativeLayout lvAddPhoto;

  @NonNull
  public final LinearLayout lvPhotoGuide;

  @NonNull
  public final LinearLayout lvPhotoLayer;

  /**
   * CustomMapView is the app's own class; binding only checks that it exists and calls none of its
   * lifecycle methods.
   */
  @NonNull
  public final CustomMapView mapView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView tvAddPhoto;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvRxData;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvStep;

  @NonNull
  public final TextView tvTxData;

  @NonNull
  public final TextView tvTxData2;

  @NonNull
  public final TextView tvUsedTime;

  /**
   * Declared as plain View, so any widget class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View view;

  /**
   * Private; bind passes the twenty-eight views in field order, after each one has been
   * null-checked.
   */
  private ActivityHistoryViewBinding(@NonNull LinearLayout rootView, @NonNull AdView adView,
      @NonNull ImageButton btnCamera, @NonNull ImageButton btnFull,
      @NonNull ImageButton btnFullPhoto, @NonNull ImageButton btnReLocate,
      @NonNull ImageView ivIconCalendar, @NonNull ImageView ivParked,
      @NonNull LinearLayout lvAdViewContainer, @NonNull RelativeLayout lvAddPhoto,
      @NonNull LinearLayout lvPhotoGuide, @NonNull LinearLayout lvPhotoLayer,
      @NonNull CustomMapView mapView, @NonNull TextView textView, @NonNull TextView textView14,
      @NonNull TextView textView15, @NonNull TextView textView16, @NonNull TextView textView17,
      @NonNull TextView textView18, @NonNull TextView textView20, @NonNull TextView tvAddPhoto,
      @NonNull TextView tvDistance, @NonNull TextView tvRxData, @NonNull TextView tvSpeed,
      @NonNull TextView tvStep, @NonNull TextView tvTxData, @NonNull TextView tvTxData2,
      @NonNull TextView tvUsedTime, @NonNull View view) {
    this.rootView = rootView;
    this.adView = adView;
    this.btnCamera = btnCamera;
    this.btnFull = btnFull;
    this.btnFullPhoto = btnFullPhoto;
    this.btnReLocate = btnReLocate;
    this.ivIconCalendar = ivIconCalendar;
    this.ivParked = ivParked;
    this.lvAdViewContainer = lvAdViewContainer;
    this.lvAddPhoto = lvAddPhoto;
    this.lvPhotoGuide = lvPhotoGuide;
    this.lvPhotoLayer = lvPhotoLayer;
    this.mapView = mapView;
    this.textView = textView;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.textView17 = textView17;
    this.textView18 = textView18;
    this.textView20 = textView20;
    this.tvAddPhoto = tvAddPhoto;
    this.tvDistance = tvDistance;
    this.tvRxData = tvRxData;
    this.tvSpeed = tvSpeed;
    this.tvStep = tvStep;
    this.tvTxData = tvTxData;
    this.tvTxData2 = tvTxData2;
    this.tvUsedTime = tvUsedTime;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, so the root is neither attached nor given parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent, when given, only supplies layout params for the
    // root.
    View root = inflater.inflate(R.layout.activity_history_view, parent, false);
    if (attachToParent) {
      // Adds the root only when asked; a null parent with attachToParent true throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before calling findViewById, so a break leaves id pointing at the view
    // that was not found. Views after it are not checked.
    missingId: {
      id = R.id.adView;
      // findViewById searches the root and its descendants. The variable's type chooses the cast,
      // so a view of a different class under this id throws ClassCastException, not the
      // missing-view error.
      AdView adView = rootView.findViewById(id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.btnCamera;
      // The three ImageButtons that follow are each found by their own id, so where they sit in
      // the layout does not matter.
      ImageButton btnCamera = rootView.findViewById(id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.btnFull;
      ImageButton btnFull = rootView.findViewById(id);
      if (btnFull == null) {
        break missingId;
      }

      id = R.id.btnFullPhoto;
      ImageButton btnFullPhoto = rootView.findViewById(id);
      if (btnFullPhoto == null) {
        break missingId;
      }

      id = R.id.btnReLocate;
      ImageButton btnReLocate = rootView.findViewById(id);
      if (btnReLocate == null) {
        break missingId;
      }

      id = R.id.ivIconCalendar;
      ImageView ivIconCalendar = rootView.findViewById(id);
      if (ivIconCalendar == null) {
        break missingId;
      }

      id = R.id.ivParked;
      ImageView ivParked = rootView.findViewById(id);
      if (ivParked == null) {
        break missingId;
      }

      id = R.id.lvAdViewContainer;
      // Two LinearLayouts and one RelativeLayout act as containers here; bind only requires that
      // they exist and does not read their children.
      LinearLayout lvAdViewContainer = rootView.findViewById(id);
      if (lvAdViewContainer == null) {
        break missingId;
      }

      id = R.id.lvAddPhoto;
      RelativeLayout lvAddPhoto = rootView.findViewById(id);
      if (lvAddPhoto == null) {
        break missingId;
      }

      id = R.id.lvPhotoGuide;
      LinearLayout lvPhotoGuide = rootView.findViewById(id);
      if (lvPhotoGuide == null) {
        break missingId;
      }

      id = R.id.lvPhotoLayer;
      LinearLayout lvPhotoLayer = rootView.findViewById(id);
      if (lvPhotoLayer == null) {
        break missingId;
      }

      id = R.id.mapView;
      // A view with this id of a class other than CustomMapView fails with ClassCastException at
      // this assignment.
      CustomMapView mapView = rootView.findViewById(id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.textView;
      // The run of TextViews from here to tvUsedTime is checked in declaration order, so if
      // several are missing only the first one is named.
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = rootView.findViewById(id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = rootView.findViewById(id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = rootView.findViewById(id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = rootView.findViewById(id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView textView18 = rootView.findViewById(id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = rootView.findViewById(id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.tvAddPhoto;
      TextView tvAddPhoto = rootView.findViewById(id);
      if (tvAddPhoto == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      TextView tvDistance = rootView.findViewById(id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvRxData;
      TextView tvRxData = rootView.findViewById(id);
      if (tvRxData == null) {
        break missingId;
      }

      id = R.id.tvSpeed;
      TextView tvSpeed = rootView.findViewById(id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tvStep;
      TextView tvStep = rootView.findViewById(id);
      if (tvStep == null) {
        break missingId;
      }

      id = R.id.tvTxData;
      TextView tvTxData = rootView.findViewById(id);
      if (tvTxData == null) {
        break missingId;
      }

      id = R.id.tvTxData2;
      TextView tvTxData2 = rootView.findViewById(id);
      if (tvTxData2 == null) {
        break missingId;
      }

      id = R.id.tvUsedTime;
      TextView tvUsedTime = rootView.findViewById(id);
      if (tvUsedTime == null) {
        break missingId;
      }

      id = R.id.view;
      // Any View subclass is accepted for this final lookup; only its absence breaks out.
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // Reached only if all twenty-eight lookups returned non-null; the root must be a
      // LinearLayout or this cast throws.
      return new ActivityHistoryViewBinding((LinearLayout) rootView, adView, btnCamera, btnFull,
          btnFullPhoto, btnReLocate, ivIconCalendar, ivParked, lvAdViewContainer, lvAddPhoto,
          lvPhotoGuide, lvPhotoLayer, mapView, textView, textView14, textView15, textView16,
          textView17, textView18, textView20, tvAddPhoto, tvDistance, tvRxData, tvSpeed, tvStep,
          tvTxData, tvTxData2, tvUsedTime, view);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
