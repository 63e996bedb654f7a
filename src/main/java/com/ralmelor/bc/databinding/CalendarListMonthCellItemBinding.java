/*
 * Wraps one inflated calendar_list_month_cell_item layout and keeps direct references to its seven
 * named child views, so callers don't have to look them up again. Both inflate overloads end in
 * bind. Only bind calls the private constructor, so every instance has all seven references set.
 * If any of those ids is absent, bind throws rather than returning a partial object, and a root
 * that is not a LinearLayout fails at the cast.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

public final class CalendarListMonthCellItemBinding implements ViewBinding {
  /**
   * Kept private and handed out by getRoot, which declares LinearLayout rather than the plain View
   * that the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView eventClassroom;

  @NonNull
  public final LinearLayout eventClassroomLayout;

  @NonNull
  public final TextView eventDescription;

  @NonNull
  public final TextView eventTime;

  @NonNull
  public final LinearLayout eventTimeLayout;

  @NonNull
  public final TextView eventTitle;

  @NonNull
  public final ImageView privateImage;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling this.
   */
  private CalendarListMonthCellItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView eventClassroom, @NonNull LinearLayout eventClassroomLayout,
      @NonNull TextView eventDescription, @NonNull TextView eventTime,
      @NonNull LinearLayout eventTimeLayout, @NonNull TextView eventTitle,
      @NonNull ImageView privateImage) {
    this.rootView = rootView;
    this.eventClassroom = eventClassroom;
    this.eventClassroomLayout = eventClassroomLayout;
    this.eventDescription = eventDescription;
    this.eventTime = eventTime;
    this.eventTimeLayout = eventTimeLayout;
    this.eventTitle = eventTitle;
    this.privateImage = privateImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarListMonthCellItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's XML layout params are not resolved against any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarListMonthCellItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false: the parent only supplies layout params. Attaching
    // happens by hand below, so bind receives the layout's own root instead of the parent that
    // inflate would otherwise return.
    View root = inflater.inflate(R.layout.calendar_list_month_cell_item, parent, false);
    if (attachToParent) {
      // A caller passing true must also pass a non-null parent, since it is used here without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarListMonthCellItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view, keeping its id for the error.
    int id;
    missingId: {
      // Children are checked in this order, so if both eventClassroom and eventTitle are absent,
      // the error names eventClassroom.
      id = R.id.eventClassroom;
      TextView eventClassroom = ViewBindings.findChildViewById(rootView, id);
      if (eventClassroom == null) {
        break missingId;
      }

      id = R.id.eventClassroomLayout;
      LinearLayout eventClassroomLayout = ViewBindings.findChildViewById(rootView, id);
      if (eventClassroomLayout == null) {
        break missingId;
      }

      id = R.id.eventDescription;
      TextView eventDescription = ViewBindings.findChildViewById(rootView, id);
      if (eventDescription == null) {
        break missingId;
      }

      id = R.id.eventTime;
      TextView eventTime = ViewBindings.findChildViewById(rootView, id);
      if (eventTime == null) {
        break missingId;
      }

      id = R.id.eventTimeLayout;
      LinearLayout eventTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (eventTimeLayout == null) {
        break missingId;
      }

      id = R.id.eventTitle;
      TextView eventTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventTitle == null) {
        break missingId;
      }

      id = R.id.privateImage;
      ImageView privateImage = ViewBindings.findChildViewById(rootView, id);
      if (privateImage == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a LinearLayout; any other root throws
      // ClassCastException, but only after all seven children were found.
      return new CalendarListMonthCellItemBinding((LinearLayout) rootView, eventClassroom,
          eventClassroomLayout, eventDescription, eventTime, eventTimeLayout, eventTitle,
          privateImage);
    }
    // getResourceName returns the full package:id/name form, so a missing eventTime produces a
    // message ending in id/eventTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
