/*
 * Binds the item_staff_no_schedule layout, which has no child fields, only a ConstraintLayout
 * root. inflate creates the tree and bind wraps its root after a null check.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralmelor.bc.R;

public final class ItemStaffNoScheduleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemStaffNoScheduleBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStaffNoScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStaffNoScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_staff_no_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStaffNoScheduleBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else touches rootView before the cast, and casting null
    // succeeds, so without this check a null root would be stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root of a type other than ConstraintLayout throws ClassCastException here.
    return new ItemStaffNoScheduleBinding((ConstraintLayout) rootView);
  }
}
