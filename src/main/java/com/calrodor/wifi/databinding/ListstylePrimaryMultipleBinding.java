/*
 * Binds a list row that pairs an image with a CheckedTextView, the checkable text view used for
 * multi-choice rows. inflate loads liststyle_primary_multiple and passes the root to bind. bind
 * requires ivCarImg and then tvt_listview_bdevice, and throws with the first missing id's name.
 */
package com.calrodor.wifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calrodor.wifi.R;

public final class ListstylePrimaryMultipleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCarImg;

  /**
   * The field is spelled tvtListviewBdevice, but the lookup uses the id tvt_listview_bdevice;
   * renaming one does not rename the other.
   */
  @NonNull
  public final CheckedTextView tvtListviewBdevice;

  private ListstylePrimaryMultipleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCarImg, @NonNull CheckedTextView tvtListviewBdevice) {
    this.rootView = rootView;
    this.ivCarImg = ivCarImg;
    this.tvtListviewBdevice = tvtListviewBdevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListstylePrimaryMultipleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListstylePrimaryMultipleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only sets the LayoutParams type; the view comes back detached.
    View root = inflater.inflate(R.layout.liststyle_primary_multiple, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListstylePrimaryMultipleBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error
    int id;
    // Any break jumps past the return to the error path, with id naming the view not found.
    missingId: {
      id = R.id.ivCarImg;
      ImageView ivCarImg = rootView.findViewById(R.id.ivCarImg);
      if (ivCarImg == null) {
        break missingId;
      }

      id = R.id.tvt_listview_bdevice;
      // The typed assignment casts the result, so this id must belong to a CheckedTextView or a
      // subclass.
      CheckedTextView tvtListviewBdevice = rootView.findViewById(R.id.tvt_listview_bdevice);
      if (tvtListviewBdevice == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout for this cast to succeed.
      return new ListstylePrimaryMultipleBinding((LinearLayout) rootView, ivCarImg,
          tvtListviewBdevice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
