/*
 * Binds the row_tooth_erupted layout, which holds the CheckBox eruptedCheckbox and the
 * MaterialButton eruptedDateButton, into typed fields. The inflate overloads build the layout and
 * pass its root to bind. bind looks up both IDs under the root and builds the binding, or throws a
 * NullPointerException that names the first ID it could not find.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ralmelor.bc.R;

public final class RowToothEruptedBinding implements ViewBinding {
  /**
   * Unlike the title rows, the root here is a RelativeLayout, and bind casts to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox eruptedCheckbox;

  @NonNull
  public final MaterialButton eruptedDateButton;

  /**
   * Private; only bind calls it, after both views have been checked for null.
   */
  private RowToothEruptedBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox eruptedCheckbox, @NonNull MaterialButton eruptedDateButton) {
    this.rootView = rootView;
    this.eruptedCheckbox = eruptedCheckbox;
    this.eruptedDateButton = eruptedDateButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowToothEruptedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowToothEruptedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root is what bind receives. When attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.row_tooth_erupted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowToothEruptedBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // The checkbox is checked first, so when both views are missing the message names
      // eruptedCheckbox.
      id = R.id.eruptedCheckbox;
      CheckBox eruptedCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (eruptedCheckbox == null) {
        break missingId;
      }

      id = R.id.eruptedDateButton;
      // A view under this ID that is not a MaterialButton throws ClassCastException here instead
      // of being reported as missing.
      MaterialButton eruptedDateButton = ViewBindings.findChildViewById(rootView, id);
      if (eruptedDateButton == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after both
      // lookups have passed.
      return new RowToothEruptedBinding((RelativeLayout) rootView, eruptedCheckbox,
          eruptedDateButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
