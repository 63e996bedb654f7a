/*
 * Binds the dialog_staff layout, a LinearLayout root holding four MaterialButtons:
 * ButtonChangeClassroom, ButtonMakeStaffActive, ButtonSignOut and CancelButton. inflate loads the
 * layout, optionally adds it to a parent, and passes the root to bind. bind resolves the four
 * buttons by id and either returns the holder or throws a NullPointerException naming the first id
 * it could not find.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ralmelor.bc.R;

public final class DialogStaffBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton ButtonChangeClassroom;

  @NonNull
  public final MaterialButton ButtonMakeStaffActive;

  @NonNull
  public final MaterialButton ButtonSignOut;

  @NonNull
  public final MaterialButton CancelButton;

  private DialogStaffBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton ButtonChangeClassroom,
      @NonNull MaterialButton ButtonMakeStaffActive, @NonNull MaterialButton ButtonSignOut,
      @NonNull MaterialButton CancelButton) {
    this.rootView = rootView;
    this.ButtonChangeClassroom = ButtonChangeClassroom;
    this.ButtonMakeStaffActive = ButtonMakeStaffActive;
    this.ButtonSignOut = ButtonSignOut;
    this.CancelButton = CancelButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStaffBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStaffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent true would return the parent rather than the layout's root, so
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_staff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStaffBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.ButtonChangeClassroom;
      // findChildViewById returns its result as whatever type the variable declares, so a view
      // with this id that is not a MaterialButton fails at this assignment with a
      // ClassCastException rather than with the missing-view message.
      MaterialButton ButtonChangeClassroom = ViewBindings.findChildViewById(rootView, id);
      if (ButtonChangeClassroom == null) {
        break missingId;
      }

      id = R.id.ButtonMakeStaffActive;
      MaterialButton ButtonMakeStaffActive = ViewBindings.findChildViewById(rootView, id);
      if (ButtonMakeStaffActive == null) {
        break missingId;
      }

      id = R.id.ButtonSignOut;
      MaterialButton ButtonSignOut = ViewBindings.findChildViewById(rootView, id);
      if (ButtonSignOut == null) {
        break missingId;
      }

      id = R.id.CancelButton;
      // CancelButton is a MaterialButton here, while other holders in this package bind an id of
      // the same name as a plain Button; each holder follows its own layout's view type.
      MaterialButton CancelButton = ViewBindings.findChildViewById(rootView, id);
      if (CancelButton == null) {
        break missingId;
      }

      return new DialogStaffBinding((LinearLayout) rootView, ButtonChangeClassroom,
          ButtonMakeStaffActive, ButtonSignOut, CancelButton);
    }
    // For example, with ButtonSignOut absent, the first two lookups succeed, id is
    // R.id.ButtonSignOut, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
