/*
 * Wraps one inflated history-card list item and keeps direct references to its twenty-five child
 * views, so callers can fill them without repeated lookups. Either inflate method loads
 * listitem_card_history and passes the root to bind. bind finds each child by id in a fixed order
 * and hands them all to the private constructor. If any child is absent, bind throws a
 * NullPointerException naming the first missing id, so the layout and this class must keep the
 * same ids and view types.
 */
package com.calrodor.wifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.calrodor.wifi.R;

/**
 * An instance is built only by bind, after every lookup has returned non-null, so no field of a
 * finished binding is null.
 */
public final class ListitemCardHistoryBinding implements ViewBinding {
  /**
   * The layout's outermost view, kept private and exposed through getRoot with the narrower
   * LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is final and set once in the constructor, so a binding stays tied to
   * the views of one inflated item for its whole life.
   */
  @NonNull
  public final CardView cvHistory;

  @NonNull
  public final ImageView icDistance;

  @NonNull
  public final ImageView icDriveTime;

  @NonNull
  public final ImageView icFullRoute;

  @NonNull
  public final ImageView icHistoryView;

  @NonNull
  public final ImageView icParkedPhoto;

  @NonNull
  public final ImageView icParkedPlace;

  @NonNull
  public final ImageView ivConnect;

  /**
   * Unlike the other iv fields this is an ImageButton, so if the layout made it a plain ImageView,
   * the typed assignment in bind would throw ClassCastException.
   */
  @NonNull
  public final ImageButton ivDelete;

  @NonNull
  public final ImageView ivRxLabel;

  @NonNull
  public final ImageView ivTxLabel;

  @NonNull
  public final LinearLayout lvLineBottom;

  @NonNull
  public final LinearLayout lvLineTop;

  @NonNull
  public final LinearLayout lvParkedLayer;

  @NonNull
  public final LinearLayout lvParkedLayerKm;

  @NonNull
  public final LinearLayout lvSpacer;

  @NonNull
  public final LinearLayout lvTopLabel;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvDriveTime;

  @NonNull
  public final TextView tvHDate;

  @NonNull
  public final TextView tvHTime;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvNetworkRx;

  @NonNull
  public final TextView tvNetworkTx;

