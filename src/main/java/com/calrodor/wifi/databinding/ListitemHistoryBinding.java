/*
 * Binds one history list item, made of an icon and two text views, after checking that each
 * exists. Both inflate methods load listitem_history and end in bind. bind looks up ivConnect,
 * tvDate and tvMessage in turn, and a failed lookup jumps to an exception naming that id.
 */
package com.calrodor.wifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calrodor.wifi.R;

public final class ListitemHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivConnect;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvMessage;

  private ListitemHistoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivConnect,
      @NonNull TextView tvDate, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.ivConnect = ivConnect;
    this.tvDate = tvDate;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means the root's layout_ attributes are not applied as LayoutParams.
   */
  @NonNull
  public static ListitemHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is created detached; parent, when given, only shapes its LayoutParams.
    View root = inflater.inflate(R.layout.listitem_history, parent, false);
    // Here parent must be non-null, as addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemHistoryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error
    int id;
    // The labeled block gives one shared error path: any break lands after it, with id still
    // holding the failed lookup.
    missingId: {
      id = R.id.ivConnect;
      ImageView ivConnect = rootView.findViewById(R.id.ivConnect);
      if (ivConnect == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(R.id.tvDate);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = rootView.findViewById(R.id.tvMessage);
      if (tvMessage == null) {
        break missingId;
      }

      // Requires a LinearLayout root; a different root type throws ClassCastException here, not
      // the missing-view error.
      return new ListitemHistoryBinding((LinearLayout) rootView, ivConnect, tvDate, tvMessage);
    }
    // getResourceName can itself throw Resources.NotFoundException if the id is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
