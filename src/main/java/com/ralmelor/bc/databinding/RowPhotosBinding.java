/*
 * Binds the row_photos layout: an edit MaterialButton and a WrappingGridView under a LinearLayout
 * root, which is also exposed as rowPhotosLayout. inflate creates the tree and hands it to bind.
 * bind resolves the button and grid by id among the root's descendants, then reuses the root for
 * the layout field. If either id is absent, no binding is built, and the exception names the first
 * missing one.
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
import com.ralmelor.bc.ui.gridview.WrappingGridView;

public final class RowPhotosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton ButtonPhotosEdit;

  /**
   * The type comes from the app's own ui.gridview package. bind only requires that the view with
   * this id is of that class.
   */
  @NonNull
  public final WrappingGridView photosGridView;

  /**
   * Holds the same object as rootView; the root carries this id, so it is taken by casting rather
   * than by a search.
   */
  @NonNull
  public final LinearLayout rowPhotosLayout;

  private RowPhotosBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton ButtonPhotosEdit, @NonNull WrappingGridView photosGridView,
      @NonNull LinearLayout rowPhotosLayout) {
    this.rootView = rootView;
    this.ButtonPhotosEdit = ButtonPhotosEdit;
    this.photosGridView = photosGridView;
    this.rowPhotosLayout = rowPhotosLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent lends its layout params to the inflated root but is attached only through addView. A
   * null parent with attachToParent true fails at that call.
   */
  @NonNull
  public static RowPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPhotosBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.ButtonPhotosEdit;
      // The button is resolved before the grid, so a layout missing both reports ButtonPhotosEdit.
      MaterialButton ButtonPhotosEdit = ViewBindings.findChildViewById(rootView, id);
      if (ButtonPhotosEdit == null) {
        break missingId;
      }

      id = R.id.photosGridView;
      WrappingGridView photosGridView = ViewBindings.findChildViewById(rootView, id);
      // A null result means no descendant carries this id. A view with the id but another class
      // instead throws ClassCastException at the assignment above.
      if (photosGridView == null) {
        break missingId;
      }

      // findChildViewById excludes the root, so a lookup could not find this view; casting
      // rootView is how it is obtained.
      LinearLayout rowPhotosLayout = (LinearLayout) rootView;

      return new RowPhotosBinding((LinearLayout) rootView, ButtonPhotosEdit, photosGridView,
          rowPhotosLayout);
    }
    // Only the two looked-up ids can reach this point. id holds whichever of them failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
