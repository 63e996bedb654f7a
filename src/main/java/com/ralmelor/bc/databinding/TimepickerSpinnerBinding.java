/*
 * Holds typed access to the timepicker_spinner layout: a LinearLayout root and its TimePicker. It
 * has the same shape as TimepickerBinding but inflates its own layout resource, so each class
 * reads only the layout it names. bind requires the TimePicker id to be present and throws naming
 * it otherwise.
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

public final class TimepickerSpinnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TimePicker TimePicker;

  private TimepickerSpinnerBinding(@NonNull LinearLayout rootView,
      @NonNull TimePicker TimePicker) {
    this.rootView = rootView;
    this.TimePicker = TimePicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimepickerSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent decides whether this method calls addView. The inflater itself never attaches,
   * so the view is added at most once.
   */
  @NonNull
  public static TimepickerSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.timepicker_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimepickerSpinnerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.TimePicker;
      TimePicker TimePicker = ViewBindings.findChildViewById(rootView, id);
      if (TimePicker == null) {
        break missingId;
      }

      // The root is cast unchecked to LinearLayout; a different root type in the layout throws
      // ClassCastException here rather than the missing-view exception.
      return new TimepickerSpinnerBinding((LinearLayout) rootView, TimePicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
