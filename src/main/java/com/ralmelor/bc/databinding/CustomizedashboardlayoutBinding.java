/*
 * Binds the customizedashboardlayout layout. inflate builds the layout and passes the root to
 * bind, which looks up the checkbox and the TouchListView by id and stores them with the root. If
 * either view is absent, bind throws before any object exists, and the message names the missing
 * id.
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
import com.ralmelor.widgets.TouchListView;

public final class CustomizedashboardlayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox customizeDashboardEnableCheckbox;

  @NonNull
  public final TouchListView customizeDashboardEnableList;

  /**
   * Private; bind is the only caller, and it passes non-null views.
   */
  private CustomizedashboardlayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox customizeDashboardEnableCheckbox,
      @NonNull TouchListView customizeDashboardEnableList) {
    this.rootView = rootView;
    this.customizeDashboardEnableCheckbox = customizeDashboardEnableCheckbox;
    this.customizeDashboardEnableList = customizeDashboardEnableList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomizedashboardlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Set attachToParent to true only with a non-null parent, since addView is then called on it.
   */
  @NonNull
  public static CustomizedashboardlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.customizedashboardlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomizedashboardlayoutBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource that was not found.
    int id;
    // The checkbox is looked up first, so when both views are absent the message names the
    // checkbox id.
    missingId: {
      id = R.id.customizeDashboardEnableCheckbox;
      CheckBox customizeDashboardEnableCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (customizeDashboardEnableCheckbox == null) {
        break missingId;
      }

      id = R.id.customizeDashboardEnableList;
      TouchListView customizeDashboardEnableList = ViewBindings.findChildViewById(rootView, id);
      if (customizeDashboardEnableList == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new CustomizedashboardlayoutBinding((LinearLayout) rootView,
          customizeDashboardEnableCheckbox, customizeDashboardEnableList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
