/*
 * Binds the hotspot settings layout, a RelativeLayout root with a button, two EditTexts, a Spinner
 * and five TextViews, to final fields. Callers get an instance only through bind, either directly
 * or via inflate. bind looks up the nine ids in constructor order and throws at the first absent
 * one, so every returned field refers to a view in this tree.
 */
package com.calrodor.wifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calrodor.wifi.R;

public final class ActivitySelectHotspotBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnHotspotOK;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final EditText etSSID;

  @NonNull
  public final Spinner spPwMethod;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView tvStep;

  /**
   * Private so that the only way to an instance is bind, which has already checked each argument.
   */
  private ActivitySelectHotspotBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnHotspotOK, @NonNull EditText etPwd, @NonNull EditText etSSID,
      @NonNull Spinner spPwMethod, @NonNull TextView textView2, @NonNull TextView textView5,
      @NonNull TextView textView6, @NonNull TextView textView7, @NonNull TextView tvStep) {
    this.rootView = rootView;
    this.btnHotspotOK = btnHotspotOK;
    this.etPwd = etPwd;
    this.etSSID = etSSID;
    this.spPwMethod = spPwMethod;
    this.textView2 = textView2;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.tvStep = tvStep;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectHotspotBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent, so the root gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectHotspotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so bind receives the layout root, not parent. With
    // attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.activity_select_hotspot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectHotspotBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the same order as the constructor arguments, and id is reassigned before each
    // one. For example, if etSSID is missing, id holds R.id.etSSID at the break and btnHotspotOK
    // and etPwd are dropped.
    missingId: {
      id = R.id.btnHotspotOK;
      Button btnHotspotOK = rootView.findViewById(id);
      if (btnHotspotOK == null) {
        break missingId;
      }

      id = R.id.etPwd;
      EditText etPwd = rootView.findViewById(id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.etSSID;
      EditText etSSID = rootView.findViewById(id);
      if (etSSID == null) {
        break missingId;
      }

      id = R.id.spPwMethod;
      // The generic result of findViewById is cast to Spinner on assignment. A different view
      // class under this id throws ClassCastException instead of breaking out.
      Spinner spPwMethod = rootView.findViewById(id);
      if (spPwMethod == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = rootView.findViewById(id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.tvStep;
      TextView tvStep = rootView.findViewById(id);
      if (tvStep == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivitySelectHotspotBinding((RelativeLayout) rootView, btnHotspotOK, etPwd,
          etSSID, spPwMethod, textView2, textView5, textView6, textView7, tvStep);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
