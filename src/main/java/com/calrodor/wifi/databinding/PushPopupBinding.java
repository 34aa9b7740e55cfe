/*
 * Binds a popup layout holding two buttons, a check box and a message text view. inflate loads
 * push_popup and passes the root to bind. bind checks btnGo, btn_pshOK, chk_dont_show_next and
 * tvMessages in that order. The first one missing stops the search, and a NullPointerException
 * names its id.
 */
package com.calrodor.wifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calrodor.wifi.R;

public final class PushPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnGo;

  @NonNull
  public final Button btnPshOK;

  @NonNull
  public final CheckBox chkDontShowNext;

  @NonNull
  public final TextView tvMessages;

  /**
   * Button, CheckBox and TextView parameters differ in type, but the two Buttons do not, so btnGo
   * and btnPshOK must keep their order in the call from bind.
   */
  private PushPopupBinding(@NonNull LinearLayout rootView, @NonNull Button btnGo,
      @NonNull Button btnPshOK, @NonNull CheckBox chkDontShowNext, @NonNull TextView tvMessages) {
    this.rootView = rootView;
    this.btnGo = btnGo;
    this.btnPshOK = btnPshOK;
    this.chkDontShowNext = chkDontShowNext;
    this.tvMessages = tvMessages;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PushPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PushPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the popup's own root; parent only supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.push_popup, parent, false);
    // If attachToParent is true, parent must not be null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PushPopupBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error
    int id;
    // A failed check breaks out here, so later views are not looked up and id keeps the failing
    // lookup.
    missingId: {
      id = R.id.btnGo;
      Button btnGo = rootView.findViewById(R.id.btnGo);
      if (btnGo == null) {
        break missingId;
      }

      id = R.id.btn_pshOK;
      // The field is btnPshOK while the id is btn_pshOK; lookups depend only on the id.
      Button btnPshOK = rootView.findViewById(R.id.btn_pshOK);
      if (btnPshOK == null) {
        break missingId;
      }

      id = R.id.chk_dont_show_next;
      CheckBox chkDontShowNext = rootView.findViewById(R.id.chk_dont_show_next);
      if (chkDontShowNext == null) {
        break missingId;
      }

      id = R.id.tvMessages;
      TextView tvMessages = rootView.findViewById(R.id.tvMessages);
      if (tvMessages == null) {
        break missingId;
      }

      // Requires push_popup's root to be a LinearLayout; otherwise this cast throws
      // ClassCastException.
      return new PushPopupBinding((LinearLayout) rootView, btnGo, btnPshOK, chkDontShowNext,
          tvMessages);
    }
    // For example, if only chk_dont_show_next is absent, the message names its package:id/entry
    // and tvMessages is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
