/*
 * Gives typed access to the redeem-code layout: a button, an edit field, a logo and three text
 * views under a RelativeLayout root. inflate builds the tree and passes it to bind. bind finds the
 * six views in constructor order and either returns a binding with every field set or throws for
 * the first missing id. The fields are final, so a binding stays tied to the views found at bind
 * time.
 */
package com.calrodor.wifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calrodor.wifi.R;

public final class ActivityRedeemcodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnRedeem;

  @NonNull
  public final EditText etRedeem;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView tvText1;

  @NonNull
  public final TextView tvText2;

  private ActivityRedeemcodeBinding(@NonNull RelativeLayout rootView, @NonNull Button btnRedeem,
      @NonNull EditText etRedeem, @NonNull ImageView logo, @NonNull TextView textView19,
      @NonNull TextView tvText1, @NonNull TextView tvText2) {
    this.rootView = rootView;
    this.btnRedeem = btnRedeem;
    this.etRedeem = etRedeem;
    this.logo = logo;
    this.textView19 = textView19;
    this.tvText1 = tvText1;
    this.tvText2 = tvText2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRedeemcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRedeemcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call so that bind receives the layout's own root; with
    // attachToParent true the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.activity_redeemcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRedeemcodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks to the throw below with id still set to that lookup. For example,
    // a missing etRedeem yields a message naming R.id.etRedeem even though btnRedeem was found.
    missingId: {
      id = R.id.btnRedeem;
      Button btnRedeem = rootView.findViewById(id);
      if (btnRedeem == null) {
        break missingId;
      }

      id = R.id.etRedeem;
      EditText etRedeem = rootView.findViewById(id);
      if (etRedeem == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = rootView.findViewById(id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.tvText1;
      TextView tvText1 = rootView.findViewById(id);
      if (tvText1 == null) {
        break missingId;
      }

      id = R.id.tvText2;
      TextView tvText2 = rootView.findViewById(id);
      if (tvText2 == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the root is not a RelativeLayout.
      return new ActivityRedeemcodeBinding((RelativeLayout) rootView, btnRedeem, etRedeem, logo,
          textView19, tvText1, tvText2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown rather than null returned, so callers never receive a partial
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
