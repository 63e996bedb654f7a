/*
 * Binds the customizehomekidselect layout by finding a CheckBox and a plain ListView under a
 * LinearLayout root. inflate creates the tree and calls bind. bind returns a binding only when
 * both views exist, and otherwise throws naming the missing id, checking kidSelect first.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

public final class CustomizehomekidselectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox kidSelect;

  @NonNull
  public final ListView list;

  private CustomizehomekidselectBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox kidSelect, @NonNull ListView list) {
    this.rootView = rootView;
    this.kidSelect = kidSelect;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomizehomekidselectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent cannot be null, because addView runs on it.
   */
  @NonNull
  public static CustomizehomekidselectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.customizehomekidselect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomizehomekidselectBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource that was not found.
    int id;
    missingId: {
      id = R.id.kidSelect;
      CheckBox kidSelect = ViewBindings.findChildViewById(rootView, id);
      if (kidSelect == null) {
        break missingId;
      }

      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new CustomizehomekidselectBinding((LinearLayout) rootView, kidSelect, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
