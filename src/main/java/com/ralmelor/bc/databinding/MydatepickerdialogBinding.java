/*
 * Wraps a layout whose root is itself a MyDatePicker, so bind needs no child lookup: it checks the
 * view, casts it, and stores the same object as both root and datePicker.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralmelor.bc.R;
import com.ralmelor.widgets.MyDatePicker;

public final class MydatepickerdialogBinding implements ViewBinding {
  @NonNull
  private final MyDatePicker rootView;

  @NonNull
  public final MyDatePicker datePicker;

  private MydatepickerdialogBinding(@NonNull MyDatePicker rootView,
      @NonNull MyDatePicker datePicker) {
    this.rootView = rootView;
    this.datePicker = datePicker;
  }

  @Override
  @NonNull
  public MyDatePicker getRoot() {
    return rootView;
  }

  @NonNull
  public static MydatepickerdialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MydatepickerdialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same inflate-then-attach order as the other bindings here; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.mydatepickerdialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MydatepickerdialogBinding bind(@NonNull View rootView) {
    // Without this check a null would pass both casts and produce a binding holding null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here, before a binding is built.
    MyDatePicker datePicker = (MyDatePicker) rootView;

    return new MydatepickerdialogBinding((MyDatePicker) rootView, datePicker);
  }
}
