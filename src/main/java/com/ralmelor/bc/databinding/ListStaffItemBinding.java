/*
 * Binds the list_staff_item row layout: a LinearLayout root with a CircleImageView and two
 * TextViews as final fields. The inflate methods build the row, add it to parent on request, and
 * pass the root to bind. bind resolves the three children in order and either returns a fully
 * populated binding or throws for the first one that is missing.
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

public final class ListStaffItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView staffListItemImage;

  @NonNull
  public final TextView staffListItemName;

  @NonNull
  public final TextView staffListItemRoom;

  private ListStaffItemBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView staffListItemImage, @NonNull TextView staffListItemName,
      @NonNull TextView staffListItemRoom) {
    this.rootView = rootView;
    this.staffListItemImage = staffListItemImage;
    this.staffListItemName = staffListItemName;
    this.staffListItemRoom = staffListItemRoom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListStaffItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListStaffItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the row root that bind needs. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.list_staff_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListStaffItemBinding bind(@NonNull View rootView) {
    int id;
    // Every successful lookup continues to the return. A null breaks out to the throw with id
    // still set to that view.
    missingId: {
      id = R.id.staffListItemImage;
      // Assigned to a CircleImageView local, so a view with this id of another class fails with
      // ClassCastException rather than the missing-view error.
      CircleImageView staffListItemImage = ViewBindings.findChildViewById(rootView, id);
      if (staffListItemImage == null) {
        break missingId;
      }

      id = R.id.staffListItemName;
      TextView staffListItemName = ViewBindings.findChildViewById(rootView, id);
      if (staffListItemName == null) {
        break missingId;
      }

      id = R.id.staffListItemRoom;
      TextView staffListItemRoom = ViewBindings.findChildViewById(rootView, id);
      if (staffListItemRoom == null) {
        break missingId;
      }

      // Runs only when image, name and room were all found. The root must be a LinearLayout.
      return new ListStaffItemBinding((LinearLayout) rootView, staffListItemImage, staffListItemName,
          staffListItemRoom);
    }
    // Example: with staffListItemRoom absent, the message ends in ":id/staffListItemRoom".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
