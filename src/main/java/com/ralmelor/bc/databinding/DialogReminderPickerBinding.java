/*
 * Holds typed references to the views of the reminder picker dialog, whose root is a LinearLayout.
 * Inflation feeds bind, which looks up eight child views by id in a fixed order and passes them to
 * the private constructor. The first missing id aborts binding with an exception naming that
 * resource, so a constructed binding always has every field set.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;
import com.ralmelor.bc.newdesign.wheel.WheelView;

public final class DialogReminderPickerBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button CancelButton;

  @NonNull
  public final LinearLayout ControlButtons;

  @NonNull
  public final Button OkButton;

  /**
   * Declared as plain View, so its lookup accepts a view of any class.
   */
  @NonNull
  public final View currentWheelItem;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final FrameLayout wheelLayout;

  @NonNull
  public final WheelView wheelReminder;

  /**
   * Private, so bind is the only way to obtain an instance, and it calls this only after all null
   * checks pass.
   */
  private DialogReminderPickerBinding(@NonNull LinearLayout rootView, @NonNull Button CancelButton,
      @NonNull LinearLayout ControlButtons, @NonNull Button OkButton,
      @NonNull View currentWheelItem, @NonNull TextView dialogTitle,
      @NonNull LinearLayout layoutTitle, @NonNull FrameLayout wheelLayout,
      @NonNull WheelView wheelReminder) {
    this.rootView = rootView;
    this.CancelButton = CancelButton;
    this.ControlButtons = ControlButtons;
    this.OkButton = OkButton;
    this.currentWheelItem = currentWheelItem;
    this.dialogTitle = dialogTitle;
    this.layoutTitle = layoutTitle;
    this.wheelLayout = wheelLayout;
    this.wheelReminder = wheelReminder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReminderPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no container layout params and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReminderPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here so the root is returned; if attachToParent is true it is added
    // manually, which needs a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_reminder_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReminderPickerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      // Lookup order decides which missing view is reported: with both OkButton and wheelReminder
      // absent, the message names OkButton.
      id = R.id.CancelButton;
      // A view under this id of another class fails here with ClassCastException rather than
      // reaching the missing-view report.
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

      id = R.id.currentWheelItem;
      View currentWheelItem = ViewBindings.findChildViewById(rootView, id);
      if (currentWheelItem == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.wheelLayout;
      FrameLayout wheelLayout = ViewBindings.findChildViewById(rootView, id);
      if (wheelLayout == null) {
        break missingId;
      }

      id = R.id.wheelReminder;
      WheelView wheelReminder = ViewBindings.findChildViewById(rootView, id);
      if (wheelReminder == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view.
      return new DialogReminderPickerBinding((LinearLayout) rootView, CancelButton, ControlButtons,
          OkButton, currentWheelItem, dialogTitle, layoutTitle, wheelLayout, wheelReminder);
    }
    // Here id still holds the value of the lookup that failed, so the exception names the first
    // missing resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
