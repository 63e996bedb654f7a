/*
 * Binds the graph_select_type layout, rooted in a RelativeLayout, exposing four required views
 * including a ListView and a nested RelativeLayout. Inflation and binding are split, so a caller
 * holding an existing tree can skip inflate and call bind on it.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

public final class GraphSelectTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final ListView listViewGraphType;

  @NonNull
  public final TextView selectTypeLabel;

  @NonNull
  public final RelativeLayout selectTypeLayout;

  private GraphSelectTypeBinding(@NonNull RelativeLayout rootView, @NonNull Button closeButton,
      @NonNull ListView listViewGraphType, @NonNull TextView selectTypeLabel,
      @NonNull RelativeLayout selectTypeLayout) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.listViewGraphType = listViewGraphType;
    this.selectTypeLabel = selectTypeLabel;
    this.selectTypeLayout = selectTypeLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GraphSelectTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GraphSelectTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent lets its layout params apply, while attaching is left to the check
    // below; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.graph_select_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GraphSelectTypeBinding bind(@NonNull View rootView) {
    int id;
    // The label ends the lookup sequence at the first absent view. For instance, with only
    // selectTypeLayout absent, the three earlier views are found and id is R.id.selectTypeLayout
    // when the throw runs.
    missingId: {
      id = R.id.closeButton;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.listViewGraphType;
      ListView listViewGraphType = ViewBindings.findChildViewById(rootView, id);
      if (listViewGraphType == null) {
        break missingId;
      }

      id = R.id.selectTypeLabel;
      TextView selectTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (selectTypeLabel == null) {
        break missingId;
      }

      id = R.id.selectTypeLayout;
      RelativeLayout selectTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectTypeLayout == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new GraphSelectTypeBinding((RelativeLayout) rootView, closeButton, listViewGraphType,
          selectTypeLabel, selectTypeLayout);
    }
    // getResourceName expands the failing id to its package:type/entry form, so the message names
    // the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
