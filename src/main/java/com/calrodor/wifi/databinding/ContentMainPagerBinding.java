/*
 * Binds the content_main_pager layout: a LinearLayout root that holds a LinearLayout named
 * lvAdViewContainer, a TabLayout and a ViewPager. contentMain and the private root are the same
 * view, taken from the root itself rather than by lookup. inflate creates the tree and hands it to
 * bind, which needs the three children and throws, naming the first one that is absent.
 */
package com.calrodor.wifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.calrodor.wifi.R;
import com.google.android.material.tabs.TabLayout;

public final class ContentMainPagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentMain;

  @NonNull
  public final LinearLayout lvAdViewContainer;

  @NonNull
  public final TabLayout tlTab;

  @NonNull
  public final ViewPager vpPager;

  private ContentMainPagerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentMain, @NonNull LinearLayout lvAdViewContainer,
      @NonNull TabLayout tlTab, @NonNull ViewPager vpPager) {
    this.rootView = rootView;
    this.contentMain = contentMain;
    this.lvAdViewContainer = lvAdViewContainer;
    this.tlTab = tlTab;
    this.vpPager = vpPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMainPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMainPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_main_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMainPagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast and used as contentMain before any lookup, so it has no null check, and a
      // wrong root type throws ClassCastException first.
      LinearLayout contentMain = (LinearLayout) rootView;

      id = R.id.lvAdViewContainer;
      LinearLayout lvAdViewContainer = rootView.findViewById(id);
      if (lvAdViewContainer == null) {
        break missingId;
      }

      // Checks run lvAdViewContainer, tlTab, vpPager. If tlTab and vpPager are both absent, for
      // example, the message names only tlTab.
      id = R.id.tlTab;
      TabLayout tlTab = rootView.findViewById(id);
      if (tlTab == null) {
        break missingId;
      }

      id = R.id.vpPager;
      ViewPager vpPager = rootView.findViewById(id);
      if (vpPager == null) {
        break missingId;
      }

      // The root is passed twice, once as the binding root and once as contentMain.
      return new ContentMainPagerBinding((LinearLayout) rootView, contentMain, lvAdViewContainer,
          tlTab, vpPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
