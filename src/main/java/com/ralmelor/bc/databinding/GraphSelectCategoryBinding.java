/*
 * Binds the graph_select_category layout, a RelativeLayout holding four required views, among them
 * a GridView and a nested RelativeLayout. inflate produces the tree, and bind resolves those views
 * by id, so the private constructor only ever receives non-null views.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

public final class GraphSelectCategoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final GridView gridViewCategories;

  @NonNull
  public final TextView selectCategoryLabel;

  /**
   * A RelativeLayout distinct from the root: findChildViewById looks only below rootView, so this
   * id cannot resolve to the root itself.
   */
  @NonNull
  public final RelativeLayout selectCategoryLayout;

  private GraphSelectCategoryBinding(@NonNull RelativeLayout rootView, @NonNull Button closeButton,
      @NonNull GridView gridViewCategories, @NonNull TextView selectCategoryLabel,
      @NonNull RelativeLayout selectCategoryLayout) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.gridViewCategories = gridViewCategories;
    this.selectCategoryLabel = selectCategoryLabel;
    this.selectCategoryLayout = selectCategoryLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GraphSelectCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GraphSelectCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.graph_select_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GraphSelectCategoryBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, and the first null skips the remaining searches and
    // jumps to the throw. For example, a missing gridViewCategories is reported even if
    // selectCategoryLabel is also absent.
    missingId: {
      id = R.id.closeButton;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.gridViewCategories;
      GridView gridViewCategories = ViewBindings.findChildViewById(rootView, id);
      if (gridViewCategories == null) {
        break missingId;
      }

      id = R.id.selectCategoryLabel;
      TextView selectCategoryLabel = ViewBindings.findChildViewById(rootView, id);
      if (selectCategoryLabel == null) {
        break missingId;
      }

      id = R.id.selectCategoryLayout;
      RelativeLayout selectCategoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectCategoryLayout == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a RelativeLayout.
      return new GraphSelectCategoryBinding((RelativeLayout) rootView, closeButton,
          gridViewCategories, selectCategoryLabel, selectCategoryLayout);
    }
    // Turns the failing id into its full resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
