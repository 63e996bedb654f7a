/*
 * Wraps the calendar_grid_cell_item layout, exposing its day number text, three dot views and the
 * rounded container as fields on top of a RelativeLayout root. inflate builds the tree and passes
 * the root to bind. bind looks up the five children in order and fails with the name of the first
 * one missing.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

public final class CalendarGridCellItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dayNumber;

  /**
   * dot1 to dot3 are typed as plain View, so a child of any view class with these ids binds
   * without a cast failure.
   */
  @NonNull
  public final View dot1;

  @NonNull
  public final View dot2;

  @NonNull
  public final View dot3;

  @NonNull
  public final RelativeLayout roundedDayNumber;

  private CalendarGridCellItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dayNumber, @NonNull View dot1, @NonNull View dot2, @NonNull View dot3,
      @NonNull RelativeLayout roundedDayNumber) {
    this.rootView = rootView;
    this.dayNumber = dayNumber;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.dot3 = dot3;
    this.roundedDayNumber = roundedDayNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarGridCellItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarGridCellItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attaching happens separately so that
    // bind gets the cell's own root.
    View root = inflater.inflate(R.layout.calendar_grid_cell_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarGridCellItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks run in field order; a cell missing both dot2 and roundedDayNumber reports dot2.
      id = R.id.dayNumber;
      TextView dayNumber = ViewBindings.findChildViewById(rootView, id);
      if (dayNumber == null) {
        break missingId;
      }

      id = R.id.dot1;
      View dot1 = ViewBindings.findChildViewById(rootView, id);
      if (dot1 == null) {
        break missingId;
      }

      id = R.id.dot2;
      View dot2 = ViewBindings.findChildViewById(rootView, id);
      if (dot2 == null) {
        break missingId;
      }

      id = R.id.dot3;
      View dot3 = ViewBindings.findChildViewById(rootView, id);
      if (dot3 == null) {
        break missingId;
      }

      id = R.id.roundedDayNumber;
      RelativeLayout roundedDayNumber = ViewBindings.findChildViewById(rootView, id);
      if (roundedDayNumber == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only once all five children are found, so a root of
      // another type fails here with a ClassCastException.
      return new CalendarGridCellItemBinding((RelativeLayout) rootView, dayNumber, dot1, dot2, dot3,
          roundedDayNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
