/*
 * Binds the custom_notification layout to fields for an ImageView, four TextViews and two
 * LinearLayouts. The root LinearLayout is exposed as llCustomBackground without a lookup, while
 * the other six children are found with findViewById in declaration order. A missing child stops
 * bind and raises a NullPointerException with that child's resource name, so only a complete set
 * produces an instance. Both inflate methods lead into bind, so the checks are the same however
 * the tree was obtained.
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

public final class CustomNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCustomNoti;

  @NonNull
  public final LinearLayout llCustomBackground;

  @NonNull
  public final LinearLayout lvTopContent;

  @NonNull
  public final TextView tvCustomNotiContents;

  @NonNull
  public final TextView tvCustomNotiContentsMore;

  @NonNull
  public final TextView tvCustomNotiSSID;

  @NonNull
  public final TextView tvCustomNotiTitle;

  private CustomNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCustomNoti, @NonNull LinearLayout llCustomBackground,
      @NonNull LinearLayout lvTopContent, @NonNull TextView tvCustomNotiContents,
      @NonNull TextView tvCustomNotiContentsMore, @NonNull TextView tvCustomNotiSSID,
      @NonNull TextView tvCustomNotiTitle) {
    this.rootView = rootView;
    this.ivCustomNoti = ivCustomNoti;
    this.llCustomBackground = llCustomBackground;
    this.lvTopContent = lvTopContent;
    this.tvCustomNotiContents = tvCustomNotiContents;
    this.tvCustomNotiContentsMore = tvCustomNotiContentsMore;
    this.tvCustomNotiSSID = tvCustomNotiSSID;
    this.tvCustomNotiTitle = tvCustomNotiTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params; attachToRoot stays false so the returned View is the
    // layout's root, which is what bind expects.
    View root = inflater.inflate(R.layout.custom_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomNotificationBinding bind(@NonNull View rootView) {
    int id;
    // id records the most recent lookup target, so the code after the block can name the view that
    // was not found.
    missingId: {
      id = R.id.ivCustomNoti;
      ImageView ivCustomNoti = rootView.findViewById(id);
      if (ivCustomNoti == null) {
        break missingId;
      }

      // This cast sits between lookups. If ivCustomNoti is missing, that error comes first;
      // otherwise a root that is not a LinearLayout throws ClassCastException before the remaining
      // five children are checked.
      LinearLayout llCustomBackground = (LinearLayout) rootView;

      id = R.id.lvTopContent;
      LinearLayout lvTopContent = rootView.findViewById(id);
      if (lvTopContent == null) {
        break missingId;
      }

      id = R.id.tvCustomNotiContents;
      TextView tvCustomNotiContents = rootView.findViewById(id);
      if (tvCustomNotiContents == null) {
        break missingId;
      }

      id = R.id.tvCustomNotiContentsMore;
      TextView tvCustomNotiContentsMore = rootView.findViewById(id);
      if (tvCustomNotiContentsMore == null) {
        break missingId;
      }

      // A layout lacking both tvCustomNotiSSID and tvCustomNotiTitle passes the first checks,
      // breaks here, and the message names tvCustomNotiSSID.
      id = R.id.tvCustomNotiSSID;
      TextView tvCustomNotiSSID = rootView.findViewById(id);
      if (tvCustomNotiSSID == null) {
        break missingId;
      }

      id = R.id.tvCustomNotiTitle;
      TextView tvCustomNotiTitle = rootView.findViewById(id);
      if (tvCustomNotiTitle == null) {
        break missingId;
      }

      // The first two arguments are the same object: the root, once as the binding root and once
      // as llCustomBackground.
      return new CustomNotificationBinding((LinearLayout) rootView, ivCustomNoti, llCustomBackground,
          lvTopContent, tvCustomNotiContents, tvCustomNotiContentsMore, tvCustomNotiSSID,
          tvCustomNotiTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
