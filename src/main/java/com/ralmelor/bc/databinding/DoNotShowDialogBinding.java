/*
 * Binds the do_not_show_dialog layout: a LinearLayout root with a text view, a noShowAnymore
 * CheckBox, an OkButton and a ControlButtons LinearLayout. Both inflate overloads funnel into
 * bind, which looks the four children up by id in declaration order. It builds the holder, or
 * throws a NullPointerException naming the first missing child.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

public final class DoNotShowDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout ControlButtons;

  @NonNull
  public final Button OkButton;

  /**
   * Holds only the checkbox view; reading or storing its checked state is left to the caller.
   */
  @NonNull
  public final CheckBox noShowAnymore;

  @NonNull
  public final TextView text;

  private DoNotShowDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout ControlButtons, @NonNull Button OkButton,
      @NonNull CheckBox noShowAnymore, @NonNull TextView text) {
    this.rootView = rootView;
    this.ControlButtons = ControlButtons;
    this.OkButton = OkButton;
    this.noShowAnymore = noShowAnymore;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DoNotShowDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DoNotShowDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent true would return the parent instead of the layout's root, so
    // bind would cast the wrong view; attaching is done by addView below.
    View root = inflater.inflate(R.layout.do_not_show_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DoNotShowDialogBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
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

      id = R.id.noShowAnymore;
      CheckBox noShowAnymore = ViewBindings.findChildViewById(rootView, id);
      if (noShowAnymore == null) {
        break missingId;
      }

      // text is looked up last, so if both it and noShowAnymore are missing the message names
      // noShowAnymore.
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; any other root type throws a ClassCastException
      // here.
      return new DoNotShowDialogBinding((LinearLayout) rootView, ControlButtons, OkButton,
          noShowAnymore, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
