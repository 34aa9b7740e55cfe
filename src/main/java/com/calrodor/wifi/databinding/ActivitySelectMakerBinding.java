/*
 * Binds the maker selection layout, a RelativeLayout root with an OK button, a ListView and a step
 * TextView, to final fields. inflate builds the tree and passes it to bind. bind finds the three
 * views in order and returns a binding only when all are present; otherwise it throws naming the
 * first missing id.
 */
package com.calrodor.wifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calrodor.wifi.R;

public final class ActivitySelectMakerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnMakerOK;

  @NonNull
  public final ListView lvMaker;

  @NonNull
  public final TextView tvStep;

  private ActivitySelectMakerBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnMakerOK, @NonNull ListView lvMaker, @NonNull TextView tvStep) {
    this.rootView = rootView;
    this.btnMakerOK = btnMakerOK;
    this.lvMaker = lvMaker;
    this.tvStep = tvStep;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectMakerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated unattached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectMakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachment out of the inflater makes it return the layout root for bind. addView
    // then needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_select_maker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectMakerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btnMakerOK;
      Button btnMakerOK = rootView.findViewById(id);
      if (btnMakerOK == null) {
        break missingId;
      }

      // The field lvMaker comes from the id lv_Maker; a missing list reports R.id.lv_Maker in the
      // message below.
      id = R.id.lv_Maker;
      ListView lvMaker = rootView.findViewById(id);
      if (lvMaker == null) {
        break missingId;
      }

      id = R.id.tvStep;
      TextView tvStep = rootView.findViewById(id);
      if (tvStep == null) {
        break missingId;
      }

      return new ActivitySelectMakerBinding((RelativeLayout) rootView, btnMakerOK, lvMaker,
          tvStep);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
