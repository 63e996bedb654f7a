/*
 * Wraps the calendar_list_day_cell_item layout, exposing a dot view, the event text fields and
 * their enclosing layouts, and a private-event image as fields on a LinearLayout root. inflate
 * builds the tree and hands its root to bind. bind checks ten children in declaration order and
 * builds the binding only if all exist; otherwise it throws with the resource name of the first
 * missing id. None of the fields is the root, so each comes from a child lookup.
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

public final class CalendarListDayCellItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as plain View, so the dot child may be any view class without breaking bind.
   */
  @NonNull
  public final View dot;

  @NonNull
  public final TextView eventClassroom;

  @NonNull
  public final LinearLayout eventClassroomLayout;

  @NonNull
  public final TextView eventDate;

  @NonNull
  public final LinearLayout eventDateLayout;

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
   * Called only from bind once all ten children have been found, so each field is non-null for the
   * life of the binding.
   */
  private CalendarListDayCellItemBinding(@NonNull LinearLayout rootView, @NonNull View dot,
      @NonNull TextView eventClassroom, @NonNull LinearLayout eventClassroomLayout,
      @NonNull TextView eventDate, @NonNull LinearLayout eventDateLayout,
      @NonNull TextView eventDescription, @NonNull TextView eventTime,
      @NonNull LinearLayout eventTimeLayout, @NonNull TextView eventTitle,
      @NonNull ImageView privateImage) {
    this.rootView = rootView;
    this.dot = dot;
    this.eventClassroom = eventClassroom;
    this.eventClassroomLayout = eventClassroomLayout;
    this.eventDate = eventDate;
    this.eventDateLayout = eventDateLayout;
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
  public static CalendarListDayCellItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes get no container to build layout
    // params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarListDayCellItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater size the cell for that parent
    // while still returning the cell's own root.
    View root = inflater.inflate(R.layout.calendar_list_day_cell_item, parent, false);
    if (attachToParent) {
      // Attaching is done by hand so bind always gets the cell root; a null parent here throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarListDayCellItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order matters only for the error message: if eventDate and privateImage are both absent,
      // eventDate is reported because it is checked earlier.
      id = R.id.dot;
      View dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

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

      id = R.id.eventDate;
      TextView eventDate = ViewBindings.findChildViewById(rootView, id);
      if (eventDate == null) {
        break missingId;
      }

      id = R.id.eventDateLayout;
      LinearLayout eventDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (eventDateLayout == null) {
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

      // The LinearLayout cast of the root happens only after all ten lookups succeed, so a wrongly
      // typed root surfaces as a ClassCastException, not as a missing view.
      return new CalendarListDayCellItemBinding((LinearLayout) rootView, dot, eventClassroom,
          eventClassroomLayout, eventDate, eventDateLayout, eventDescription, eventTime,
          eventTimeLayout, eventTitle, privateImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception names one id at a time; a layout lacking several children reveals them one per
    // failed bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
