/*
 * Holds typed references to the views of the activity_battery layout. inflate builds the layout
 * and passes its root to bind. bind looks up each required view by id and throws with that id's
 * resource name if one is absent, so every public field of a returned binding is non-null.
 */
package com.calrodor.wifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calrodor.wifi.R;

public final class ActivityBatteryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSession;

  @NonNull
  public final ImageView ivWarning;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvText1;

  /**
   * Private, so bind is the only way to get an instance and its null checks always run first.
   */
  private ActivityBatteryBinding(@NonNull LinearLayout rootView, @NonNull Button btnSession,
      @NonNull ImageView ivWarning, @NonNull TextView tvMessage, @NonNull TextView tvText1) {
    this.rootView = rootView;
    this.btnSession = btnSession;
    this.ivWarning = ivWarning;
    this.tvMessage = tvMessage;
    this.tvText1 = tvText1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBatteryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBatteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout params only; the root is
    // added by hand afterwards. A true flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_battery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBatteryBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so breaking out leaves id naming the first view
    // that was not found; later views are not checked.
    missingId: {
      id = R.id.btnSession;
      // The declared variable type decides findViewById's return type; a view with this id but of
      // another class throws ClassCastException here.
      Button btnSession = rootView.findViewById(id);
      if (btnSession == null) {
        break missingId;
      }

      id = R.id.ivWarning;
      ImageView ivWarning = rootView.findViewById(id);
      if (ivWarning == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvText1;
      TextView tvText1 = rootView.findViewById(id);
      if (tvText1 == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityBatteryBinding((LinearLayout) rootView, btnSession, ivWarning, tvMessage,
          tvText1);
    }
    // getResourceName turns the numeric id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
