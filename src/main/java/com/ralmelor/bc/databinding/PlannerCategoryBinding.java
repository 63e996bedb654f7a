/*
 * Binds the planner_category layout, exposing its two ImageViews and its RelativeLayout root.
 * inflate builds the view tree and passes the root to bind, which requires both images to be
 * present under it and otherwise throws a NullPointerException naming the first absent one.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

public final class PlannerCategoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView categoryListItemImage;

  @NonNull
  public final ImageView reminderIcon;

  private PlannerCategoryBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView categoryListItemImage, @NonNull ImageView reminderIcon) {
    this.rootView = rootView;
    this.categoryListItemImage = categoryListItemImage;
    this.reminderIcon = reminderIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlannerCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not set from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlannerCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent lends its layout parameters, while adding the view is left to
    // attachToParent below; attachToParent true with a null parent throws in addView.
    View root = inflater.inflate(R.layout.planner_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlannerCategoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If categoryListItemImage is found but reminderIcon is not, id stays R.id.reminderIcon and
    // the exception message names that view.
    missingId: {
      id = R.id.categoryListItemImage;
      ImageView categoryListItemImage = ViewBindings.findChildViewById(rootView, id);
      if (categoryListItemImage == null) {
        break missingId;
      }

      id = R.id.reminderIcon;
      ImageView reminderIcon = ViewBindings.findChildViewById(rootView, id);
      if (reminderIcon == null) {
        break missingId;
      }

      return new PlannerCategoryBinding((RelativeLayout) rootView, categoryListItemImage,
          reminderIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
