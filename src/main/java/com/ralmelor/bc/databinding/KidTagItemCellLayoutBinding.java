/*
 * Gives typed access to the check image, name text, photo and photo-approval frame inside the
 * kid_tag_item_cell_layout resource. inflate builds the tree and hands its root to bind, which
 * resolves the four ids in a fixed order and stops at the first one absent. An instance therefore
 * exists only once all four views were found.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;
import com.ralmelor.widgets.CircleImageView;

public final class KidTagItemCellLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView check;

  @NonNull
  public final TextView kidCellKidName;

  @NonNull
  public final CircleImageView kidCellKidPhoto;

  @NonNull
  public final FrameLayout photoApprovalLayout;

  private KidTagItemCellLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView check,
      @NonNull TextView kidCellKidName, @NonNull CircleImageView kidCellKidPhoto,
      @NonNull FrameLayout photoApprovalLayout) {
    this.rootView = rootView;
    this.check = check;
    this.kidCellKidName = kidCellKidName;
    this.kidCellKidPhoto = kidCellKidPhoto;
    this.photoApprovalLayout = photoApprovalLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KidTagItemCellLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root carries no container layout params and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KidTagItemCellLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.kid_tag_item_cell_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KidTagItemCellLayoutBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.check;
      ImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.kid_cell_kid_name;
      TextView kidCellKidName = ViewBindings.findChildViewById(rootView, id);
      if (kidCellKidName == null) {
        break missingId;
      }

      id = R.id.kid_cell_kid_photo;
      CircleImageView kidCellKidPhoto = ViewBindings.findChildViewById(rootView, id);
      if (kidCellKidPhoto == null) {
        break missingId;
      }

      id = R.id.photoApprovalLayout;
      FrameLayout photoApprovalLayout = ViewBindings.findChildViewById(rootView, id);
      if (photoApprovalLayout == null) {
        break missingId;
      }

      // The LinearLayout cast comes after all four lookups, so a layout missing a child reports
      // that id before a root of the wrong type could raise ClassCastException.
      return new KidTagItemCellLayoutBinding((LinearLayout) rootView, check, kidCellKidName,
          kidCellKidPhoto, photoApprovalLayout);
    }
    // getResourceName turns the int id into its package:type/name form. For example, with check,
    // name and photo present but no photoApprovalLayout, the exception names
    // R.id.photoApprovalLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
