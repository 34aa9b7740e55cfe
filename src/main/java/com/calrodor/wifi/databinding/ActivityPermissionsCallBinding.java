/*
 * Binds the permissions-call layout, a RelativeLayout root with one TextView and one ImageView, to
 * typed fields. inflate builds the view tree and hands it to bind. bind looks up forSamsung, then
 * logo, and either returns a new binding or throws naming the first id not found.
 */
package com.calrodor.wifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calrodor.wifi.R;

public final class ActivityPermissionsCallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView forSamsung;

  @NonNull
  public final ImageView logo;

  private ActivityPermissionsCallBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView forSamsung, @NonNull ImageView logo) {
    this.rootView = rootView;
    this.forSamsung = forSamsung;
    this.logo = logo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionsCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root carries no container layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionsCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is supplied only for layout parameters. Attaching is done by addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_permissions_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionsCallBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.forSamsung;
      // findViewById searches rootView and all its descendants; a null result means the id is not
      // in this tree.
      TextView forSamsung = rootView.findViewById(id);
      if (forSamsung == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      return new ActivityPermissionsCallBinding((RelativeLayout) rootView, forSamsung, logo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
