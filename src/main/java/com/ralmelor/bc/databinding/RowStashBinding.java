/*
 * Binds the row_stash layout: three child LinearLayouts, stash1 to stash3, each with a paired
 * TextView, under a LinearLayout root that is also exposed as stashSection. Bind checks the six
 * children in a fixed order and throws at the first absent one. It builds the binding only when
 * all six are present.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

public final class RowStashBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout stash1;

  @NonNull
  public final TextView stash1Text;

  @NonNull
  public final LinearLayout stash2;

  @NonNull
  public final TextView stash2Text;

  @NonNull
  public final LinearLayout stash3;

  @NonNull
  public final TextView stash3Text;

  @NonNull
  public final LinearLayout stashSection;

  private RowStashBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout stash1,
      @NonNull TextView stash1Text, @NonNull LinearLayout stash2, @NonNull TextView stash2Text,
      @NonNull LinearLayout stash3, @NonNull TextView stash3Text,
      @NonNull LinearLayout stashSection) {
    this.rootView = rootView;
    this.stash1 = stash1;
    this.stash1Text = stash1Text;
    this.stash2 = stash2;
    this.stash2Text = stash2Text;
    this.stash3 = stash3;
    this.stash3Text = stash3Text;
    this.stashSection = stashSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowStashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowStashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is not left to the inflater; the parent only provides layout params here, and a
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.row_stash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowStashBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in the order stash1, stash1Text, stash2, stash2Text, stash3, stash3Text, and
      // id always holds the one being tried. For example, if only stash2Text is absent, the first
      // three succeed and the error names stash2Text.
      id = R.id.stash1;
      LinearLayout stash1 = ViewBindings.findChildViewById(rootView, id);
      if (stash1 == null) {
        break missingId;
      }

      id = R.id.stash1Text;
      TextView stash1Text = ViewBindings.findChildViewById(rootView, id);
      if (stash1Text == null) {
        break missingId;
      }

      id = R.id.stash2;
      LinearLayout stash2 = ViewBindings.findChildViewById(rootView, id);
      if (stash2 == null) {
        break missingId;
      }

      id = R.id.stash2Text;
      TextView stash2Text = ViewBindings.findChildViewById(rootView, id);
      if (stash2Text == null) {
        break missingId;
      }

      id = R.id.stash3;
      LinearLayout stash3 = ViewBindings.findChildViewById(rootView, id);
      if (stash3 == null) {
        break missingId;
      }

      id = R.id.stash3Text;
      TextView stash3Text = ViewBindings.findChildViewById(rootView, id);
      if (stash3Text == null) {
        break missingId;
      }

      // StashSection is the root itself, cast only after every child lookup has succeeded. A root
      // that is not a LinearLayout therefore fails with ClassCastException only when all six
      // children exist.
      LinearLayout stashSection = (LinearLayout) rootView;

      return new RowStashBinding((LinearLayout) rootView, stash1, stash1Text, stash2, stash2Text,
          stash3, stash3Text, stashSection);
    }
    // Any break from the block above lands here, with id fixed at the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
