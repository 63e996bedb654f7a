/*
 * Wraps one R.layout.quick_menu_cell_item tree. inflate produces the tree, and bind resolves
 * quickMenuCheckbox, quickMenuHour and quickMenuTitle under the LinearLayout root, then stores
 * them in final fields through the private constructor. Because bind rejects the tree at the first
 * absent id, a returned instance holds all three views.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ralmelor.bc.R;

public final class QuickMenuCellItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox quickMenuCheckbox;

  @NonNull
  public final MaterialButton quickMenuHour;

  @NonNull
  public final TextView quickMenuTitle;

  private QuickMenuCellItemBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox quickMenuCheckbox, @NonNull MaterialButton quickMenuHour,
      @NonNull TextView quickMenuTitle) {
    this.rootView = rootView;
    this.quickMenuCheckbox = quickMenuCheckbox;
    this.quickMenuHour = quickMenuHour;
    this.quickMenuTitle = quickMenuTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached row with no parent, so layout parameters from the XML root are not applied
   * and must come from whoever adds the row to a container.
   */
  @NonNull
  public static QuickMenuCellItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickMenuCellItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.quick_menu_cell_item, parent, false);
    // Calling with attachToParent true and a null parent inflates first and then throws
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickMenuCellItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.quickMenuCheckbox;
      CheckBox quickMenuCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (quickMenuCheckbox == null) {
        break missingId;
      }

      // quickMenuHour is typed MaterialButton; a view of another class under this id makes the
      // assignment throw ClassCastException instead of breaking out to the missing-view report.
      id = R.id.quickMenuHour;
      MaterialButton quickMenuHour = ViewBindings.findChildViewById(rootView, id);
      if (quickMenuHour == null) {
        break missingId;
      }

      id = R.id.quickMenuTitle;
      TextView quickMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (quickMenuTitle == null) {
        break missingId;
      }

      return new QuickMenuCellItemBinding((LinearLayout) rootView, quickMenuCheckbox, quickMenuHour,
          quickMenuTitle);
    }
    // id holds whichever of the three lookups failed, for example R.id.quickMenuTitle when only
    // the title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
