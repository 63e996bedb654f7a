/*
 * Binds the kid_all_children_item_cell_layout layout: a LinearLayout root with a kidCellKidName
 * TextView and a kidCellKidPhoto CircleImageView. inflate builds the tree and calls bind, which
 * looks up the name and then the photo, and throws a NullPointerException naming the first missing
 * id.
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
import com.ralmelor.widgets.CircleImageView;

public final class KidAllChildrenItemCellLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView kidCellKidName;

  @NonNull
  public final CircleImageView kidCellKidPhoto;

  private KidAllChildrenItemCellLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView kidCellKidName, @NonNull CircleImageView kidCellKidPhoto) {
    this.rootView = rootView;
    this.kidCellKidName = kidCellKidName;
    this.kidCellKidPhoto = kidCellKidPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KidAllChildrenItemCellLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KidAllChildrenItemCellLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching waits for the check below and needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.kid_all_children_item_cell_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KidAllChildrenItemCellLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      // The resource ids use underscores, kid_cell_kid_name and kid_cell_kid_photo, so a failure
      // message shows those names rather than the field names.
      id = R.id.kid_cell_kid_name;
      TextView kidCellKidName = ViewBindings.findChildViewById(rootView, id);
      if (kidCellKidName == null) {
        break missingId;
      }

      id = R.id.kid_cell_kid_photo;
      // The photo view must be a CircleImageView; a view of another type under this id throws
      // ClassCastException on assignment rather than a missing-view error.
      CircleImageView kidCellKidPhoto = ViewBindings.findChildViewById(rootView, id);
      if (kidCellKidPhoto == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the LinearLayout cast fails with
      // ClassCastException for any other root type.
      return new KidAllChildrenItemCellLayoutBinding((LinearLayout) rootView, kidCellKidName,
          kidCellKidPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
