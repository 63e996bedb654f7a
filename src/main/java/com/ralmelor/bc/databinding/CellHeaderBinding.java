/*
 * Wraps an inflated cell_header layout, a LinearLayout root holding an image and a text view.
 * inflate creates the hierarchy and calls bind. bind looks up both children by id, returning a
 * binding only when both exist and otherwise throwing with the name of the first absent id.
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

public final class CellHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView gridHeaderCellImage;

  @NonNull
  public final TextView gridHeaderCellText;

  /**
   * Private, so every instance comes from bind with both children already checked for null.
   */
  private CellHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView gridHeaderCellImage,
      @NonNull TextView gridHeaderCellText) {
    this.rootView = rootView;
    this.gridHeaderCellImage = gridHeaderCellImage;
    this.gridHeaderCellText = gridHeaderCellText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates standalone: no parent for layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the view passed to bind is the header's own root.
    View root = inflater.inflate(R.layout.cell_header, parent, false);
    if (attachToParent) {
      // Attaching needs a real parent; a null parent with attachToParent true fails on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view, keeping its id for the error.
    int id;
    missingId: {
      id = R.id.gridHeaderCellImage;
      // Order matters for the error: gridHeaderCellImage is reported if it and gridHeaderCellText
      // are both missing.
      ImageView gridHeaderCellImage = ViewBindings.findChildViewById(rootView, id);
      if (gridHeaderCellImage == null) {
        break missingId;
      }

      id = R.id.gridHeaderCellText;
      TextView gridHeaderCellText = ViewBindings.findChildViewById(rootView, id);
      if (gridHeaderCellText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after both lookups
      // succeed.
      return new CellHeaderBinding((LinearLayout) rootView, gridHeaderCellImage, gridHeaderCellText);
    }
    // Turns the stored id into its package:id/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
