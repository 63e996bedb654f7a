/*
 * Binds the row_stash_quantity layout: one required MaterialButton, StashQuantity, under a
 * LinearLayout root that is also exposed as stashQuantitySection. Both inflate methods pass the
 * new tree to bind, which returns the binding or throws naming the absent button.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ralmelor.bc.R;

public final class RowStashQuantityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton StashQuantity;

  @NonNull
  public final LinearLayout stashQuantitySection;

  private RowStashQuantityBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton StashQuantity, @NonNull LinearLayout stashQuantitySection) {
    this.rootView = rootView;
    this.StashQuantity = StashQuantity;
    this.stashQuantitySection = stashQuantitySection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowStashQuantityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowStashQuantityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent while passing false yields parent-derived layout params
    // without attaching. The addView below then does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.row_stash_quantity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowStashQuantityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // StashQuantity is the only child lookup, so the error path can only ever report this id.
      id = R.id.StashQuantity;
      MaterialButton StashQuantity = ViewBindings.findChildViewById(rootView, id);
      if (StashQuantity == null) {
        break missingId;
      }

      // The section is the root view itself and needs no lookup. RootView and stashQuantitySection
      // therefore always refer to the same object, and either one can be used to reach it.
      LinearLayout stashQuantitySection = (LinearLayout) rootView;

      return new RowStashQuantityBinding((LinearLayout) rootView, StashQuantity,
          stashQuantitySection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
