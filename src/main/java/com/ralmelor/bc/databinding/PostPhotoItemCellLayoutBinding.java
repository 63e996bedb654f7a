/*
 * Binds post_photo_item_cell_layout, whose FrameLayout root holds a photo, a placeholder layout
 * with its image, a delete image and an approval image. bind finds five children by id and fills
 * photoButton with the root itself, so photoButton and getRoot refer to the same FrameLayout. A
 * missing child makes bind throw with that child's resource name.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;
import com.ralmelor.widgets.RoundedImageView;

public final class PostPhotoItemCellLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView deletePhoto;

  @NonNull
  public final LinearLayout nophoto;

  @NonNull
  public final ImageView nophotoImage;

  /**
   * Typed as RoundedImageView from com.ralmelor.widgets. A view of another class under this id
   * fails with ClassCastException at the assignment in bind instead of coming back as null.
   */
  @NonNull
  public final RoundedImageView photo;

  @NonNull
  public final ImageView photoApprovalImage;

  /**
   * This is the same object as rootView: bind sets it from the root rather than finding it among
   * the children.
   */
  @NonNull
  public final FrameLayout photoButton;

  private PostPhotoItemCellLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView deletePhoto, @NonNull LinearLayout nophoto,
      @NonNull ImageView nophotoImage, @NonNull RoundedImageView photo,
      @NonNull ImageView photoApprovalImage, @NonNull FrameLayout photoButton) {
    this.rootView = rootView;
    this.deletePhoto = deletePhoto;
    this.nophoto = nophoto;
    this.nophotoImage = nophotoImage;
    this.photo = photo;
    this.photoApprovalImage = photoApprovalImage;
    this.photoButton = photoButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostPhotoItemCellLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostPhotoItemCellLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned root is the cell's FrameLayout even when a
    // parent is supplied for layout params.
    View root = inflater.inflate(R.layout.post_photo_item_cell_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostPhotoItemCellLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order deletePhoto, nophoto, nophotoImage, photo, photoApprovalImage, and
    // the first absent id ends the block.
    missingId: {
      id = R.id.deletePhoto;
      ImageView deletePhoto = ViewBindings.findChildViewById(rootView, id);
      if (deletePhoto == null) {
        break missingId;
      }

      id = R.id.nophoto;
      LinearLayout nophoto = ViewBindings.findChildViewById(rootView, id);
      if (nophoto == null) {
        break missingId;
      }

      id = R.id.nophotoImage;
      ImageView nophotoImage = ViewBindings.findChildViewById(rootView, id);
      if (nophotoImage == null) {
        break missingId;
      }

      id = R.id.photo;
      RoundedImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.photoApprovalImage;
      ImageView photoApprovalImage = ViewBindings.findChildViewById(rootView, id);
      if (photoApprovalImage == null) {
        break missingId;
      }

      // photoButton needs no null check because it is the root, cast directly. This cast and the
      // one in the constructor call both fail if the root is not a FrameLayout.
      FrameLayout photoButton = (FrameLayout) rootView;

      return new PostPhotoItemCellLayoutBinding((FrameLayout) rootView, deletePhoto, nophoto,
          nophotoImage, photo, photoApprovalImage, photoButton);
    }
    // Resolves the id of the first missing child into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
