/*
 * Binds the add_absence_dialog layout. Its LinearLayout root holds a description EditText, start
 * and end date buttons, cancel and Ok buttons, and the LinearLayout that contains the control
 * buttons. inflate only builds the tree and delegates to bind. bind resolves the six children by
 * id and throws, naming the first absent one, before any instance is created.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ralmelor.bc.R;

public final class AddAbsenceDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names keep the capitalised ids from the layout, such as R.id.AbsenceDesc becoming
   * AbsenceDesc. They look like type names but are instance fields.
   */
  @NonNull
  public final EditText AbsenceDesc;

  @NonNull
  public final MaterialButton ButtonEndDate;

  @NonNull
  public final MaterialButton ButtonStartDate;

  @NonNull
  public final Button CancelDialog;

  /**
   * Bound as a container in its own right, so bind requires it. CancelDialog and Ok are looked up
   * from the root directly, not through it.
   */
  @NonNull
  public final LinearLayout ControlButtons;

  @NonNull
  public final Button Ok;

  private AddAbsenceDialogBinding(@NonNull LinearLayout rootView, @NonNull EditText AbsenceDesc,
      @NonNull MaterialButton ButtonEndDate, @NonNull MaterialButton ButtonStartDate,
      @NonNull Button CancelDialog, @NonNull LinearLayout ControlButtons, @NonNull Button Ok) {
    this.rootView = rootView;
    this.AbsenceDesc = AbsenceDesc;
    this.ButtonEndDate = ButtonEndDate;
    this.ButtonStartDate = ButtonStartDate;
    this.CancelDialog = CancelDialog;
    this.ControlButtons = ControlButtons;
    this.Ok = Ok;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddAbsenceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddAbsenceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. The manual addView below needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.add_absence_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddAbsenceDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order: AbsenceDesc, ButtonEndDate, ButtonStartDate, CancelDialog,
    // ControlButtons, Ok. If ButtonStartDate is absent, id is R.id.ButtonStartDate when the break
    // runs, and the later lookups are skipped.
    missingId: {
      id = R.id.AbsenceDesc;
      EditText AbsenceDesc = ViewBindings.findChildViewById(rootView, id);
      if (AbsenceDesc == null) {
        break missingId;
      }

      id = R.id.ButtonEndDate;
      MaterialButton ButtonEndDate = ViewBindings.findChildViewById(rootView, id);
      if (ButtonEndDate == null) {
        break missingId;
      }

      id = R.id.ButtonStartDate;
      MaterialButton ButtonStartDate = ViewBindings.findChildViewById(rootView, id);
      if (ButtonStartDate == null) {
        break missingId;
      }

      id = R.id.CancelDialog;
      Button CancelDialog = ViewBindings.findChildViewById(rootView, id);
      if (CancelDialog == null) {
        break missingId;
      }

      id = R.id.ControlButtons;
      LinearLayout ControlButtons = ViewBindings.findChildViewById(rootView, id);
      if (ControlButtons == null) {
        break missingId;
      }

      id = R.id.Ok;
      Button Ok = ViewBindings.findChildViewById(rootView, id);
      if (Ok == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. Any other root type throws ClassCastException once
      // all six lookups have passed.
      return new AddAbsenceDialogBinding((LinearLayout) rootView, AbsenceDesc, ButtonEndDate,
          ButtonStartDate, CancelDialog, ControlButtons, Ok);
    }
    // Only a break reaches here, so id holds exactly the one view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
