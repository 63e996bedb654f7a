/*
 * Gives typed access to the dialog_parent layout: three TextViews and a RoundedImageView under a
 * LinearLayout root. Inflation through either overload ends in bind, which looks up the four
 * children by id. bind returns a binding only when all four exist, and otherwise throws naming the
 * first one missing.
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
import com.ralmelor.widgets.RoundedImageView;

public final class DialogParentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView parentEmail;

  @NonNull
  public final TextView parentName;

  @NonNull
  public final TextView parentPhone;

  @NonNull
  public final RoundedImageView photo;

  private DialogParentBinding(@NonNull LinearLayout rootView, @NonNull TextView parentEmail,
      @NonNull TextView parentName, @NonNull TextView parentPhone,
      @NonNull RoundedImageView photo) {
    this.rootView = rootView;
    this.parentEmail = parentEmail;
    this.parentName = parentName;
    this.parentPhone = parentPhone;
    this.photo = photo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; the parent, when given, only shapes the layout
    // parameters, and attaching is done below.
    View root = inflater.inflate(R.layout.dialog_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching before binding means a failed bind leaves the view in the parent.
    return bind(root);
  }

  @NonNull
  public static DialogParentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked in this order: parentEmail, parentName, parentPhone, photo. A layout missing
      // parentName and photo reports parentName.
      id = R.id.parentEmail;
      TextView parentEmail = ViewBindings.findChildViewById(rootView, id);
      if (parentEmail == null) {
        break missingId;
      }

      id = R.id.parentName;
      TextView parentName = ViewBindings.findChildViewById(rootView, id);
      if (parentName == null) {
        break missingId;
      }

      id = R.id.parentPhone;
      TextView parentPhone = ViewBindings.findChildViewById(rootView, id);
      if (parentPhone == null) {
        break missingId;
      }

      id = R.id.photo;
      // The lookup is generic, so a view with this id that is not a RoundedImageView throws
      // ClassCastException at this assignment rather than yielding null.
      RoundedImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout; any other root throws ClassCastException here after
      // all lookups pass.
      return new DialogParentBinding((LinearLayout) rootView, parentEmail, parentName, parentPhone,
          photo);
    }
    // The resource name, for example one ending in ":id/photo", identifies the absent view in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
