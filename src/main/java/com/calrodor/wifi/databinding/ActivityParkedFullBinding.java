/*
 * Binds the activity_parked_full layout, a LinearLayout root with two image buttons, an image
 * view, two RelativeLayouts and a CustomMapView. inflate builds the tree and calls bind. bind
 * looks up the six ids in order and either throws a NullPointerException naming the first absent
 * one or returns an instance holding all six. The ids btnReLocate, ivParked, lvAddPhoto and
 * mapViewPark are also read by ActivityParkedBinding, with the same classes.
 */
package com.calrodor.wifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calrodor.wifi.R;
import com.calrodor.wifi.Util.CustomMapView;

public final class ActivityParkedFullBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnMini;

  @NonNull
  public final ImageButton btnReLocate;

  @NonNull
  public final ImageView ivParked;

  @NonNull
  public final RelativeLayout lvAddPhoto;

  @NonNull
  public final RelativeLayout lvMap;

  @NonNull
  public final CustomMapView mapViewPark;

  private ActivityParkedFullBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnMini,
      @NonNull ImageButton btnReLocate, @NonNull ImageView ivParked,
      @NonNull RelativeLayout lvAddPhoto, @NonNull RelativeLayout lvMap,
      @NonNull CustomMapView mapViewPark) {
    this.rootView = rootView;
    this.btnMini = btnMini;
    this.btnReLocate = btnReLocate;
    this.ivParked = ivParked;
    this.lvAddPhoto = lvAddPhoto;
    this.lvMap = lvMap;
    this.mapViewPark = mapViewPark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityParkedFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityParkedFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; addView below does that, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_parked_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityParkedFullBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Example: if btnMini is absent, the block is left at once with id set to R.id.btnMini, and
      // no other view is checked.
      id = R.id.btnMini;
      ImageButton btnMini = rootView.findViewById(id);
      if (btnMini == null) {
        break missingId;
      }

      id = R.id.btnReLocate;
      ImageButton btnReLocate = rootView.findViewById(id);
      if (btnReLocate == null) {
        break missingId;
      }

      id = R.id.ivParked;
      ImageView ivParked = rootView.findViewById(id);
      if (ivParked == null) {
        break missingId;
      }

      id = R.id.lvAddPhoto;
      RelativeLayout lvAddPhoto = rootView.findViewById(id);
      if (lvAddPhoto == null) {
        break missingId;
      }

      id = R.id.lvMap;
      // lvMap must be a RelativeLayout; a view of another class under this id throws
      // ClassCastException at this assignment.
      RelativeLayout lvMap = rootView.findViewById(id);
      if (lvMap == null) {
        break missingId;
      }

      id = R.id.mapViewPark;
      CustomMapView mapViewPark = rootView.findViewById(id);
      if (mapViewPark == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all six lookups succeed.
      return new ActivityParkedFullBinding((LinearLayout) rootView, btnMini, btnReLocate, ivParked,
          lvAddPhoto, lvMap, mapViewPark);
    }
    // Converts the id left by the failed lookup into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
