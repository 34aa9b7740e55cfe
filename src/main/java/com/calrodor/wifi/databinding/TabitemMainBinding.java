/*
 * Binds the tabitem_main layout, a LinearLayout root, to 33 typed public fields: a ScrollView,
 * four RelativeLayouts, two LinearLayouts, ten ImageViews, one ImageButton and fifteen TextViews.
 * inflate creates the hierarchy and hands the root to bind, which resolves the 33 child IDs in a
 * fixed order and stops at the first one that returns null. If all are found, the private
 * constructor stores them. Otherwise the ID being searched when the lookup failed is turned into
 * its resource name and thrown inside a NullPointerException. Callers therefore get either a fully
 * populated binding or an exception, never a partial one.
 */
package com.calrodor.wifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calrodor.wifi.R;

public final class TabitemMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All 33 view fields are public and final: set once by the constructor from bind's lookups and
   * non-null afterwards, so code using them needs no null checks.
   */
  @NonNull
  public final ImageView ivAllStat;

  @NonNull
  public final ImageButton ivPmode;

  @NonNull
  public final ImageView ivRxLabel;

  @NonNull
  public final ImageView ivStatusAppRun;

  @NonNull
  public final ImageView ivStatusBattery;

  @NonNull
  public final ImageView ivStatusBluetooth;

  @NonNull
  public final ImageView ivStatusCar;

  @NonNull
  public final ImageView ivStatusCelullar;

  @NonNull
  public final ImageView ivStatusDevices;

  @NonNull
  public final ImageView ivStatusHotsPot;

  @NonNull
  public final ImageView ivTxLabel;

  @NonNull
  public final LinearLayout llStDevice;

  @NonNull
  public final RelativeLayout rlAllStatBG;

  @NonNull
  public final RelativeLayout rlRx;

  @NonNull
  public final RelativeLayout rlStatusNetwork;

  @NonNull
  public final RelativeLayout rlTx;

  @NonNull
  public final ScrollView scrollMain;

  @NonNull
  public final LinearLayout tab1;

  @NonNull
  public final TextView tvAllStat;

  @NonNull
  public final TextView tvAppRun;

  @NonNull
  public final TextView tvBTName;

  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final TextView tvCarName;

  @NonNull
  public final TextView tvCelullar;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDevices;

  @NonNull
  public final TextView tvPmode;

  @NonNull
  public final TextView tvSSID;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView txtNetworkBytes;

  @NonNull
  public final TextView txtNetworkBytesRx;

  @NonNull
  public final TextView txtNetworkBytesTx;

  @NonNull
  public final TextView txtNetworkTime;

  /**
   * Constructor parameters and the argument list in bind are positional and share the same order.
   * Many neighbours have identical types, such as the run of TextViews, so a shifted argument
   * would still compile and bind the wrong view to a field.
   */
  private TabitemMainBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAllStat,
      @NonNull ImageButton ivPmode, @NonNull ImageView ivRxLabel,
      @NonNull ImageView ivStatusAppRun, @NonNull ImageView ivStatusBattery,
      @NonNull ImageView ivStatusBluetooth, @NonNull ImageView ivStatusCar,
      @NonNull ImageView ivStatusCelullar, @NonNull ImageView ivStatusDevices,
      @NonNull ImageView ivStatusHotsPot, @NonNull ImageView ivTxLabel,
      @NonNull LinearLayout llStDevice, @NonNull RelativeLayout rlAllStatBG,
      @NonNull RelativeLayout rlRx, @NonNull RelativeLayout rlStatusNetwork,
      @NonNull RelativeLayout rlTx, @NonNull ScrollView scrollMain, @NonNull LinearLayout tab1,
      @NonNull TextView tvAllStat, @NonNull TextView tvAppRun, @NonNull TextView tvBTName,
      @NonNull TextView tvBattery, @NonNull TextView tvCarName, @NonNull TextView tvCelullar,
      @NonNull TextView tvDate, @NonNull TextView tvDevices, @NonNull TextView tvPmode,
      @NonNull TextView tvSSID, @NonNull TextView tvTime, @NonNull TextView txtNetworkBytes,
      @NonNull TextView txtNetworkBytesRx, @NonNull TextView txtNetworkBytesTx,
      @NonNull TextView txtNetworkTime) {
    // Only stores references and changes no view state, so building the binding has no visible
    // effect on the hierarchy.
    this.rootView = rootView;
    this.ivAllStat = ivAllStat;
    this.ivPmode = ivPmode;
    this.ivRxLabel = ivRxLabel;
    this.ivStatusAppRun = ivStatusAppRun;
    this.ivStatusBattery = ivStatusBattery;
    this.ivStatusBluetooth = ivStatusBluetooth;
    this.ivStatusCar = ivStatusCar;
    this.ivStatusCelullar = ivStatusCelullar;
    this.ivStatusDevices = ivStatusDevices;
    this.ivStatusHotsPot = ivStatusHotsPot;
    this.ivTxLabel = ivTxLabel;
    this.llStDevice = llStDevice;
    this.rlAllStatBG = rlAllStatBG;
    this.rlRx = rlRx;
    this.rlStatusNetwork = rlStatusNetwork;
    this.rlTx = rlTx;
    this.scrollMain = scrollMain;
    this.tab1 = tab1;
    this.tvAllStat = tvAllStat;
    this.tvAppRun = tvAppRun;
    this.tvBTName = tvBTName;
    this.tvBattery = tvBattery;
    this.tvCarName = tvCarName;
    this.tvCelullar = tvCelullar;
    this.tvDate = tvDate;
    this.tvDevices = tvDevices;
    this.tvPmode = tvPmode;
    this.tvSSID = tvSSID;
    this.tvTime = tvTime;
    this.txtNetworkBytes = txtNetworkBytes;
    this.txtNetworkBytesRx = txtNetworkBytesRx;
    this.txtNetworkBytesTx = txtNetworkBytesTx;
    this.txtNetworkTime = txtNetworkTime;
  }

  /**
   * Returns the same root bind received, typed as LinearLayout, so callers can add or return it
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabitemMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes get no parent-based LayoutParams and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabitemMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout parameters during inflation; attaching is done by the
    // explicit addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.tabitem_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabitemMainBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so the error path after a break can still read the
    // ID whose lookup failed.
    int id;
    missingId: {
      // Lookups run in the same order as the fields. The first null breaks out of the labeled
      // block, so views after it are not searched and only one missing ID is reported even if
      // several are absent.
      id = R.id.ivAllStat;
      ImageView ivAllStat = rootView.findViewById(id);
      if (ivAllStat == null) {
        break missingId;
      }

      // findViewById's result is cast to the declared variable type, so a layout view of a
      // different class under this ID fails with ClassCastException here rather than yielding
      // null.
      id = R.id.ivPmode;
      ImageButton ivPmode = rootView.findViewById(id);
      if (ivPmode == null) {
        break missingId;
      }

      id = R.id.ivRxLabel;
      ImageView ivRxLabel = rootView.findViewById(id);
      if (ivRxLabel == null) {
        break missingId;
      }

      id = R.id.ivStatusAppRun;
      ImageView ivStatusAppRun = rootView.findViewById(id);
      if (ivStatusAppRun == null) {
        break missingId;
      }

      id = R.id.ivStatusBattery;
      ImageView ivStatusBattery = rootView.findViewById(id);
      if (ivStatusBattery == null) {
        break missingId;
      }

      id = R.id.ivStatusBluetooth;
      ImageView ivStatusBluetooth = rootView.findViewById(id);
      if (ivStatusBluetooth == null) {
        break missingId;
      }

      id = R.id.ivStatusCar;
      ImageView ivStatusCar = rootView.findViewById(id);
      if (ivStatusCar == null) {
        break missingId;
      }

      id = R.id.ivStatusCelullar;
      ImageView ivStatusCelullar = rootView.findViewById(id);
      if (ivStatusCelullar == null) {
        break missingId;
      }

      id = R.id.ivStatusDevices;
      ImageView ivStatusDevices = rootView.findViewById(id);
      if (ivStatusDevices == null) {
        break missingId;
      }

      id = R.id.ivStatusHotsPot;
      ImageView ivStatusHotsPot = rootView.findViewById(id);
      if (ivStatusHotsPot == null) {
        break missingId;
      }

      id = R.id.ivTxLabel;
      ImageView ivTxLabel = rootView.findViewById(id);
      if (ivTxLabel == null) {
        break missingId;
      }

      id = R.id.llStDevice;
      LinearLayout llStDevice = rootView.findViewById(id);
      if (llStDevice == null) {
        break missingId;
      }

      id = R.id.rlAllStatBG;
      RelativeLayout rlAllStatBG = rootView.findViewById(id);
      if (rlAllStatBG == null) {
        break missingId;
      }

      id = R.id.rlRx;
      RelativeLayout rlRx = rootView.findViewById(id);
      if (rlRx == null) {
        break missingId;
      }

      id = R.id.rlStatusNetwork;
      RelativeLayout rlStatusNetwork = rootView.findViewById(id);
      if (rlStatusNetwork == null) {
        break missingId;
      }

      id = R.id.rlTx;
      RelativeLayout rlTx = rootView.findViewById(id);
      if (rlTx == null) {
        break missingId;
      }

      id = R.id.scrollMain;
      ScrollView scrollMain = rootView.findViewById(id);
      if (scrollMain == null) {
        break missingId;
      }

      // findViewById also matches the view it is called on, so tab1 may be rootView itself if the
      // root carries this ID.
      id = R.id.tab1;
      LinearLayout tab1 = rootView.findViewById(id);
      if (tab1 == null) {
        break missingId;
      }

      id = R.id.tvAllStat;
      TextView tvAllStat = rootView.findViewById(id);
      if (tvAllStat == null) {
        break missingId;
      }

      id = R.id.tvAppRun;
      TextView tvAppRun = rootView.findViewById(id);
      if (tvAppRun == null) {
        break missingId;
      }

      id = R.id.tvBTName;
      TextView tvBTName = rootView.findViewById(id);
      if (tvBTName == null) {
        break missingId;
      }

      id = R.id.tvBattery;
      TextView tvBattery = rootView.findViewById(id);
      if (tvBattery == null) {
        break missingId;
      }

      id = R.id.tvCarName;
      TextView tvCarName = rootView.findViewById(id);
      if (tvCarName == null) {
        break missingId;
      }

      id = R.id.tvCelullar;
      TextView tvCelullar = rootView.findViewById(id);
      if (tvCelullar == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDevices;
      TextView tvDevices = rootView.findViewById(id);
      if (tvDevices == null) {
        break missingId;
      }

      id = R.id.tvPmode;
      TextView tvPmode = rootView.findViewById(id);
      if (tvPmode == null) {
        break missingId;
      }

      id = R.id.tvSSID;
      TextView tvSSID = rootView.findViewById(id);
      if (tvSSID == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.txtNetworkBytes;
      TextView txtNetworkBytes = rootView.findViewById(id);
      if (txtNetworkBytes == null) {
        break missingId;
      }

      id = R.id.txtNetworkBytesRx;
      TextView txtNetworkBytesRx = rootView.findViewById(id);
      if (txtNetworkBytesRx == null) {
        break missingId;
      }

      id = R.id.txtNetworkBytesTx;
      TextView txtNetworkBytesTx = rootView.findViewById(id);
      if (txtNetworkBytesTx == null) {
        break missingId;
      }

      id = R.id.txtNetworkTime;
      TextView txtNetworkTime = rootView.findViewById(id);
      if (txtNetworkTime == null) {
        break missingId;
      }

      // Reached only after all 33 lookups succeed. The LinearLayout cast on the root throws
      // ClassCastException if the layout root is another type, even though every child was found.
      return new TabitemMainBinding((LinearLayout) rootView, ivAllStat, ivPmode, ivRxLabel,
          ivStatusAppRun, ivStatusBattery, ivStatusBluetooth, ivStatusCar, ivStatusCelullar,
          ivStatusDevices, ivStatusHotsPot, ivTxLabel, llStDevice, rlAllStatBG, rlRx,
          rlStatusNetwork, rlTx, scrollMain, tab1, tvAllStat, tvAppRun, tvBTName, tvBattery,
          tvCarName, tvCelullar, tvDate, tvDevices, tvPmode, tvSSID, tvTime, txtNetworkBytes,
          txtNetworkBytesRx, txtNetworkBytesTx, txtNetworkTime);
    }
    // For example, if every view through rlTx is found but scrollMain is missing, id still equals
    // R.id.scrollMain and the message is the fixed prefix plus its resource name in
    // package:id/scrollMain form. getResourceName throws Resources.NotFoundException instead if id
    // is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
