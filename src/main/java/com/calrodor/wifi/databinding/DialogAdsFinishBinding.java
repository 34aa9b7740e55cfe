/*
 * Binds the dialog_ads_finish layout, whose LinearLayout root holds a LinearLayout adViewContainer
 * and two Buttons. bind finds the three children in that order and builds an instance only when
 * all are present; the first missing one is named in a NullPointerException. The inflate methods
 * inflate the layout and forward its root to bind.
 */
package com.calrodor.wifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calrodor.wifi.R;

public final class DialogAdsFinishBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adViewContainer;

  @NonNull
  public final Button dialogButtonAppQuit;

  @NonNull
  public final Button dialogButtonAppQuitCancel;

  private DialogAdsFinishBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout adViewContainer, @NonNull Button dialogButtonAppQuit,
      @NonNull Button dialogButtonAppQuitCancel) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.dialogButtonAppQuit = dialogButtonAppQuit;
    this.dialogButtonAppQuitCancel = dialogButtonAppQuitCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdsFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdsFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's root itself, and attaching afterwards
    // keeps that root as the View handed to bind.
    View root = inflater.inflate(R.layout.dialog_ads_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdsFinishBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.adViewContainer;
      LinearLayout adViewContainer = rootView.findViewById(id);
      if (adViewContainer == null) {
        break missingId;
      }

      // The resource IDs use underscores while the fields are camel case, so a failure message
      // shows the underscore form, with a name ending "id/dialog_button_app_quit".
      id = R.id.dialog_button_app_quit;
      Button dialogButtonAppQuit = rootView.findViewById(id);
      if (dialogButtonAppQuit == null) {
        break missingId;
      }

      id = R.id.dialog_button_app_quit_cancel;
      Button dialogButtonAppQuitCancel = rootView.findViewById(id);
      if (dialogButtonAppQuitCancel == null) {
        break missingId;
      }

      // The root cast happens last, so every lookup is checked before the root's type.
      return new DialogAdsFinishBinding((LinearLayout) rootView, adViewContainer, dialogButtonAppQuit,
          dialogButtonAppQuitCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
