/*
 * Binds the activity_parked layout, a LinearLayout root with twenty-nine required child views.
 * These are image buttons and buttons, image views, nested layouts, a CustomMapView, many text
 * views and one plain View. inflate builds the tree from the layout and passes it to bind. bind
 * fetches each child by id in a fixed order, stops at the first one not found and throws a
 * NullPointerException naming it; otherwise it passes every view to the private constructor. The
 * resulting object only holds references: each field points into the tree returned by getRoot, and
 * nothing here changes those views.
 */
package com.calrodor.wifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class ActivityParkedBinding implements ViewBinding {
  /**
   * Private, so callers get the root only through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed ImageButton, unlike btnMain and btnSession, which are plain Button; the class the lookup
   * casts to must match the layout's class for each id.
   */
  @NonNull
  public final ImageButton btnCamera;

  @NonNull
  public final ImageButton btnFull;

  @NonNull
  public final ImageButton btnFullPhoto;

  @NonNull
  public final Button btnMain;

  @NonNull
  public final ImageButton btnReLocate;

  @NonNull
  public final Button btnSession;

  @NonNull
  public final ImageView ivIconCalendar;

  @NonNull
  public final ImageView ivParked;

  @NonNull
  public final LinearLayout lvAdViewContainer;

  /**
   * A RelativeLayout, while the other two lv fields are LinearLayout; if the layout changes this
   * view's class, this field's type must change with it.
   */
  @NonNull
  public final RelativeLayout lvAddPhoto;

  @NonNull
  public final LinearLayout lvPhotoGuide;

  /**
   * Held as CustomMapView, a class from this app's Util package, so the field is typed to that
   * class rather than to a framework view.
   */
  @NonNull
  public final CustomMapView mapViewPark;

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
  public final TextView tvText1;

  @NonNull
  public final TextView tvText2;

  @NonNull
  public final TextView tvTxData;

  @NonNull
  public final TextView tvTxData2;

  @NonNull
  public final TextView tvUsedTime;

  /**
   * Declared as plain View, so a view of any class carrying the id view satisfies the lookup.
   */
  @NonNull
  public final View view;

  private ActivityParkedBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnCamera,
      @NonNull ImageButton btnFull, @NonNull ImageButton btnFullPhoto, @NonNull Button btnMain,
      @NonNull ImageButton btnReLocate, @NonNull Button btnSession, @NonNull ImageView ivIconCalendar,
      @NonNull ImageView ivParked, @NonNull LinearLayout lvAdViewContainer,
      @NonNull RelativeLayout lvAddPhoto, @NonNull LinearLayout lvPhotoGuide,
      @NonNull CustomMapView mapViewPark, @NonNull TextView textView, @NonNull TextView textView14,
      @NonNull TextView textView15, @NonNull TextView textView16, @NonNull TextView textView17,
      @NonNull TextView textView18, @NonNull TextView textView20, @NonNull TextView tvAddPhoto,
      @NonNull TextView tvDistance, @NonNull TextView tvRxData, @NonNull TextView tvSpeed,
      @NonNull TextView tvText1, @NonNull TextView tvText2, @NonNull TextView tvTxData,
      @NonNull TextView tvTxData2, @NonNull TextView tvUsedTime, @NonNull View view) {
    this.rootView = rootView;
    this.btnCamera = btnCamera;
    this.btnFull = btnFull;
    this.btnFullPhoto = btnFullPhoto;
    this.btnMain = btnMain;
    this.btnReLocate = btnReLocate;
    this.btnSession = btnSession;
    this.ivIconCalendar = ivIconCalendar;
    this.ivParked = ivParked;
    this.lvAdViewContainer = lvAdViewContainer;
    this.lvAddPhoto = lvAddPhoto;
    this.lvPhotoGuide = lvPhotoGuide;
    this.mapViewPark = mapViewPark;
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
    this.tvText1 = tvText1;
    this.tvText2 = tvText2;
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
  public static ActivityParkedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the tree detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityParkedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so parent only supplies layout parameters. The
    // addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_parked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityParkedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups go in the same order as the constructor's parameters. Only the first absent view
      // is reported; the views after it are not checked.
      id = R.id.btnCamera;
      // findViewById casts its result to the variable's type, so a view with this id that is not
      // an ImageButton throws ClassCastException here.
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

      // Expected as Button rather than ImageButton; each id is checked against its own class.
      id = R.id.btnMain;
      Button btnMain = rootView.findViewById(id);
      if (btnMain == null) {
        break missingId;
      }

      id = R.id.btnReLocate;
      ImageButton btnReLocate = rootView.findViewById(id);
      if (btnReLocate == null) {
        break missingId;
      }

      id = R.id.btnSession;
      Button btnSession = rootView.findViewById(id);
      if (btnSession == null) {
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
      LinearLayout lvAdViewContainer = rootView.findViewById(id);
      if (lvAdViewContainer == null) {
        break missingId;
      }

      // Found as a RelativeLayout; ActivityParkedFullBinding also reads lvAddPhoto as a
      // RelativeLayout.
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

      id = R.id.mapViewPark;
      // A CustomMapView is required; a view of another class under this id fails with
      // ClassCastException at this assignment.
      CustomMapView mapViewPark = rootView.findViewById(id);
      if (mapViewPark == null) {
        break missingId;
      }

      id = R.id.textView;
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

      id = R.id.tvText1;
      TextView tvText1 = rootView.findViewById(id);
      if (tvText1 == null) {
        break missingId;
      }

      id = R.id.tvText2;
      TextView tvText2 = rootView.findViewById(id);
      if (tvText2 == null) {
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
      // The last lookup; reaching the return below means all twenty-nine views were found.
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, so a wrong root class is noticed only after
      // every child lookup has succeeded.
      return new ActivityParkedBinding((LinearLayout) rootView, btnCamera, btnFull, btnFullPhoto,
          btnMain, btnReLocate, btnSession, ivIconCalendar, ivParked, lvAdViewContainer, lvAddPhoto,
          lvPhotoGuide, mapViewPark, textView, textView14, textView15, textView16, textView17,
          textView18, textView20, tvAddPhoto, tvDistance, tvRxData, tvSpeed, tvText1, tvText2,
          tvTxData, tvTxData2, tvUsedTime, view);
    }
    // Example: if every view up to tvSpeed is found but tvText1 is not, id is R.id.tvText1 and the
    // message shows that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
