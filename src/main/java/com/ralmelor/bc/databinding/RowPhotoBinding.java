/*
 * Binds the row_photo layout: two ImageViews inside a LinearLayout root, which also carries the id
 * exposed as PhotoRow. inflate builds the tree and passes it to bind. bind finds both images by id
 * among the root's descendants and takes PhotoRow from the root by casting. The first image id
 * that cannot be found ends binding with a NullPointerException naming it.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

public final class RowPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView PhotoImage;

  @NonNull
  public final ImageView PhotoImageCamera;

  /**
   * Holds the same object as rootView, because the root view is the one carrying this id.
   */
  @NonNull
  public final LinearLayout PhotoRow;

  private RowPhotoBinding(@NonNull LinearLayout rootView, @NonNull ImageView PhotoImage,
      @NonNull ImageView PhotoImageCamera, @NonNull LinearLayout PhotoRow) {
    this.rootView = rootView;
    this.PhotoImage = PhotoImage;
    this.PhotoImageCamera = PhotoImageCamera;
    this.PhotoRow = PhotoRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false so parent only provides layout params, then attaches by
   * addView. That step needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static RowPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPhotoBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.PhotoImage;
      // PhotoImage is checked before PhotoImageCamera. With both absent, the error names
      // PhotoImage.
      ImageView PhotoImage = ViewBindings.findChildViewById(rootView, id);
      if (PhotoImage == null) {
        break missingId;
      }

      id = R.id.PhotoImageCamera;
      ImageView PhotoImageCamera = ViewBindings.findChildViewById(rootView, id);
      if (PhotoImageCamera == null) {
        break missingId;
      }

      // findChildViewById never returns the root, so the view with this id is obtained by casting
      // rootView. This cannot come back null, but it throws ClassCastException for a
      // non-LinearLayout root.
      LinearLayout PhotoRow = (LinearLayout) rootView;

      return new RowPhotoBinding((LinearLayout) rootView, PhotoImage, PhotoImageCamera, PhotoRow);
    }
    // id still holds the id of the lookup that broke out. For example, if only the camera image is
    // missing, the message names PhotoImageCamera.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
