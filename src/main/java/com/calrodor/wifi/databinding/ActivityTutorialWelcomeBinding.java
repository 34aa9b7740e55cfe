/*
 * Connects the activity_tutorial_welcome layout to fields for a Button, an ImageView named logo
 * and two TextViews under a RelativeLayout root. Callers either inflate the layout through one of
 * the two inflate methods or hand an existing root to bind. Both paths end in bind, which checks
 * that every required child exists before it builds the binding. A failed lookup ends binding with
 * a NullPointerException that carries the resource name of the missing ID.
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

public final class ActivityTutorialWelcomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnWelcomeStart;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView tvText1;

  @NonNull
  public final TextView tvText2;

  private ActivityTutorialWelcomeBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnWelcomeStart, @NonNull ImageView logo, @NonNull TextView tvText1,
      @NonNull TextView tvText2) {
    this.rootView = rootView;
    this.btnWelcomeStart = btnWelcomeStart;
    this.logo = logo;
    this.tvText1 = tvText1;
    this.tvText2 = tvText2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root object that bind was given, typed as RelativeLayout instead of View.
    return rootView;
  }

  @NonNull
  public static ActivityTutorialWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTutorialWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so this method rather than the inflater decides whether
    // to add the view; the returned view is therefore the layout's own root.
    View root = inflater.inflate(R.layout.activity_tutorial_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTutorialWelcomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnWelcomeStart;
      Button btnWelcomeStart = rootView.findViewById(id);
      if (btnWelcomeStart == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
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

      // This line is reached only when all four lookups are non-null, which is what keeps the
      // @NonNull fields true.
      return new ActivityTutorialWelcomeBinding((RelativeLayout) rootView, btnWelcomeStart, logo,
          tvText1, tvText2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
