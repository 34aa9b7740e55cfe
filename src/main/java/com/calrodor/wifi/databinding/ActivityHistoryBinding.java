/*
 * Exposes the activity_history layout as typed fields: a reset button, a list view and two text
 * views. Callers inflate or bind an existing root. bind validates each required id in turn and
 * either returns a fully populated binding or throws naming the first missing view.
 */
package com.calrodor.wifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calrodor.wifi.R;

/**
 * Every field is final and non-null once construction succeeds.
 */
public final class ActivityHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnHistoryReset;

  /**
   * A ListView is bound only as a reference; no adapter is set here, so filling the list is left
   * to the caller.
   */
  @NonNull
  public final ListView lvHistory;

  @NonNull
  public final TextView tvNoHistory;

  @NonNull
  public final TextView tvStep;

  /**
   * Reachable only through bind, which supplies views already checked for null.
   */
  private ActivityHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnHistoryReset, @NonNull ListView lvHistory, @NonNull TextView tvNoHistory,
      @NonNull TextView tvStep) {
    this.rootView = rootView;
    this.btnHistoryReset = btnHistoryReset;
    this.lvHistory = lvHistory;
    this.tvNoHistory = tvNoHistory;
    this.tvStep = tvStep;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root's layout params come from the parent; attachment, if
    // requested, is done just after.
    View root = inflater.inflate(R.layout.activity_history, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true, otherwise this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any break skips construction and lands at the error path with id still set to
    // the failed lookup.
    missingId: {
      id = R.id.btnHistoryReset;
      Button btnHistoryReset = rootView.findViewById(id);
      if (btnHistoryReset == null) {
        break missingId;
      }

      id = R.id.lvHistory;
      // Generic findViewById infers ListView from the variable; a different view class under this
      // id throws ClassCastException.
      ListView lvHistory = rootView.findViewById(id);
      if (lvHistory == null) {
        break missingId;
      }

      id = R.id.tvNoHistory;
      TextView tvNoHistory = rootView.findViewById(id);
      if (tvNoHistory == null) {
        break missingId;
      }

      id = R.id.tvStep;
      TextView tvStep = rootView.findViewById(id);
      if (tvStep == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new ActivityHistoryBinding((RelativeLayout) rootView, btnHistoryReset, lvHistory,
          tvNoHistory, tvStep);
    }
    // Only the first missing view is reported, because the checks stop at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
