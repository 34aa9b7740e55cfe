/*
 * Binds the tabitem_lab layout: a LinearLayout root containing an EditText, an ImageButton, a
 * handle image, four vote ImageViews with four vote LinearLayouts, a tab2 container and three text
 * views. inflate builds the hierarchy and passes it to bind. bind resolves fifteen child IDs one
 * after another and constructs the binding only when every lookup returns a view. The first lookup
 * that fails ends the search and becomes a NullPointerException naming that ID, so later IDs are
 * never checked.
 */
package com.calrodor.wifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calrodor.wifi.R;

public final class TabitemLabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Public fields are final and assigned once from bind's lookups, so after construction none is
   * null and each is rootView or a view inside it.
   */
  @NonNull
  public final EditText editText2;

  @NonNull
  public final ImageView ivHandle;

  @NonNull
  public final ImageButton ivSendSuggest;

  @NonNull
  public final ImageView ivVote1;

  @NonNull
  public final ImageView ivVote2;

  @NonNull
  public final ImageView ivVote3;

  @NonNull
  public final ImageView ivVote4;

  @NonNull
  public final LinearLayout lvVote1;

  @NonNull
  public final LinearLayout lvVote2;

  @NonNull
  public final LinearLayout lvVote3;

  @NonNull
  public final LinearLayout lvVote4;

  @NonNull
  public final LinearLayout tab2;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  private TabitemLabBinding(@NonNull LinearLayout rootView, @NonNull EditText editText2,
      @NonNull ImageView ivHandle, @NonNull ImageButton ivSendSuggest, @NonNull ImageView ivVote1,
      @NonNull ImageView ivVote2, @NonNull ImageView ivVote3, @NonNull ImageView ivVote4,
      @NonNull LinearLayout lvVote1, @NonNull LinearLayout lvVote2,
      @NonNull LinearLayout lvVote3, @NonNull LinearLayout lvVote4, @NonNull LinearLayout tab2,
      @NonNull TextView textView12, @NonNull TextView textView8, @NonNull TextView textView9) {
    this.rootView = rootView;
    this.editText2 = editText2;
    this.ivHandle = ivHandle;
    this.ivSendSuggest = ivSendSuggest;
    this.ivVote1 = ivVote1;
    this.ivVote2 = ivVote2;
    this.ivVote3 = ivVote3;
    this.ivVote4 = ivVote4;
    this.lvVote1 = lvVote1;
    this.lvVote2 = lvVote2;
    this.lvVote3 = lvVote3;
    this.lvVote4 = lvVote4;
    this.tab2 = tab2;
    this.textView12 = textView12;
    this.textView8 = textView8;
    this.textView9 = textView9;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabitemLabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabitemLabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent so the root gets layout parameters suited to it, but never attaches during
    // inflation. The explicit addView makes a non-null parent a precondition when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.tabitem_lab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabitemLabBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, which is what the error path reads after a
    // break.
    int id;
    missingId: {
      id = R.id.editText2;
      EditText editText2 = rootView.findViewById(id);
      if (editText2 == null) {
        break missingId;
      }

      id = R.id.ivHandle;
      ImageView ivHandle = rootView.findViewById(id);
      if (ivHandle == null) {
        break missingId;
      }

      id = R.id.ivSendSuggest;
      ImageButton ivSendSuggest = rootView.findViewById(id);
      if (ivSendSuggest == null) {
        break missingId;
      }

      // IDs iv_vote1 through iv_vote4 map to ivVote1 through ivVote4 and are all checked before
      // any lv_vote ID. A missing iv_vote2 is therefore reported even if lv_vote1 is also absent.
      id = R.id.iv_vote1;
      ImageView ivVote1 = rootView.findViewById(id);
      if (ivVote1 == null) {
        break missingId;
      }

      id = R.id.iv_vote2;
      ImageView ivVote2 = rootView.findViewById(id);
      if (ivVote2 == null) {
        break missingId;
      }

      id = R.id.iv_vote3;
      ImageView ivVote3 = rootView.findViewById(id);
      if (ivVote3 == null) {
        break missingId;
      }

      id = R.id.iv_vote4;
      ImageView ivVote4 = rootView.findViewById(id);
      if (ivVote4 == null) {
        break missingId;
      }

      id = R.id.lv_vote1;
      LinearLayout lvVote1 = rootView.findViewById(id);
      if (lvVote1 == null) {
        break missingId;
      }

      id = R.id.lv_vote2;
      LinearLayout lvVote2 = rootView.findViewById(id);
      if (lvVote2 == null) {
        break missingId;
      }

      id = R.id.lv_vote3;
      LinearLayout lvVote3 = rootView.findViewById(id);
      if (lvVote3 == null) {
        break missingId;
      }

      id = R.id.lv_vote4;
      LinearLayout lvVote4 = rootView.findViewById(id);
      if (lvVote4 == null) {
        break missingId;
      }

      id = R.id.tab2;
      LinearLayout tab2 = rootView.findViewById(id);
      if (tab2 == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = rootView.findViewById(id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = rootView.findViewById(id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = rootView.findViewById(id);
      if (textView9 == null) {
        break missingId;
      }

      // Only reached after all fifteen lookups succeed; casting the root to LinearLayout throws
      // ClassCastException if the layout root is another view type.
      return new TabitemLabBinding((LinearLayout) rootView, editText2, ivHandle, ivSendSuggest,
          ivVote1, ivVote2, ivVote3, ivVote4, lvVote1, lvVote2, lvVote3, lvVote4, tab2, textView12,
          textView8, textView9);
    }
    // For example, if editText2, ivHandle and ivSendSuggest are found but iv_vote1 is not, the
    // break leaves id at R.id.iv_vote1 and the message names that resource. getResourceName itself
    // throws Resources.NotFoundException if id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
