/*
 * Holds typed references into the row_event_reminder layout, a LinearLayout root with one
 * CheckBox. inflate builds the tree and calls bind; bind verifies the checkbox exists and returns
 * a holder whose fields never change afterwards.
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

public final class RowEventReminderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox ReminderCheckbox;

  /**
   * Refers to the same LinearLayout as getRoot(), not a separate child.
   */
  @NonNull
  public final LinearLayout ReminderLayout;

  private RowEventReminderBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox ReminderCheckbox, @NonNull LinearLayout ReminderLayout) {
    this.rootView = rootView;
    this.ReminderCheckbox = ReminderCheckbox;
    this.ReminderLayout = ReminderLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowEventReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowEventReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root correct layout parameters;
    // attaching is deferred to addView below.
    View root = inflater.inflate(R.layout.row_event_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowEventReminderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ReminderCheckbox;
      CheckBox ReminderCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (ReminderCheckbox == null) {
        break missingId;
      }

      // The layout id is on the root, so the root is reused here rather than looked up among its
      // children.
      LinearLayout ReminderLayout = (LinearLayout) rootView;

      return new RowEventReminderBinding((LinearLayout) rootView, ReminderCheckbox,
          ReminderLayout);
    }
    // Reached only after a break; getResourceName turns the numeric id of the missing checkbox
    // into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
