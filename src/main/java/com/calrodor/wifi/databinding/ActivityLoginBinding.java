/*
 * Binds the activity_login layout, whose root is a ConstraintLayout, to typed fields. inflate
 * builds the view tree and calls bind, which looks up three buttons and two text views by id and
 * hands them to the private constructor. A missing view stops the lookups and raises a
 * NullPointerException naming its id, so no instance exists with a null field.
 */
package com.calrodor.wifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calrodor.wifi.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnFacebookSignin;

  @NonNull
  public final Button btnGoogleSignin;

  @NonNull
  public final Button btnKakaoSignin;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnFacebookSignin, @NonNull Button btnGoogleSignin,
      @NonNull Button btnKakaoSignin, @NonNull TextView textView2, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.btnFacebookSignin = btnFacebookSignin;
    this.btnGoogleSignin = btnGoogleSignin;
    this.btnKakaoSignin = btnKakaoSignin;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the root then gets no layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does that, and it needs parent to be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The ids here use underscores while the fields use camel case, so btn_facebook_signin fills
      // btnFacebookSignin.
      id = R.id.btn_facebook_signin;
      Button btnFacebookSignin = rootView.findViewById(id);
      if (btnFacebookSignin == null) {
        break missingId;
      }

      id = R.id.btn_google_signin;
      Button btnGoogleSignin = rootView.findViewById(id);
      if (btnGoogleSignin == null) {
        break missingId;
      }

      id = R.id.btn_kakao_signin;
      Button btnKakaoSignin = rootView.findViewById(id);
      if (btnKakaoSignin == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all five lookups pass, so a wrong root
      // class shows up as ClassCastException only when every child exists.
      return new ActivityLoginBinding((ConstraintLayout) rootView, btnFacebookSignin, btnGoogleSignin,
          btnKakaoSignin, textView2, textView3);
    }
    // id still holds the value from the failed lookup, for example R.id.textView2 when the three
    // buttons are found but textView2 is not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
