/*
 * Wraps an inflated row_event_notifiy layout whose root is a LinearLayout holding one CheckBox.
 * Either inflate method builds the view tree and hands it to bind. bind looks up the checkbox once
 * and stores it in a final field, so callers reach it without repeated findViewById calls.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

public final class RowEventNotifiyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox NotifiyCheckbox;

  private RowEventNotifiyBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox NotifiyCheckbox) {
    this.rootView = rootView;
    this.NotifiyCheckbox = NotifiyCheckbox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowEventNotifiyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowEventNotifiyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater apply the parent's layout
    // parameters, while adding the view to parent is left to the next step.
    View root = inflater.inflate(R.layout.row_event_notifiy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowEventNotifiyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.NotifiyCheckbox;
      CheckBox NotifiyCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (NotifiyCheckbox == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type makes this cast throw
      // ClassCastException.
      return new RowEventNotifiyBinding((LinearLayout) rootView, NotifiyCheckbox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
