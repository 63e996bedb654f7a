/*
 * Binds the children of the inflated view_expand_option layout to typed fields. inflate builds the
 * view tree and hands its root to bind, which looks up expand, icon and label by id in that order
 * and fails on the first one not found.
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

/**
 * Binding for the view_expand_option layout: the header row of an ExpandableOptionView, whose
 * root is also bound as menuItem.
 */
public final class ViewExpandOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView expand;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  @NonNull
  public final LinearLayout menuItem;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ViewExpandOptionBinding(@NonNull LinearLayout rootView, @NonNull ImageView expand,
      @NonNull ImageView icon, @NonNull TextView label, @NonNull LinearLayout menuItem) {
    this.rootView = rootView;
    this.expand = expand;
    this.icon = icon;
    this.label = label;
    this.menuItem = menuItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewExpandOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewExpandOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so the returned view is the layout root itself; when attachment
    // is asked for, it is added to parent by hand afterwards.
    View root = inflater.inflate(R.layout.view_expand_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewExpandOptionBinding bind(@NonNull View rootView) {
    // Set before each lookup, so the error path below can name the id that was not found.
    int id;
    // Any failed lookup breaks out of this block to the throw; reaching the return means all three
    // views exist.
    missingId: {
      id = R.id.expand;
      ImageView expand = ViewBindings.findChildViewById(rootView, id);
      if (expand == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // menuItem is not looked up: it is the root itself, cast to LinearLayout.
      LinearLayout menuItem = (LinearLayout) rootView;

      return new ViewExpandOptionBinding((LinearLayout) rootView, expand, icon, label, menuItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
