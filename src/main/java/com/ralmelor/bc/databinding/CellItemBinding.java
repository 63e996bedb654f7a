/*
 * Wraps an inflated cell_item layout whose root is a FrameLayout, exposing two image views and a
 * nested FrameLayout. inflate builds the tree and hands its root to bind. bind searches below that
 * root for the three ids in a fixed order. It builds the binding only when all three are present;
 * otherwise it throws a NullPointerException naming the first id it did not find.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

public final class CellItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView gridItemCellImage;

  @NonNull
  public final ImageView gridItemCellNotApproval;

  @NonNull
  public final FrameLayout gridItemCellSelected;

  /**
   * Private; bind is the only caller and has confirmed all three children are non-null.
   */
  private CellItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView gridItemCellImage,
      @NonNull ImageView gridItemCellNotApproval, @NonNull FrameLayout gridItemCellSelected) {
    this.rootView = rootView;
    this.gridItemCellImage = gridItemCellImage;
    this.gridItemCellNotApproval = gridItemCellNotApproval;
    this.gridItemCellSelected = gridItemCellSelected;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a null parent and no attaching, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the returned view is always this layout's own
    // FrameLayout root.
    View root = inflater.inflate(R.layout.cell_item, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, since it is used here without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view, keeping its id for the error.
    int id;
    missingId: {
      id = R.id.gridItemCellImage;
      // The first of three lookups; if this one fails, gridItemCellImage is reported even when
      // later ids are also missing.
      ImageView gridItemCellImage = ViewBindings.findChildViewById(rootView, id);
      if (gridItemCellImage == null) {
        break missingId;
      }

      id = R.id.gridItemCellNotApproval;
      ImageView gridItemCellNotApproval = ViewBindings.findChildViewById(rootView, id);
      if (gridItemCellNotApproval == null) {
        break missingId;
      }

      id = R.id.gridItemCellSelected;
      // The third child is held as a FrameLayout, the same class as the root, so the root and this
      // child are separate references.
      FrameLayout gridItemCellSelected = ViewBindings.findChildViewById(rootView, id);
      if (gridItemCellSelected == null) {
        break missingId;
      }

      // Requires a FrameLayout root; any other top-level view type throws ClassCastException here
      // once all three lookups succeed.
      return new CellItemBinding((FrameLayout) rootView, gridItemCellImage, gridItemCellNotApproval,
          gridItemCellSelected);
    }
    // id still holds the value from the failed lookup, giving a message such as one ending in
    // id/gridItemCellSelected.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
