/*
 * Wraps the view tree of the activity_intro layout. inflate builds the tree from that layout and
 * hands it to bind. bind looks up nine required child views by id and stores them, with the
 * RelativeLayout root, in public final fields of a new instance. The lookups run in a fixed order
 * and stop at the first absent view, so every returned instance has all fields set. Callers read
 * the views straight from the fields and take the root from getRoot.
 */
package com.calrodor.wifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calrodor.wifi.R;

public final class ActivityIntroBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it as a RelativeLayout rather
   * than a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final TextView editText;

  @NonNull
  public final TextView etVersion;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final LinearLayout lvGuide;

  @NonNull
  public final LinearLayout lvIntro;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView4;

  private ActivityIntroBinding(@NonNull RelativeLayout rootView, @NonNull Button btnStart,
          @NonNull TextView editText, @NonNull TextView etVersion, @NonNull ImageView imageView2,
          @NonNull LinearLayout lvGuide, @NonNull LinearLayout lvIntro, @NonNull TextView textView10,
          @NonNull TextView textView11, @NonNull TextView textView4) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.editText = editText;
    this.etVersion = etVersion;
    this.imageView2 = imageView2;
    this.lvGuide = lvGuide;
    this.lvIntro = lvIntro;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the tree is built without layout parameters from a parent and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout parameters and
    // attaching is done by hand below. When attachToParent is true, parent must be non-null, or
    // addView fails with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntroBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Example: if btnStart is found but editText is not, the break after the editText lookup
      // leaves id equal to R.id.editText, and the exception names editText.
      id = R.id.btnStart;
      // findViewById searches rootView and its descendants, and the assignment casts the result. A
      // view with this id but of another class therefore throws ClassCastException here rather
      // than the missing-view exception.
      Button btnStart = rootView.findViewById(id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.editText;
      TextView editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.etVersion;
      TextView etVersion = rootView.findViewById(id);
      if (etVersion == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.lvGuide;
      LinearLayout lvGuide = rootView.findViewById(id);
      if (lvGuide == null) {
        break missingId;
      }

      // The field lvIntro is filled from the id lv_intro, so searching the layout for lvIntro
      // finds nothing.
      id = R.id.lv_intro;
      LinearLayout lvIntro = rootView.findViewById(id);
      if (lvIntro == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = rootView.findViewById(id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = rootView.findViewById(id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new ActivityIntroBinding((RelativeLayout) rootView, btnStart, editText, etVersion,
          imageView2, lvGuide, lvIntro, textView10, textView11, textView4);
    }
    // Turns the numeric id into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
