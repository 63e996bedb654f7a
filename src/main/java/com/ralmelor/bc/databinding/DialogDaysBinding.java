/*
 * Gives typed access to the dialog_days layout: a TextView and an ImageView inside a LinearLayout
 * root. Both inflate overloads funnel into bind, which resolves the two children by id. It either
 * returns a binding holding both or throws an exception that names the first missing id.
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

public final class DialogDaysBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dayTitle;

  @NonNull
  public final ImageView disclosure;

  private DialogDaysBinding(@NonNull LinearLayout rootView, @NonNull TextView dayTitle,
      @NonNull ImageView disclosure) {
    this.rootView = rootView;
    this.dayTitle = dayTitle;
    this.disclosure = disclosure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDaysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is created detached and then added to parent by hand only when attachToParent is
    // true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.dialog_days, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDaysBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // dayTitle is checked before disclosure; a layout lacking both reports dayTitle.
      id = R.id.dayTitle;
      TextView dayTitle = ViewBindings.findChildViewById(rootView, id);
      if (dayTitle == null) {
        break missingId;
      }

      id = R.id.disclosure;
      ImageView disclosure = ViewBindings.findChildViewById(rootView, id);
      if (disclosure == null) {
        break missingId;
      }

      // Runs only after both lookups succeed; the cast fails if the root is not a LinearLayout.
      return new DialogDaysBinding((LinearLayout) rootView, dayTitle, disclosure);
    }
    // Converts the failing id to its resource name, for example one ending in ":id/disclosure", so
    // the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
