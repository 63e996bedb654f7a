/*
 * Gives typed access to a layout whose LinearLayout root holds three MyNumberPicker children named
 * day, month and year. Both inflate overloads inflate the layout and pass its root to bind, which
 * finds the children by ID and fills the final fields through the private constructor.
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

import com.ralmelor.bc.R;
import com.ralmelor.widgets.MyNumberPicker;

public final class MydatepickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyNumberPicker day;

  @NonNull
  public final MyNumberPicker month;

  @NonNull
  public final MyNumberPicker year;

  private MydatepickerBinding(@NonNull LinearLayout rootView, @NonNull MyNumberPicker day,
      @NonNull MyNumberPicker month, @NonNull MyNumberPicker year) {
    this.rootView = rootView;
    this.day = day;
    this.month = month;
    this.year = year;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MydatepickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MydatepickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the call returns the layout's own root rather than the
    // parent, while a given parent still shapes its layout parameters; attaching happens next by
    // hand, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.mydatepicker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MydatepickerBinding bind(@NonNull View rootView) {
    // Resolve each required child in order; the first missing ID is reported below.
    int id;
    missingId: {
      id = R.id.day;
      MyNumberPicker day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.month;
      MyNumberPicker month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.year;
      MyNumberPicker year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      return new MydatepickerBinding((LinearLayout) rootView, day, month, year);
    }
    // id keeps the last ID tried: if day and month resolve but year does not, the message carries
    // the resource name of year.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