  /**
   * Many parameters share a type, so the argument order in bind's final call must match this list;
   * a swap would compile but wire the wrong views.
   */
  private ListitemCardHistoryBinding(@NonNull LinearLayout rootView, @NonNull CardView cvHistory,
      @NonNull ImageView icDistance, @NonNull ImageView icDriveTime, @NonNull ImageView icFullRoute,
      @NonNull ImageView icHistoryView, @NonNull ImageView icParkedPhoto,
      @NonNull ImageView icParkedPlace, @NonNull ImageView ivConnect,
      @NonNull ImageButton ivDelete, @NonNull ImageView ivRxLabel, @NonNull ImageView ivTxLabel,
      @NonNull LinearLayout lvLineBottom, @NonNull LinearLayout lvLineTop,
      @NonNull LinearLayout lvParkedLayer, @NonNull LinearLayout lvParkedLayerKm,
      @NonNull LinearLayout lvSpacer, @NonNull LinearLayout lvTopLabel, @NonNull TextView tvDate,
      @NonNull TextView tvDistance, @NonNull TextView tvDriveTime, @NonNull TextView tvHDate,
      @NonNull TextView tvHTime, @NonNull TextView tvMessage, @NonNull TextView tvNetworkRx,
      @NonNull TextView tvNetworkTx) {
    this.rootView = rootView;
    this.cvHistory = cvHistory;
    this.icDistance = icDistance;
    this.icDriveTime = icDriveTime;
    this.icFullRoute = icFullRoute;
    this.icHistoryView = icHistoryView;
    this.icParkedPhoto = icParkedPhoto;
    this.icParkedPlace = icParkedPlace;
    this.ivConnect = ivConnect;
    this.ivDelete = ivDelete;
    this.ivRxLabel = ivRxLabel;
    this.ivTxLabel = ivTxLabel;
    this.lvLineBottom = lvLineBottom;
    this.lvLineTop = lvLineTop;
    this.lvParkedLayer = lvParkedLayer;
    this.lvParkedLayerKm = lvParkedLayerKm;
    this.lvSpacer = lvSpacer;
    this.lvTopLabel = lvTopLabel;
    this.tvDate = tvDate;
    this.tvDistance = tvDistance;
    this.tvDriveTime = tvDriveTime;
    this.tvHDate = tvHDate;
    this.tvHTime = tvHTime;
    this.tvMessage = tvMessage;
    this.tvNetworkRx = tvNetworkRx;
    this.tvNetworkTx = tvNetworkTx;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with a null parent means the root's layout_ attributes from XML are not turned into
   * LayoutParams.
   */
  @NonNull
  public static ListitemCardHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemCardHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams for the parent's
    // type while leaving the view detached; attaching happens by hand below.
    View root = inflater.inflate(R.layout.listitem_card_history, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing child throws only once the root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static ListitemCardHistoryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and falling through
    // to the error path, so the first absent id in this order is reported. If cvHistory and
    // tvNetworkTx were both missing, the error names cvHistory.
    missingId: {
      id = R.id.cvHistory;
      // findViewById searches rootView and its descendants, and the typed assignment adds a cast,
      // so a view with this id but another type throws ClassCastException before the null check.
      CardView cvHistory = rootView.findViewById(R.id.cvHistory);
      if (cvHistory == null) {
        break missingId;
      }

      id = R.id.icDistance;
      ImageView icDistance = rootView.findViewById(R.id.icDistance);
      if (icDistance == null) {
        break missingId;
      }

      id = R.id.icDriveTime;
      ImageView icDriveTime = rootView.findViewById(R.id.icDriveTime);
      if (icDriveTime == null) {
        break missingId;
      }

      id = R.id.icFullRoute;
      ImageView icFullRoute = rootView.findViewById(R.id.icFullRoute);
      if (icFullRoute == null) {
        break missingId;
      }

      id = R.id.icHistoryView;
      ImageView icHistoryView = rootView.findViewById(R.id.icHistoryView);
      if (icHistoryView == null) {
        break missingId;
      }

      id = R.id.icParkedPhoto;
      ImageView icParkedPhoto = rootView.findViewById(R.id.icParkedPhoto);
      if (icParkedPhoto == null) {
        break missingId;
      }

      id = R.id.icParkedPlace;
      ImageView icParkedPlace = rootView.findViewById(R.id.icParkedPlace);
      if (icParkedPlace == null) {
        break missingId;
      }

      id = R.id.ivConnect;
      ImageView ivConnect = rootView.findViewById(R.id.ivConnect);
      if (ivConnect == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageButton ivDelete = rootView.findViewById(R.id.ivDelete);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivRxLabel;
      ImageView ivRxLabel = rootView.findViewById(R.id.ivRxLabel);
      if (ivRxLabel == null) {
        break missingId;
      }

      id = R.id.ivTxLabel;
      ImageView ivTxLabel = rootView.findViewById(R.id.ivTxLabel);
      if (ivTxLabel == null) {
        break missingId;
      }

      id = R.id.lvLineBottom;
      LinearLayout lvLineBottom = rootView.findViewById(R.id.lvLineBottom);
      if (lvLineBottom == null) {
        break missingId;
      }

      id = R.id.lvLineTop;
      LinearLayout lvLineTop = rootView.findViewById(R.id.lvLineTop);
      if (lvLineTop == null) {
        break missingId;
      }

      id = R.id.lvParkedLayer;
      LinearLayout lvParkedLayer = rootView.findViewById(R.id.lvParkedLayer);
      if (lvParkedLayer == null) {
        break missingId;
      }

      id = R.id.lvParkedLayerKm;
      LinearLayout lvParkedLayerKm = rootView.findViewById(R.id.lvParkedLayerKm);
      if (lvParkedLayerKm == null) {
        break missingId;
      }

      id = R.id.lvSpacer;
      LinearLayout lvSpacer = rootView.findViewById(R.id.lvSpacer);
      if (lvSpacer == null) {
        break missingId;
      }

      id = R.id.lvTopLabel;
      LinearLayout lvTopLabel = rootView.findViewById(R.id.lvTopLabel);
      if (lvTopLabel == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(R.id.tvDate);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      TextView tvDistance = rootView.findViewById(R.id.tvDistance);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvDriveTime;
      TextView tvDriveTime = rootView.findViewById(R.id.tvDriveTime);
      if (tvDriveTime == null) {
        break missingId;
      }

      id = R.id.tvHDate;
      TextView tvHDate = rootView.findViewById(R.id.tvHDate);
      if (tvHDate == null) {
        break missingId;
      }

      id = R.id.tvHTime;
      TextView tvHTime = rootView.findViewById(R.id.tvHTime);
      if (tvHTime == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = rootView.findViewById(R.id.tvMessage);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvNetworkRx;
      TextView tvNetworkRx = rootView.findViewById(R.id.tvNetworkRx);
      if (tvNetworkRx == null) {
        break missingId;
      }

      id = R.id.tvNetworkTx;
      TextView tvNetworkTx = rootView.findViewById(R.id.tvNetworkTx);
      if (tvNetworkTx == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; every child is known to be
      // non-null here.
      return new ListitemCardHistoryBinding((LinearLayout) rootView, cvHistory, icDistance,
          icDriveTime, icFullRoute, icHistoryView, icParkedPhoto, icParkedPlace, ivConnect, ivDelete,
          ivRxLabel, ivTxLabel, lvLineBottom, lvLineTop, lvParkedLayer, lvParkedLayerKm, lvSpacer,
          lvTopLabel, tvDate, tvDistance, tvDriveTime, tvHDate, tvHTime, tvMessage, tvNetworkRx,
          tvNetworkTx);
    }
    // Reached only through a break. getResourceName turns the numeric id into a name of the form
    // package:id/entry, and throws Resources.NotFoundException if these resources do not know the
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
