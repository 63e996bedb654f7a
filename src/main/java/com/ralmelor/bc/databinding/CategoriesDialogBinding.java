/*
 * Wraps an inflated categories_dialog layout whose root is a RelativeLayout, exposing its title
 * text, title container and list. inflate creates the hierarchy and delegates to bind, which
 * checks the three children in order and fails with a NullPointerException naming the first one
 * that is absent. The object can only be built once every child is found.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

public final class CategoriesDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final ListView list;

  /**
   * Private; bind is the only caller and passes non-null views it has already checked.
   */
  private CategoriesDialogBinding(@NonNull RelativeLayout rootView, @NonNull TextView dialogTitle,
      @NonNull LinearLayout layoutTitle, @NonNull ListView list) {
    this.rootView = rootView;
    this.dialogTitle = dialogTitle;
    this.layoutTitle = layoutTitle;
    this.list = list;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoriesDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoriesDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout's own root, which is what bind
    // expects.
    View root = inflater.inflate(R.layout.categories_dialog, parent, false);
    if (attachToParent) {
      // Callers asking to attach must supply the parent, which is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoriesDialogBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view, keeping its id for the error.
    int id;
    missingId: {
      // Lookup order decides the error: if both dialogTitle and list are absent, dialogTitle is
      // the one reported.
      id = R.id.dialogTitle;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; any other top-level view type throws ClassCastException
      // here.
      return new CategoriesDialogBinding((RelativeLayout) rootView, dialogTitle, layoutTitle, list);
    }
    // The message carries the resource name in package:id/name form, built from whichever id the
    // loop stopped at.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
