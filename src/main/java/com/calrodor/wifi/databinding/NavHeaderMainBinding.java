/*
 * Binds the navigation header layout, whose one required child is the txt_header_name text view.
 * inflate loads nav_header_main and calls bind. With only one lookup, bind needs no labeled block
 * and reports the missing id directly.
 */
package com.calrodor.wifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calrodor.wifi.R;

public final class NavHeaderMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtHeaderName;

  /**
   * Private; bind is the only caller.
   */
  private NavHeaderMainBinding(@NonNull LinearLayout rootView, @NonNull TextView txtHeaderName) {
    this.rootView = rootView;
    this.txtHeaderName = txtHeaderName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for LayoutParams; attaching below needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.nav_header_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderMainBinding bind(@NonNull View rootView) {
    TextView txtHeaderName = rootView.findViewById(R.id.txt_header_name);
    // The id is named straight from R.id.txt_header_name, since no other lookup can have failed.
    if (txtHeaderName == null) {
      String missingId = rootView.getResources().getResourceName(R.id.txt_header_name);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The header's root must be a LinearLayout, or this cast throws ClassCastException.
    return new NavHeaderMainBinding((LinearLayout) rootView, txtHeaderName);
  }
}
