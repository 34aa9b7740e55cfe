/*
 * Binds the activity_guide_manually layout to final fields typed as its two buttons, three text
 * views and one image. The inflate overloads create the view tree. bind checks the six required
 * ids in order and stops at the first absent one with a NullPointerException naming it. A binding
 * is returned only when all six lookups succeed.
 */
package com.calrodor.wifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calrodor.wifi.R;

/**
 * Instances are immutable: the root and all six views are set once in the constructor.
 */
public final class ActivityGuideManuallyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnGo;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView ivManualAction;

  @NonNull
  public final TextView txtManuallyAction;

  @NonNull
  public final TextView txtManuallyGuide;

  /**
   * Only bind calls this constructor, after each argument has passed its null check.
   */
  private ActivityGuideManuallyBinding(@NonNull RelativeLayout rootView, @NonNull Button btnClose,
      @NonNull Button btnGo, @NonNull TextView desc, @NonNull ImageView ivManualAction,
      @NonNull TextView txtManuallyAction, @NonNull TextView txtManuallyGuide) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnGo = btnGo;
    this.desc = desc;
    this.ivManualAction = ivManualAction;
    this.txtManuallyAction = txtManuallyAction;
    this.txtManuallyGuide = txtManuallyGuide;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideManuallyBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for the case with no parent: the root comes back unattached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideManuallyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params but never attaches it; addView below does
    // that only when asked.
    View root = inflater.inflate(R.layout.activity_guide_manually, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideManuallyBinding bind(@NonNull View rootView) {
    int id;
    // Each break jumps past the return to the exception code, carrying the id of the view just
    // searched for.
    missingId: {
      id = R.id.btnClose;
      Button btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnGo;
      // Two views are both Buttons; each is found by its own id, so their order in the layout does
      // not matter.
      Button btnGo = rootView.findViewById(id);
      if (btnGo == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      // A view with this id of a class other than ImageView fails with ClassCastException rather
      // than the missing-view error.
      id = R.id.ivManualAction;
      ImageView ivManualAction = rootView.findViewById(id);
      if (ivManualAction == null) {
        break missingId;
      }

      id = R.id.txtManuallyAction;
      TextView txtManuallyAction = rootView.findViewById(id);
      if (txtManuallyAction == null) {
        break missingId;
      }

      id = R.id.txtManuallyGuide;
      TextView txtManuallyGuide = rootView.findViewById(id);
      if (txtManuallyGuide == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout.
      return new ActivityGuideManuallyBinding((RelativeLayout) rootView, btnClose, btnGo, desc,
          ivManualAction, txtManuallyAction, txtManuallyGuide);
    }
    // Reached only through a break; turns the stored id into a resource name such as the
    // package-qualified id string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
