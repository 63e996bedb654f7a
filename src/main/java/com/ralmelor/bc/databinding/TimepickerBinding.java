/*
 * Wraps the timepicker layout, whose LinearLayout root must contain a TimePicker with id
 * TimePicker, and exposes that picker as a typed field. inflate builds the view and delegates to
 * bind, which either returns the holder or throws a NullPointerException naming the missing id.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

public final class TimepickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field, type and id all share the name TimePicker. Where a simple name could mean a variable or
   * a type, Java picks the variable, so in expressions here TimePicker means this field.
   */
  @NonNull
  public final TimePicker TimePicker;

  private TimepickerBinding(@NonNull LinearLayout rootView, @NonNull TimePicker TimePicker) {
    this.rootView = rootView;
    this.TimePicker = TimePicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimepickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimepickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.timepicker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimepickerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Only one lookup guards this block; if it fails, id is still R.id.TimePicker, so the message
    // names that id.
    missingId: {
      id = R.id.TimePicker;
      TimePicker TimePicker = ViewBindings.findChildViewById(rootView, id);
      if (TimePicker == null) {
        break missingId;
      }

      return new TimepickerBinding((LinearLayout) rootView, TimePicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
