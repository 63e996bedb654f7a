/*
 * Wraps an inflated category_grid_cell_layout, a LinearLayout holding a background image and a
 * label. The two inflate overloads create the hierarchy and then hand the root to bind. bind
 * builds the object only when both ids are found below that root; otherwise it throws a
 * NullPointerException that names the first missing one.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

public final class CategoryGridCellLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView newEntrieImageBackground;

  @NonNull
  public final TextView newEntrieLabel;

  /**
   * Private; every instance is built by bind with both views present.
   */
  private CategoryGridCellLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView newEntrieImageBackground, @NonNull TextView newEntrieLabel) {
    this.rootView = rootView;
    this.newEntrieImageBackground = newEntrieImageBackground;
    this.newEntrieLabel = newEntrieLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryGridCellLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryGridCellLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach, so bind always receives the layout's root and not a parent
    // container.
    View root = inflater.inflate(R.layout.category_grid_cell_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryGridCellLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view, keeping its id for the error.
    int id;
    missingId: {
      id = R.id.newEntrieImageBackground;
      // newEntrieImageBackground is checked first, so it is the id reported when both children are
      // absent.
      ImageView newEntrieImageBackground = ViewBindings.findChildViewById(rootView, id);
      if (newEntrieImageBackground == null) {
        break missingId;
      }

      id = R.id.newEntrieLabel;
      TextView newEntrieLabel = ViewBindings.findChildViewById(rootView, id);
      if (newEntrieLabel == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the layout's top-level view is a
      // LinearLayout.
      return new CategoryGridCellLayoutBinding((LinearLayout) rootView, newEntrieImageBackground,
          newEntrieLabel);
    }
    // id is left at the value of the failed lookup, so the message names exactly that child in
    // package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
