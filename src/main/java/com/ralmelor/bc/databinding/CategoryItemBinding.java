/*
 * Wraps an inflated category_item layout, a RelativeLayout root with one image and one title.
 * inflate builds the view tree and delegates to bind. bind checks both ids in order below the
 * root, and either returns a fully populated binding or throws naming the first id it could not
 * find.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

public final class CategoryItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView categoryListItemImage;

  @NonNull
  public final TextView categoryListItemTitle;

  /**
   * Private; bind supplies both child views only after confirming they exist.
   */
  private CategoryItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView categoryListItemImage, @NonNull TextView categoryListItemTitle) {
    this.rootView = rootView;
    this.categoryListItemImage = categoryListItemImage;
    this.categoryListItemTitle = categoryListItemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root keeps no container-specific layout params and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, keeping the returned view as the layout root that bind searches
    // beneath.
    View root = inflater.inflate(R.layout.category_item, parent, false);
    if (attachToParent) {
      // Passing true with a null parent fails here, since the parent is used unchecked.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view, keeping its id for the error.
    int id;
    missingId: {
      // The image is checked before the title, so its id is the one reported when both are
      // missing.
      id = R.id.categoryListItemImage;
      ImageView categoryListItemImage = ViewBindings.findChildViewById(rootView, id);
      if (categoryListItemImage == null) {
        break missingId;
      }

      id = R.id.categoryListItemTitle;
      TextView categoryListItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryListItemTitle == null) {
        break missingId;
      }

      // Requires the top-level view to be a RelativeLayout; otherwise this cast throws
      // ClassCastException.
      return new CategoryItemBinding((RelativeLayout) rootView, categoryListItemImage,
          categoryListItemTitle);
    }
    // The message ends with the missing child's full resource name, as package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
