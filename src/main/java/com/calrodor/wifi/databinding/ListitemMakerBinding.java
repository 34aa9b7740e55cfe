/*
 * Binds listitem_maker, whose root is itself the only TextView, so the root and tvMakerName are
 * the same object. inflate loads the layout, and bind wraps the root without any id lookup.
 */
package com.calrodor.wifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calrodor.wifi.R;

public final class ListitemMakerBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvMakerName;

  private ListitemMakerBinding(@NonNull TextView rootView, @NonNull TextView tvMakerName) {
    this.rootView = rootView;
    this.tvMakerName = tvMakerName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemMakerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemMakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listitem_maker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemMakerBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so a null root is rejected here with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No findViewById is needed: the cast throws ClassCastException if the root is not a TextView.
    // The same reference is then passed to the constructor twice.
    TextView tvMakerName = (TextView) rootView;

    return new ListitemMakerBinding((TextView) rootView, tvMakerName);
  }
}
