/*
 * Exposes eleven views of the remove-ads layout as final fields under a RelativeLayout root: six
 * LinearLayouts, a button, three text views and an image view. Callers reach bind either directly
 * with an inflated view or through inflate, which inflates the layout first. bind checks every id
 * in the order the constructor takes them and gives up at the first one absent. Either a complete
 * binding is returned or none.
 */
package com.calrodor.wifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calrodor.wifi.R;

public final class ActivityRemoveAdsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Field names are camel-cased forms of the layout ids, e.g. the id LL_body_container becomes
   * LLBodyContainer, so a search by field name alone can miss the id.
   */
  @NonNull
  public final LinearLayout LLBody;

  @NonNull
  public final LinearLayout LLBodyContainer;

  @NonNull
  public final LinearLayout LLFooter;

  @NonNull
  public final LinearLayout LLHeader;

  @NonNull
  public final Button btnPremiumRestore;

  @NonNull
  public final TextView goPremium;

  @NonNull
  public final LinearLayout iapFreepass;

  @NonNull
  public final ImageView logo2;

  @NonNull
  public final LinearLayout topbar;

  @NonNull
  public final TextView tvPremium;

  @NonNull
  public final TextView tvStep;

  private ActivityRemoveAdsBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout LLBody,
      @NonNull LinearLayout LLBodyContainer, @NonNull LinearLayout LLFooter,
      @NonNull LinearLayout LLHeader, @NonNull Button btnPremiumRestore,
      @NonNull TextView goPremium, @NonNull LinearLayout iapFreepass, @NonNull ImageView logo2,
      @NonNull LinearLayout topbar, @NonNull TextView tvPremium, @NonNull TextView tvStep) {
    this.rootView = rootView;
    this.LLBody = LLBody;
    this.LLBodyContainer = LLBodyContainer;
    this.LLFooter = LLFooter;
    this.LLHeader = LLHeader;
    this.btnPremiumRestore = btnPremiumRestore;
    this.goPremium = goPremium;
    this.iapFreepass = iapFreepass;
    this.logo2 = logo2;
    this.topbar = topbar;
    this.tvPremium = tvPremium;
    this.tvStep = tvStep;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRemoveAdsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout parameters and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemoveAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView so bind gets the layout root; with attachToParent true the
    // inflater would return parent instead. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_remove_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemoveAdsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup, and the break carries its current value to the message
    // below. For example, a missing topbar after eight successful lookups reports R.id.topbar.
    missingId: {
      id = R.id.LLBody;
      LinearLayout LLBody = rootView.findViewById(id);
      if (LLBody == null) {
        break missingId;
      }

      id = R.id.LL_body_container;
      LinearLayout LLBodyContainer = rootView.findViewById(id);
      if (LLBodyContainer == null) {
        break missingId;
      }

      id = R.id.LL_footer;
      LinearLayout LLFooter = rootView.findViewById(id);
      if (LLFooter == null) {
        break missingId;
      }

      id = R.id.LL_header;
      LinearLayout LLHeader = rootView.findViewById(id);
      if (LLHeader == null) {
        break missingId;
      }

      id = R.id.btnPremiumRestore;
      Button btnPremiumRestore = rootView.findViewById(id);
      if (btnPremiumRestore == null) {
        break missingId;
      }

      id = R.id.go_premium;
      TextView goPremium = rootView.findViewById(id);
      if (goPremium == null) {
        break missingId;
      }

      id = R.id.iap_freepass;
      LinearLayout iapFreepass = rootView.findViewById(id);
      if (iapFreepass == null) {
        break missingId;
      }

      id = R.id.logo2;
      ImageView logo2 = rootView.findViewById(id);
      if (logo2 == null) {
        break missingId;
      }

      id = R.id.topbar;
      LinearLayout topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tv_premium;
      TextView tvPremium = rootView.findViewById(id);
      if (tvPremium == null) {
        break missingId;
      }

      id = R.id.tvStep;
      TextView tvStep = rootView.findViewById(id);
      if (tvStep == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout; any other root class raises ClassCastException here
      // rather than a missing-id error.
      return new ActivityRemoveAdsBinding((RelativeLayout) rootView, LLBody, LLBodyContainer,
          LLFooter, LLHeader, btnPremiumRestore, goPremium, iapFreepass, logo2, topbar,
          tvPremium, tvStep);
    }
    // Turns the numeric id into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
