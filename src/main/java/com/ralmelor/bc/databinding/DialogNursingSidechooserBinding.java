/*
 * Binds the dialog_nursing_sidechooser layout, whose root is a ScrollView, to typed fields: two
 * buttons with their container, a RadioGroup and four RadioButtons. The two inflate overloads
 * inflate the layout and pass the root to bind. An existing view can also be passed straight to
 * bind. bind resolves the eight children by id in a fixed order and builds the instance only if
 * all are present. The group and its buttons are found separately, so which button is checked must
 * be read from the views themselves.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

public final class DialogNursingSidechooserBinding implements ViewBinding {
  /**
   * Typed as ScrollView, which is why getRoot returns ScrollView and why bind's final cast needs
   * that exact root type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button CancelButton;

  @NonNull
  public final LinearLayout ControlButtons;

  @NonNull
  public final Button OkButton;

  @NonNull
  public final RadioButton both;

  @NonNull
  public final RadioButton left;

  @NonNull
  public final RadioButton none;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton right;

  private DialogNursingSidechooserBinding(@NonNull ScrollView rootView,
      @NonNull Button CancelButton, @NonNull LinearLayout ControlButtons,
      @NonNull Button OkButton, @NonNull RadioButton both, @NonNull RadioButton left,
      @NonNull RadioButton none, @NonNull RadioGroup radioGroup, @NonNull RadioButton right) {
    this.rootView = rootView;
    this.CancelButton = CancelButton;
    this.ControlButtons = ControlButtons;
    this.OkButton = OkButton;
    this.both = both;
    this.left = left;
    this.none = none;
    this.radioGroup = radioGroup;
    this.right = right;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNursingSidechooserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNursingSidechooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; with attachToParent true the view is added below, and a null parent then
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_nursing_sidechooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attachment happens before bind, so a bind failure leaves the view already inside the parent.
    return bind(root);
  }

  @NonNull
  public static DialogNursingSidechooserBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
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

      // both is looked up before radioGroup and right; with all three absent, the exception names
      // both.
      id = R.id.both;
      RadioButton both = ViewBindings.findChildViewById(rootView, id);
      if (both == null) {
        break missingId;
      }

      id = R.id.left;
      RadioButton left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.none;
      RadioButton none = ViewBindings.findChildViewById(rootView, id);
      if (none == null) {
        break missingId;
      }

      // The group is only looked up, not checked against the radio buttons, so the layout alone
      // decides whether they belong to it.
      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.right;
      RadioButton right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      // All eight children were found; the cast throws ClassCastException if the root is not a
      // ScrollView.
      return new DialogNursingSidechooserBinding((ScrollView) rootView, CancelButton, ControlButtons,
          OkButton, both, left, none, radioGroup, right);
    }
    // Builds the message from the resource name of the id held at the break, not from its numeric
    // value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
