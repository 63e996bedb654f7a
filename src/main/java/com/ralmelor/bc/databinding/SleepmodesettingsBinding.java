/*
 * Wraps the sleepmodesettings layout, a LinearLayout root with two MaterialButton children,
 * SleepModeFrom and SleepModeTo. Both inflate overloads funnel into bind, which looks the two
 * buttons up in that order and throws a NullPointerException naming the first one missing. A
 * returned binding therefore always holds both buttons.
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

public final class SleepmodesettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field and id keep their capitalised spelling; bind looks the button up as R.id.SleepModeFrom.
   */
  @NonNull
  public final MaterialButton SleepModeFrom;

  @NonNull
  public final MaterialButton SleepModeTo;

  private SleepmodesettingsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton SleepModeFrom, @NonNull MaterialButton SleepModeTo) {
    this.rootView = rootView;
    this.SleepModeFrom = SleepModeFrom;
    this.SleepModeTo = SleepModeTo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SleepmodesettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SleepmodesettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so parent only shapes layout parameters; with attachToParent true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.sleepmodesettings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SleepmodesettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up first, so if both buttons are missing the exception names SleepModeFrom and
      // SleepModeTo is never searched.
      id = R.id.SleepModeFrom;
      // The generic lookup casts at this assignment, so a non-MaterialButton view under this id
      // throws ClassCastException.
      MaterialButton SleepModeFrom = ViewBindings.findChildViewById(rootView, id);
      if (SleepModeFrom == null) {
        break missingId;
      }

      id = R.id.SleepModeTo;
      MaterialButton SleepModeTo = ViewBindings.findChildViewById(rootView, id);
      if (SleepModeTo == null) {
        break missingId;
      }

      // The root cast happens only after both lookups succeed.
      return new SleepmodesettingsBinding((LinearLayout) rootView, SleepModeFrom, SleepModeTo);
    }
    // Turns the failed id into its package:type/name form; a missing SleepModeTo yields a message
    // ending in id/SleepModeTo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
