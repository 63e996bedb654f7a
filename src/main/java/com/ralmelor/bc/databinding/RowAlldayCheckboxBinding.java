/*
 * Binds the row_allday_checkbox layout: a LinearLayout root with one CheckBox, exposed as
 * allDayCheckbox. Callers inflate through either overload or hand an existing row view to bind.
 * bind throws if the checkbox id is absent, and only returns a binding when the CheckBox exists.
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

public final class RowAlldayCheckboxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox allDayCheckbox;

  private RowAlldayCheckboxBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox allDayCheckbox) {
    this.rootView = rootView;
    this.allDayCheckbox = allDayCheckbox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAlldayCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAlldayCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false gives the row layout params from the
    // container, and the method still returns the row root. This fits row views that a container
    // adds itself.
    View root = inflater.inflate(R.layout.row_allday_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAlldayCheckboxBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, reaching the code after the block always means allDayCheckbox was
    // missing, and id then equals R.id.allDayCheckbox.
    missingId: {
      id = R.id.allDayCheckbox;
      CheckBox allDayCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (allDayCheckbox == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Any other root type throws ClassCastException here.
      return new RowAlldayCheckboxBinding((LinearLayout) rootView, allDayCheckbox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
