/*
 * Exposes the views of the choice_dialog layout, a title area, a list and a footer with two
 * buttons, as public final fields of one holder. Both inflate overloads finish in bind, which
 * resolves each id under the LinearLayout root and throws with the missing resource name if any is
 * absent.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

/**
 * Built only by bind, through the private constructor; getRoot returns the LinearLayout root.
 */
public final class ChoiceDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button CancelButton;

  @NonNull
  public final LinearLayout ControlButtons;

  @NonNull
  public final Button OkButton;

  @NonNull
  public final LinearLayout dialogFooter;

  @NonNull
  public final ListView list;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView titleText;

  private ChoiceDialogBinding(@NonNull LinearLayout rootView, @NonNull Button CancelButton,
      @NonNull LinearLayout ControlButtons, @NonNull Button OkButton,
      @NonNull LinearLayout dialogFooter, @NonNull ListView list,
      @NonNull LinearLayout titleLayout, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.CancelButton = CancelButton;
    this.ControlButtons = ControlButtons;
    this.OkButton = OkButton;
    this.dialogFooter = dialogFooter;
    this.list = list;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChoiceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChoiceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching; when attachToParent is true the next
    // line attaches, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.choice_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChoiceDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // R.id.CancelButton keeps its capital C; Java names are case-sensitive, so it is a distinct
      // identifier from any cancelButton id.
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

      id = R.id.dialogFooter;
      LinearLayout dialogFooter = ViewBindings.findChildViewById(rootView, id);
      if (dialogFooter == null) {
        break missingId;
      }

      // A found view must be a ListView; another class under this id fails with ClassCastException
      // rather than a null result.
      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Runs only when every lookup succeeded; the root passed to bind must itself be a
      // LinearLayout.
      return new ChoiceDialogBinding((LinearLayout) rootView, CancelButton, ControlButtons,
          OkButton, dialogFooter, list, titleLayout, titleText);
    }
    // Since id is set before every lookup, a missing OkButton, for example, produces a message
    // ending in package:id/OkButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
