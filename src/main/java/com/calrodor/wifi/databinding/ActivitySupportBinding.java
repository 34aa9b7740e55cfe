/*
 * Binds the activity_support layout to typed fields for its two EditTexts, a Button and two
 * AppCompatRadioButtons under a RelativeLayout root. Either inflate overload inflates the layout
 * and hands the root to bind, which finds each required child and builds one instance whose fields
 * are final. If a child is missing, binding stops with an exception that names it.
 */
package com.calrodor.wifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;

import com.calrodor.wifi.R;

public final class ActivitySupportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final Button ivSend;

  @NonNull
  public final AppCompatRadioButton rdType1;

  @NonNull
  public final AppCompatRadioButton rdType2;

  private ActivitySupportBinding(@NonNull RelativeLayout rootView, @NonNull EditText etContent,
      @NonNull EditText etEmail, @NonNull Button ivSend, @NonNull AppCompatRadioButton rdType1,
      @NonNull AppCompatRadioButton rdType2) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.etEmail = etEmail;
    this.ivSend = ivSend;
    this.rdType1 = rdType1;
    this.rdType2 = rdType2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater build layout params for
    // the root from that parent without adding it; adding happens below, and only when asked for.
    View root = inflater.inflate(R.layout.activity_support, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySupportBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so when a lookup returns null and the block is left, id still
    // holds the first missing view's ID for the message below.
    missingId: {
      id = R.id.etContent;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditText etEmail = rootView.findViewById(id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.ivSend;
      Button ivSend = rootView.findViewById(id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.rdType1;
      AppCompatRadioButton rdType1 = rootView.findViewById(id);
      if (rdType1 == null) {
        break missingId;
      }

      id = R.id.rdType2;
      AppCompatRadioButton rdType2 = rootView.findViewById(id);
      if (rdType2 == null) {
        break missingId;
      }

      // The root cast runs only after all five lookups succeed, so a root that is not a
      // RelativeLayout fails with ClassCastException rather than the missing-view error.
      return new ActivitySupportBinding((RelativeLayout) rootView, etContent, etEmail, ivSend,
          rdType1, rdType2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
