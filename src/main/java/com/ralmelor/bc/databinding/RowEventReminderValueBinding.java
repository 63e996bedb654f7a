/*
 * Binds the row_event_reminder_value layout, whose LinearLayout root contains a MaterialButton.
 * Callers either inflate fresh views or pass an existing root to bind. Both routes end in bind,
 * which fails fast with a NullPointerException naming the missing id when the button is absent.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ralmelor.bc.R;

public final class RowEventReminderValueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton ReminderValueButton;

  /**
   * Aliases rootView; both fields point to the same LinearLayout.
   */
  @NonNull
  public final LinearLayout ReminderValueLayout;

  private RowEventReminderValueBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton ReminderValueButton, @NonNull LinearLayout ReminderValueLayout) {
    this.rootView = rootView;
    this.ReminderValueButton = ReminderValueButton;
    this.ReminderValueLayout = ReminderValueLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowEventReminderValueBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowEventReminderValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_event_reminder_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowEventReminderValueBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ReminderValueButton;
      // The lookup starts from rootView's children, so a matching id on rootView itself would not
      // be found.
      MaterialButton ReminderValueButton = ViewBindings.findChildViewById(rootView, id);
      if (ReminderValueButton == null) {
        break missingId;
      }

      // Since the layout id belongs to the root, the root is cast and reused rather than searched
      // for.
      LinearLayout ReminderValueLayout = (LinearLayout) rootView;

      return new RowEventReminderValueBinding((LinearLayout) rootView, ReminderValueButton,
          ReminderValueLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
