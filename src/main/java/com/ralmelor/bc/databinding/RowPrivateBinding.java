/*
 * Inflates or binds the row_private layout and exposes its CheckBox and the root LinearLayout,
 * which also appears as privateLayout. bind checks the one child it searches for and throws a
 * NullPointerException naming it if absent. A returned binding therefore never has a null field.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

public final class RowPrivateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox privateCheckbox;

  /**
   * Same object as rootView; bind takes it by casting the root rather than by a lookup.
   */
  @NonNull
  public final LinearLayout privateLayout;

  private RowPrivateBinding(@NonNull LinearLayout rootView, @NonNull CheckBox privateCheckbox,
      @NonNull LinearLayout privateLayout) {
    this.rootView = rootView;
    this.privateCheckbox = privateCheckbox;
    this.privateLayout = privateLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPrivateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPrivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. Attachment happens only through addView below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.row_private, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPrivateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.privateCheckbox;
      CheckBox privateCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (privateCheckbox == null) {
        break missingId;
      }

      // The root carries this id itself, so it cannot be reported missing; a root that is not a
      // LinearLayout throws ClassCastException here.
      LinearLayout privateLayout = (LinearLayout) rootView;

      return new RowPrivateBinding((LinearLayout) rootView, privateCheckbox, privateLayout);
    }
    // getResourceName turns the int id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
