/*
 * Binds the app-selection layout, a RelativeLayout root holding a list, a button and two text
 * views, to final typed fields. inflate inflates the layout and forwards it to bind. bind finds
 * the four views in constructor order and either returns a full binding or throws naming the first
 * id absent.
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

public final class ActivitySelectApprunBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btAppStore;

  @NonNull
  public final Button btnMakerOK;

  @NonNull
  public final ListView lvAppList;

  @NonNull
  public final TextView tvStep;

  private ActivitySelectApprunBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btAppStore, @NonNull Button btnMakerOK, @NonNull ListView lvAppList,
      @NonNull TextView tvStep) {
    this.rootView = rootView;
    this.btAppStore = btAppStore;
    this.btnMakerOK = btnMakerOK;
    this.lvAppList = lvAppList;
    this.tvStep = tvStep;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectApprunBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no layout parameters from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectApprunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; adding happens below so that bind receives
    // the inflated root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_select_apprun, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectApprunBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btAppStore;
      TextView btAppStore = rootView.findViewById(id);
      if (btAppStore == null) {
        break missingId;
      }

      id = R.id.btnMakerOK;
      Button btnMakerOK = rootView.findViewById(id);
      if (btnMakerOK == null) {
        break missingId;
      }

      // The field lvAppList comes from the id lv_AppList; the underscore is dropped in the field
      // name.
      id = R.id.lv_AppList;
      ListView lvAppList = rootView.findViewById(id);
      if (lvAppList == null) {
        break missingId;
      }

      id = R.id.tvStep;
      TextView tvStep = rootView.findViewById(id);
      if (tvStep == null) {
        break missingId;
      }

      return new ActivitySelectApprunBinding((RelativeLayout) rootView, btAppStore, btnMakerOK,
          lvAppList, tvStep);
    }
    // Builds the message from the id left by the last lookup, so a missing tvStep reports
    // R.id.tvStep.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
