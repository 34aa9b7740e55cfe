/*
 * Holds the views of one client list item, an icon and two text views, so an adapter can fill them
 * without repeated lookups. inflate loads listitem_client and passes the root to bind. bind checks
 * ivDevice, tvDevice and tvIp in that order and throws with the name of the first one missing.
 */
package com.calrodor.wifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calrodor.wifi.R;

public final class ListitemClientBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final TextView tvDevice;

  @NonNull
  public final TextView tvIp;

  private ListitemClientBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDevice,
      @NonNull TextView tvDevice, @NonNull TextView tvIp) {
    this.rootView = rootView;
    this.ivDevice = ivDevice;
    this.tvDevice = tvDevice;
    this.tvIp = tvIp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemClientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies LayoutParams. Attaching happens below when asked, and then parent
    // must not be null.
    View root = inflater.inflate(R.layout.listitem_client, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemClientBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error
    int id;
    // Breaking out skips the return and leaves id at the lookup that failed, for use in the
    // message.
    missingId: {
      id = R.id.ivDevice;
      ImageView ivDevice = rootView.findViewById(R.id.ivDevice);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.tvDevice;
      TextView tvDevice = rootView.findViewById(R.id.tvDevice);
      if (tvDevice == null) {
        break missingId;
      }

      id = R.id.tvIp;
      TextView tvIp = rootView.findViewById(R.id.tvIp);
      if (tvIp == null) {
        break missingId;
      }

      // The root of listitem_client must be a LinearLayout, or this cast throws
      // ClassCastException.
      return new ListitemClientBinding((LinearLayout) rootView, ivDevice, tvDevice, tvIp);
    }
    // Yields a package:id/entry name for the message, e.g. the name of tvIp when only that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
