/*
 * Wraps the activity_tutorial_complete layout, whose LinearLayout root holds the Button
 * btnSession, the ImageView ivIconCalendar and two TextViews. inflate builds the view tree and
 * passes its root to bind. bind looks up each child in a fixed order and returns an instance only
 * when all four are found; otherwise it throws. The fields are final and set once, so a binding
 * reflects the views that were present at bind time.
 */
package com.calrodor.wifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calrodor.wifi.R;

public final class ActivityTutorialCompleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSession;

  @NonNull
  public final ImageView ivIconCalendar;

  @NonNull
  public final TextView tvText1;

  @NonNull
  public final TextView tvText2;

  private ActivityTutorialCompleteBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSession, @NonNull ImageView ivIconCalendar, @NonNull TextView tvText1,
      @NonNull TextView tvText2) {
    this.rootView = rootView;
    this.btnSession = btnSession;
    this.ivIconCalendar = ivIconCalendar;
    this.tvText1 = tvText1;
    this.tvText2 = tvText2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTutorialCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent and does not attach, so the caller must
    // place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTutorialCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tutorial_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTutorialCompleteBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run btnSession, ivIconCalendar, tvText1, tvText2 in that order. If both text views
    // are absent, only tvText1 is named, since the first null ends the block.
    missingId: {
      id = R.id.btnSession;
      Button btnSession = rootView.findViewById(id);
      if (btnSession == null) {
        break missingId;
      }

      id = R.id.ivIconCalendar;
      ImageView ivIconCalendar = rootView.findViewById(id);
      if (ivIconCalendar == null) {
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

      return new ActivityTutorialCompleteBinding((LinearLayout) rootView, btnSession, ivIconCalendar,
          tvText1, tvText2);
    }
    // getResourceName turns the int into a "package:id/name" string, so a missing tvText2 gives a
    // name ending in "id/tvText2", which is appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
