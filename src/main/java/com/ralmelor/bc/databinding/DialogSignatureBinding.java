/*
 * Holds typed references to the views of the dialog_signature layout: a RelativeLayout root with
 * cancel, OK and clear buttons, a title, a title layout, a footer and a SignatureView. Callers
 * either inflate the layout through one of the two inflate overloads or pass an already inflated
 * root to bind. Both paths end in bind, which looks up each child by id and builds a holder whose
 * fields are final. If a required child is absent, bind throws a NullPointerException naming the
 * first missing id, so a layout edit that drops or renames an id fails at bind time.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ralmelor.bc.R;
import com.ralmelor.bc.ui.SignatureView;

public final class DialogSignatureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button CancelButton;

  @NonNull
  public final LinearLayout ControlButtons;

  @NonNull
  public final Button OkButton;

  @NonNull
  public final SignatureView SignatureView;

  @NonNull
  public final MaterialButton dialogClear;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final LinearLayout layoutFooter;

  @NonNull
  public final RelativeLayout layoutTitle;

  /**
   * Private so that instances come only from bind, after each of the eight lookups returned a
   * non-null view.
   */
  private DialogSignatureBinding(@NonNull RelativeLayout rootView, @NonNull Button CancelButton,
      @NonNull LinearLayout ControlButtons, @NonNull Button OkButton,
      @NonNull SignatureView SignatureView, @NonNull MaterialButton dialogClear,
      @NonNull TextView dialogTitle, @NonNull LinearLayout layoutFooter,
      @NonNull RelativeLayout layoutTitle) {
    this.rootView = rootView;
    this.CancelButton = CancelButton;
    this.ControlButtons = ControlButtons;
    this.OkButton = OkButton;
    this.SignatureView = SignatureView;
    this.dialogClear = dialogClear;
    this.dialogTitle = dialogTitle;
    this.layoutFooter = layoutFooter;
    this.layoutTitle = layoutTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSignatureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here because inflating with it true would return the parent,
    // and bind would then cast the parent instead of the layout's root; attaching is done by
    // addView below. With attachToParent true and a null parent, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_signature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSignatureBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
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

      id = R.id.SignatureView;
      SignatureView SignatureView = ViewBindings.findChildViewById(rootView, id);
      if (SignatureView == null) {
        break missingId;
      }

      id = R.id.dialogClear;
      MaterialButton dialogClear = ViewBindings.findChildViewById(rootView, id);
      if (dialogClear == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.layoutFooter;
      LinearLayout layoutFooter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFooter == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      RelativeLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded.
      return new DialogSignatureBinding((RelativeLayout) rootView, CancelButton, ControlButtons,
          OkButton, SignatureView, dialogClear, dialogTitle, layoutFooter, layoutTitle);
    }
    // id holds the last value assigned before the break, which is the first id not found;
    // getResourceName turns it into a name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
