/*
 * Binds the activity_network_history layout: a RelativeLayout root holding a reset button, a
 * CombinedChart, a ListView and a text view named tvNoHistory. inflate builds the tree and passes
 * it to bind. bind checks the four ids in order and throws a NullPointerException naming the first
 * one not found. Otherwise it returns an instance whose public fields hold all four views.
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
import com.github.mikephil.charting.charts.CombinedChart;

public final class ActivityNetworkHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnHistoryReset;

  @NonNull
  public final CombinedChart chart;

  @NonNull
  public final ListView lvHistory;

  @NonNull
  public final TextView tvNoHistory;

  private ActivityNetworkHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnHistoryReset, @NonNull CombinedChart chart, @NonNull ListView lvHistory,
      @NonNull TextView tvNoHistory) {
    this.rootView = rootView;
    this.btnHistoryReset = btnHistoryReset;
    this.chart = chart;
    this.lvHistory = lvHistory;
    this.tvNoHistory = tvNoHistory;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNetworkHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNetworkHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; when attachToParent is true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.activity_network_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNetworkHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnHistoryReset;
      Button btnHistoryReset = rootView.findViewById(id);
      if (btnHistoryReset == null) {
        break missingId;
      }

      id = R.id.chart;
      // The assignment to CombinedChart casts the found view, so a view with the id chart but of
      // another class throws ClassCastException instead of the missing-view exception.
      CombinedChart chart = rootView.findViewById(id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.lvHistory;
      ListView lvHistory = rootView.findViewById(id);
      if (lvHistory == null) {
        break missingId;
      }

      id = R.id.tvNoHistory;
      TextView tvNoHistory = rootView.findViewById(id);
      if (tvNoHistory == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout only after all four lookups pass.
      return new ActivityNetworkHistoryBinding((RelativeLayout) rootView, btnHistoryReset, chart,
          lvHistory, tvNoHistory);
    }
    // Example: if btnHistoryReset and chart exist but lvHistory does not, id is R.id.lvHistory
    // here and the message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
