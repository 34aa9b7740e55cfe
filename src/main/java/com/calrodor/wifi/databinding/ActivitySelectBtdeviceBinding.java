/*
 * Wraps the Bluetooth device selection layout as final fields: a RelativeLayout root with two
 * buttons, a LinearLayout, a ListView, a Switch and four TextViews. inflate builds the tree from
 * the layout resource and hands it to bind, the only place an instance is made. bind checks all
 * nine ids in order and throws at the first one not found. No field of a returned binding is ever
 * null.
 */
package com.calrodor.wifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calrodor.wifi.R;

public final class ActivitySelectBtdeviceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnBTDeviceOK;

  @NonNull
  public final Button btnOreoSetting;

  @NonNull
  public final LinearLayout llOreoSetting;

  @NonNull
  public final ListView lvBTDevices;

  @NonNull
  public final Switch swBluetooth;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tvBTMessage;

  @NonNull
  public final TextView tvBTStatus;

  @NonNull
  public final TextView tvStep;

  private ActivitySelectBtdeviceBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnBTDeviceOK, @NonNull Button btnOreoSetting,
      @NonNull LinearLayout llOreoSetting, @NonNull ListView lvBTDevices,
      @NonNull Switch swBluetooth, @NonNull TextView textView2, @NonNull TextView tvBTMessage,
      @NonNull TextView tvBTStatus, @NonNull TextView tvStep) {
    this.rootView = rootView;
    this.btnBTDeviceOK = btnBTDeviceOK;
    this.btnOreoSetting = btnOreoSetting;
    this.llOreoSetting = llOreoSetting;
    this.lvBTDevices = lvBTDevices;
    this.swBluetooth = swBluetooth;
    this.textView2 = textView2;
    this.tvBTMessage = tvBTMessage;
    this.tvBTStatus = tvBTStatus;
    this.tvStep = tvStep;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectBtdeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater creates no layout parameters for the root, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectBtdeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching here is avoided so that the returned view is the layout root, which bind needs.
    // addView below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_select_btdevice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectBtdeviceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the current lookup, and on a break the throw names that id. For example, if
    // swBluetooth is missing, the message names R.id.swBluetooth and the four views already found
    // are discarded.
    missingId: {
      id = R.id.btnBTDeviceOK;
      Button btnBTDeviceOK = rootView.findViewById(id);
      if (btnBTDeviceOK == null) {
        break missingId;
      }

      id = R.id.btnOreoSetting;
      Button btnOreoSetting = rootView.findViewById(id);
      if (btnOreoSetting == null) {
        break missingId;
      }

      id = R.id.llOreoSetting;
      LinearLayout llOreoSetting = rootView.findViewById(id);
      if (llOreoSetting == null) {
        break missingId;
      }

      // The id lv_BTDevices maps to the field lvBTDevices.
      id = R.id.lv_BTDevices;
      ListView lvBTDevices = rootView.findViewById(id);
      if (lvBTDevices == null) {
        break missingId;
      }

      id = R.id.swBluetooth;
      // findViewById's generic result is cast to Switch at this assignment. A view of another
      // class under this id throws ClassCastException rather than breaking out.
      Switch swBluetooth = rootView.findViewById(id);
      if (swBluetooth == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.tvBTMessage;
      TextView tvBTMessage = rootView.findViewById(id);
      if (tvBTMessage == null) {
        break missingId;
      }

      id = R.id.tvBTStatus;
      TextView tvBTStatus = rootView.findViewById(id);
      if (tvBTStatus == null) {
        break missingId;
      }

      id = R.id.tvStep;
      TextView tvStep = rootView.findViewById(id);
      if (tvStep == null) {
        break missingId;
      }

      return new ActivitySelectBtdeviceBinding((RelativeLayout) rootView, btnBTDeviceOK,
          btnOreoSetting, llOreoSetting, lvBTDevices, swBluetooth, textView2, tvBTMessage,
          tvBTStatus, tvStep);
    }
    // The resource name replaces the bare integer id in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
