/*
 * Holds typed references to the four buttons of the permission layout under a LinearLayout root.
 * Both inflate overloads inflate the layout and pass the result to bind. bind finds each button by
 * id and is the only place an instance is built. A missing button makes bind throw, so any
 * instance holds four non-null views.
 */
package com.calrodor.wifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calrodor.wifi.R;

public final class ActivityPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBlueTooth;

  @NonNull
  public final Button btnLocation;

  @NonNull
  public final Button btnPhoneStat;

  @NonNull
  public final Button btnWrite;

  private ActivityPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnBlueTooth, @NonNull Button btnLocation, @NonNull Button btnPhoneStat,
      @NonNull Button btnWrite) {
    this.rootView = rootView;
    this.btnBlueTooth = btnBlueTooth;
    this.btnLocation = btnLocation;
    this.btnPhoneStat = btnPhoneStat;
    this.btnWrite = btnWrite;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here so the inflater only takes layout parameters from
    // parent. The add below runs only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id keeps the last id tried, so a break leaves it at the missing view: if btnLocation is
    // absent, the message names R.id.btnLocation.
    missingId: {
      id = R.id.btnBlueTooth;
      Button btnBlueTooth = rootView.findViewById(id);
      if (btnBlueTooth == null) {
        break missingId;
      }

      id = R.id.btnLocation;
      Button btnLocation = rootView.findViewById(id);
      if (btnLocation == null) {
        break missingId;
      }

      id = R.id.btnPhoneStat;
      Button btnPhoneStat = rootView.findViewById(id);
      if (btnPhoneStat == null) {
        break missingId;
      }

      id = R.id.btnWrite;
      Button btnWrite = rootView.findViewById(id);
      if (btnWrite == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new ActivityPermissionBinding((LinearLayout) rootView, btnBlueTooth, btnLocation,
          btnPhoneStat, btnWrite);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
