/*
 * Binds the tabitem_history layout to typed fields: a LinearLayout root holding a reset button, a
 * RecyclerView, a SwipeRefreshLayout and two text views. inflate creates the hierarchy and hands
 * it to bind. bind looks up each child by ID in a fixed order and either builds the binding with
 * all five found or throws, naming the first one missing. Fields are final and set once in the
 * private constructor.
 */
package com.calrodor.wifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.calrodor.wifi.R;

public final class TabitemHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnHistoryReset;

  @NonNull
  public final RecyclerView rcvHistory;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @NonNull
  public final TextView tvNoHistory;

  @NonNull
  public final TextView tvStep;

  private TabitemHistoryBinding(@NonNull LinearLayout rootView, @NonNull Button btnHistoryReset,
      @NonNull RecyclerView rcvHistory, @NonNull SwipeRefreshLayout swipeLayout,
      @NonNull TextView tvNoHistory, @NonNull TextView tvStep) {
    this.rootView = rootView;
    this.btnHistoryReset = btnHistoryReset;
    this.rcvHistory = rcvHistory;
    this.swipeLayout = swipeLayout;
    this.tvNoHistory = tvNoHistory;
    this.tvStep = tvStep;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabitemHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabitemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout parameters; attaching is done explicitly, so a
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.tabitem_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabitemHistoryBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after a break it still holds the ID whose
    // lookup returned null.
    int id;
    missingId: {
      id = R.id.btnHistoryReset;
      Button btnHistoryReset = rootView.findViewById(id);
      if (btnHistoryReset == null) {
        break missingId;
      }

      id = R.id.rcvHistory;
      RecyclerView rcvHistory = rootView.findViewById(id);
      if (rcvHistory == null) {
        break missingId;
      }

      id = R.id.swipe_layout;
      SwipeRefreshLayout swipeLayout = rootView.findViewById(id);
      if (swipeLayout == null) {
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

      // Reached only when all five lookups succeed; the root cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new TabitemHistoryBinding((LinearLayout) rootView, btnHistoryReset, rcvHistory,
          swipeLayout, tvNoHistory, tvStep);
    }
    // Example: if btnHistoryReset and rcvHistory are found but swipe_layout is not, id equals
    // R.id.swipe_layout and the message ends with that resource name in package:id/swipe_layout
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
