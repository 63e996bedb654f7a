/*
 * Binds the dialog_solidquantity layout: a LinearLayout root holding four numbered buttons, OK and
 * cancel buttons, a ControlButtons LinearLayout, an EditText and a quantityUnit Spinner. Both
 * inflate overloads inflate the layout and delegate to bind, which finds the nine children by id
 * in a fixed order and returns a holder with final fields. A missing child stops the lookup at
 * that point and raises a NullPointerException naming its resource id, so only the first absent id
 * is reported even if several are gone.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

public final class DialogSolidquantityBinding implements ViewBinding {
  /**
   * Returned by getRoot; set from the view given to bind after a cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button Button1;

  @NonNull
  public final Button Button2;

  @NonNull
  public final Button Button3;

  @NonNull
  public final Button Button4;

  @NonNull
  public final Button CancelButton;

  @NonNull
  public final LinearLayout ControlButtons;

  @NonNull
  public final Button OkButton;

  @NonNull
  public final EditText edit;

  @NonNull
  public final Spinner quantityUnit;

  private DialogSolidquantityBinding(@NonNull LinearLayout rootView, @NonNull Button Button1,
      @NonNull Button Button2, @NonNull Button Button3, @NonNull Button Button4,
      @NonNull Button CancelButton, @NonNull LinearLayout ControlButtons, @NonNull Button OkButton,
      @NonNull EditText edit, @NonNull Spinner quantityUnit) {
    this.rootView = rootView;
    this.Button1 = Button1;
    this.Button2 = Button2;
    this.Button3 = Button3;
    this.Button4 = Button4;
    this.CancelButton = CancelButton;
    this.ControlButtons = ControlButtons;
    this.OkButton = OkButton;
    this.edit = edit;
    this.quantityUnit = quantityUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSolidquantityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSolidquantityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params; attaching is done by addView below so that
    // bind always receives the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.dialog_solidquantity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSolidquantityBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // Lookup order decides which id is named when several are missing; Button1 is checked first.
      id = R.id.Button1;
      Button Button1 = ViewBindings.findChildViewById(rootView, id);
      if (Button1 == null) {
        break missingId;
      }

      id = R.id.Button2;
      Button Button2 = ViewBindings.findChildViewById(rootView, id);
      if (Button2 == null) {
        break missingId;
      }

      id = R.id.Button3;
      Button Button3 = ViewBindings.findChildViewById(rootView, id);
      if (Button3 == null) {
        break missingId;
      }

      id = R.id.Button4;
      Button Button4 = ViewBindings.findChildViewById(rootView, id);
      if (Button4 == null) {
        break missingId;
      }

      id = R.id.CancelButton;
      Button CancelButton = ViewBindings.findChildViewById(rootView, id);
      if (CancelButton == null) {
        break missingId;
      }

      id = R.id.ControlButtons;
      LinearLayout ControlButtons = ViewBindings.findChildViewById(rootView, id);
      if (ControlButtons == null) {
        break missingId;
      }

      id = R.id.OkButton;
      Button OkButton = ViewBindings.findChildViewById(rootView, id);
      if (OkButton == null) {
        break missingId;
      }

      id = R.id.edit;
      EditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.quantityUnit;
      Spinner quantityUnit = ViewBindings.findChildViewById(rootView, id);
      if (quantityUnit == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; another root type fails with a
      // ClassCastException instead of the missing-view error.
      return new DialogSolidquantityBinding((LinearLayout) rootView, Button1, Button2, Button3,
          Button4, CancelButton, ControlButtons, OkButton, edit, quantityUnit);
    }
    // id still holds the value set just before the failed lookup: for example, if edit is missing,
    // Button1 through OkButton were found and the message names R.id.edit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
