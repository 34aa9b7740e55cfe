/*
 * Connects the history fragment's list, empty-list guide, step title and refresh layout to their
 * views inside the given root view, and sets them to null on unbind. Only the two-argument
 * constructor exists. It takes the view passed to ButterKnife.bind(this, view), because a fragment
 * has no window of its own to search.
 */
package com.calrodor.wifi;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TabFragmentHistory_ViewBinding implements Unbinder {
  private TabFragmentHistory target;

  public TabFragmentHistory_ViewBinding(TabFragmentHistory target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcvHistory, "field 'mRecyclerView'", RecyclerView.class);
    target.tvGuide = Utils.findRequiredViewAsType(source, R.id.tvNoHistory, "field 'tvGuide'", TextView.class);
    target.tvStep = Utils.findRequiredViewAsType(source, R.id.tvStep, "field 'tvStep'", TextView.class);
    target.swiper = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swiper'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TabFragmentHistory target = this.target;
    // A second unbind throws, since target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tvGuide = null;
    target.tvStep = null;
    target.swiper = null;
  }
}
