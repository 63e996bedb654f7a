/*
 * Gives typed access to the time_dialog layout: a LinearLayout root holding a TimePicker, a
 * ControlButtons row and the CancelDialog and SetDateTime buttons. Inflation always goes through
 * bind, which looks each view up in field order and throws a NullPointerException naming the first
 * id it cannot find. bind then casts the root to LinearLayout, so a layout whose root is another
 * type fails with ClassCastException.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

public final class TimeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button CancelDialog;

  @NonNull
  public final LinearLayout ControlButtons;

  @NonNull
  public final Button SetDateTime;

  @NonNull
  public final TimePicker TimePicker;

  private TimeDialogBinding(@NonNull LinearLayout rootView, @NonNull Button CancelDialog,
      @NonNull LinearLayout ControlButtons, @NonNull Button SetDateTime,
      @NonNull TimePicker TimePicker) {
    this.rootView = rootView;
    this.CancelDialog = CancelDialog;
    this.ControlButtons = ControlButtons;
    this.SetDateTime = SetDateTime;
    this.TimePicker = TimePicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent while attachToRoot is false lets the inflater build layout params from it
   * without attaching. The view is added here only when attachToParent is true, which then
   * requires a non-null parent.
   */
  @NonNull
  public static TimeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.time_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run CancelDialog, ControlButtons, SetDateTime, TimePicker. If, say, both buttons
    // were absent, only CancelDialog would be named, because the first break stops the scan.
    missingId: {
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

      id = R.id.SetDateTime;
      Button SetDateTime = ViewBindings.findChildViewById(rootView, id);
      if (SetDateTime == null) {
        break missingId;
      }

      id = R.id.TimePicker;
      TimePicker TimePicker = ViewBindings.findChildViewById(rootView, id);
      if (TimePicker == null) {
        break missingId;
      }

      return new TimeDialogBinding((LinearLayout) rootView, CancelDialog, ControlButtons,
          SetDateTime, TimePicker);
    }
    // getResourceName turns the stored int id back into its package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
