/*
 * Wraps the inflated eventlayout, rooted at a RelativeLayout, exposing two LinearLayouts, a Button
 * and five nested row bindings. bind resolves the three plain views first. Then, for each row ID,
 * it finds the row view and at once wraps it with that row type's own bind, so callers reach a
 * row's children through fields such as rowEnddate. Finding and wrapping are interleaved: each row
 * is bound before the next is searched for. The first missing ID, or any exception from a row's
 * bind, ends the whole call, so no partly built instance is returned.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

public final class EventlayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout notifyLayout;

  @NonNull
  public final Button openNewPostButton;

  @NonNull
  public final LinearLayout reminderLayout;

  /**
   * The row fields hold bindings built from the views found under the row_ IDs, not the views
   * themselves.
   */
  @NonNull
  public final RowAlldayCheckboxBinding rowAllday;

  @NonNull
  public final RowPickerTextBinding rowClassroom;

  @NonNull
  public final RowEndDateTimeBinding rowEnddate;

  @NonNull
  public final RowEventColorBinding rowEventColor;

  @NonNull
  public final RowSolidFoodTypeBinding rowSolidFoodType;

  /**
   * Private; bind calls it only after every lookup and every row wrap has completed.
   */
  private EventlayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout notifyLayout, @NonNull Button openNewPostButton,
      @NonNull LinearLayout reminderLayout, @NonNull RowAlldayCheckboxBinding rowAllday,
      @NonNull RowPickerTextBinding rowClassroom, @NonNull RowEndDateTimeBinding rowEnddate,
      @NonNull RowEventColorBinding rowEventColor,
      @NonNull RowSolidFoodTypeBinding rowSolidFoodType) {
    this.rootView = rootView;
    this.notifyLayout = notifyLayout;
    this.openNewPostButton = openNewPostButton;
    this.reminderLayout = reminderLayout;
    this.rowAllday = rowAllday;
    this.rowClassroom = rowClassroom;
    this.rowEnddate = rowEnddate;
    this.rowEventColor = rowEventColor;
    this.rowSolidFoodType = rowSolidFoodType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent only for layout parameters; attach is false, so the new root,
    // not the parent, comes back for bind.
    View root = inflater.inflate(R.layout.eventlayout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventlayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.notifyLayout;
      LinearLayout notifyLayout = ViewBindings.findChildViewById(rootView, id);
      if (notifyLayout == null) {
        break missingId;
      }

      id = R.id.openNewPostButton;
      Button openNewPostButton = ViewBindings.findChildViewById(rootView, id);
      if (openNewPostButton == null) {
        break missingId;
      }

      id = R.id.reminderLayout;
      LinearLayout reminderLayout = ViewBindings.findChildViewById(rootView, id);
      if (reminderLayout == null) {
        break missingId;
      }

      // Resource IDs for the rows use underscores, as in row_allday, while the fields use camel
      // case, as in rowAllday. Lookups go by the resource ID.
      id = R.id.row_allday;
      View rowAllday = ViewBindings.findChildViewById(rootView, id);
      if (rowAllday == null) {
        break missingId;
      }
      // Wrapping happens right after the null check. A row that is found but fails inside its own
      // bind therefore stops this method before row_classroom is searched.
      RowAlldayCheckboxBinding binding_rowAllday = RowAlldayCheckboxBinding.bind(rowAllday);

      id = R.id.row_classroom;
      View rowClassroom = ViewBindings.findChildViewById(rootView, id);
      if (rowClassroom == null) {
        break missingId;
      }
      RowPickerTextBinding binding_rowClassroom = RowPickerTextBinding.bind(rowClassroom);

      id = R.id.row_enddate;
      View rowEnddate = ViewBindings.findChildViewById(rootView, id);
      if (rowEnddate == null) {
        break missingId;
      }
      RowEndDateTimeBinding binding_rowEnddate = RowEndDateTimeBinding.bind(rowEnddate);

      id = R.id.row_event_color;
      View rowEventColor = ViewBindings.findChildViewById(rootView, id);
      if (rowEventColor == null) {
        break missingId;
      }
      RowEventColorBinding binding_rowEventColor = RowEventColorBinding.bind(rowEventColor);

      id = R.id.row_solid_food_type;
      View rowSolidFoodType = ViewBindings.findChildViewById(rootView, id);
      if (rowSolidFoodType == null) {
        break missingId;
      }
      // This is the last row. Only once it is wrapped does construction go ahead with all eight
      // values.
      RowSolidFoodTypeBinding binding_rowSolidFoodType = RowSolidFoodTypeBinding.bind(rowSolidFoodType);

      // The root must be a RelativeLayout; any other type throws ClassCastException here, after
      // all lookups and row bindings have succeeded.
      return new EventlayoutBinding((RelativeLayout) rootView, notifyLayout, openNewPostButton,
          reminderLayout, binding_rowAllday, binding_rowClassroom, binding_rowEnddate,
          binding_rowEventColor, binding_rowSolidFoodType);
    }
    // Reached only through a break. It reports the ID last assigned, in package:type/entry form,
    // which is always the first one found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
