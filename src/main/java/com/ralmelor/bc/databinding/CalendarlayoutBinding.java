/*
 * Wraps the inflated calendarlayout screen and holds typed references to seventeen named child
 * views, together with the LinearLayout root. Callers go through inflate, which builds the
 * hierarchy and hands it to bind, or call bind directly on a hierarchy they already have. bind
 * looks up each child by id in a fixed sequence and builds the object only when all are present.
 * Otherwise it turns the first absent id into a NullPointerException naming that id. Each
 * reference is final and captured once, so later changes to the hierarchy are not reflected in
 * these fields.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

public final class CalendarlayoutBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as LinearLayout because bind casts the root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addButton;

  @NonNull
  public final Button addCloseButton;

  @NonNull
  public final RelativeLayout addEventButton;

  @NonNull
  public final RelativeLayout addLessonButton;

  @NonNull
  public final RelativeLayout addMenuButton;

  @NonNull
  public final LinearLayout addMenuLayout;

  @NonNull
  public final GridView calendarGridview;

  @NonNull
  public final LinearLayout calendarHeader;

  @NonNull
  public final ImageView calendarIcon;

  @NonNull
  public final LinearLayout calendarLayout;

  @NonNull
  public final ListView calendarListView;

  @NonNull
  public final RelativeLayout calendarSwitchGrid;

  @NonNull
  public final RelativeLayout calendarSwitchList;

  @NonNull
  public final ImageButton leftArrowButton;

  @NonNull
  public final ImageView listIcon;

  @NonNull
  public final TextView monthLabel;

  @NonNull
  public final ImageButton rightArrowButton;

  /**
   * Private, so the only path to an instance is bind, which guarantees all eighteen arguments are
   * non-null views of the declared types.
   */
  private CalendarlayoutBinding(@NonNull LinearLayout rootView, @NonNull Button addButton,
      @NonNull Button addCloseButton, @NonNull RelativeLayout addEventButton,
      @NonNull RelativeLayout addLessonButton, @NonNull RelativeLayout addMenuButton,
      @NonNull LinearLayout addMenuLayout, @NonNull GridView calendarGridview,
      @NonNull LinearLayout calendarHeader, @NonNull ImageView calendarIcon,
      @NonNull LinearLayout calendarLayout, @NonNull ListView calendarListView,
      @NonNull RelativeLayout calendarSwitchGrid, @NonNull RelativeLayout calendarSwitchList,
      @NonNull ImageButton leftArrowButton, @NonNull ImageView listIcon,
      @NonNull TextView monthLabel, @NonNull ImageButton rightArrowButton) {
    // Each field is assigned exactly once here; the binding never searches the hierarchy again, so
    // it keeps pointing at these view objects even if they are later removed or replaced.
    this.rootView = rootView;
    this.addButton = addButton;
    this.addCloseButton = addCloseButton;
    this.addEventButton = addEventButton;
    this.addLessonButton = addLessonButton;
    this.addMenuButton = addMenuButton;
    this.addMenuLayout = addMenuLayout;
    this.calendarGridview = calendarGridview;
    this.calendarHeader = calendarHeader;
    this.calendarIcon = calendarIcon;
    this.calendarLayout = calendarLayout;
    this.calendarListView = calendarListView;
    this.calendarSwitchGrid = calendarSwitchGrid;
    this.calendarSwitchList = calendarSwitchList;
    this.leftArrowButton = leftArrowButton;
    this.listIcon = listIcon;
    this.monthLabel = monthLabel;
    this.rightArrowButton = rightArrowButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching; the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the inflater returns the layout's own root; with true it
    // would return the parent, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.calendarlayout, parent, false);
    if (attachToParent) {
      // Attaching is done here instead of by the inflater; passing true with a null parent reaches
      // this call with nothing to add to.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarlayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view, keeping its id for the error.
    int id;
    missingId: {
      id = R.id.addButton;
      // findChildViewById searches only the views below rootView, so an id carried by the root
      // itself would not be found here.
      Button addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.addCloseButton;
      Button addCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (addCloseButton == null) {
        break missingId;
      }

      id = R.id.addEventButton;
      // addEventButton, addLessonButton and addMenuButton are held as RelativeLayout despite their
      // names, so only RelativeLayout and View methods are available on them.
      RelativeLayout addEventButton = ViewBindings.findChildViewById(rootView, id);
      if (addEventButton == null) {
        break missingId;
      }

      id = R.id.addLessonButton;
      RelativeLayout addLessonButton = ViewBindings.findChildViewById(rootView, id);
      if (addLessonButton == null) {
        break missingId;
      }

      id = R.id.addMenuButton;
      RelativeLayout addMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (addMenuButton == null) {
        break missingId;
      }

      id = R.id.addMenuLayout;
      LinearLayout addMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (addMenuLayout == null) {
        break missingId;
      }

      id = R.id.calendarGridview;
      // Both the GridView here and the ListView below are required; bind fails if the layout drops
      // either one.
      GridView calendarGridview = ViewBindings.findChildViewById(rootView, id);
      if (calendarGridview == null) {
        break missingId;
      }

      id = R.id.calendarHeader;
      LinearLayout calendarHeader = ViewBindings.findChildViewById(rootView, id);
      if (calendarHeader == null) {
        break missingId;
      }

      id = R.id.calendarIcon;
      ImageView calendarIcon = ViewBindings.findChildViewById(rootView, id);
      if (calendarIcon == null) {
        break missingId;
      }

      id = R.id.calendarLayout;
      LinearLayout calendarLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarLayout == null) {
        break missingId;
      }

      id = R.id.calendarListView;
      ListView calendarListView = ViewBindings.findChildViewById(rootView, id);
      if (calendarListView == null) {
        break missingId;
      }

      id = R.id.calendarSwitchGrid;
      RelativeLayout calendarSwitchGrid = ViewBindings.findChildViewById(rootView, id);
      if (calendarSwitchGrid == null) {
        break missingId;
      }

      id = R.id.calendarSwitchList;
      RelativeLayout calendarSwitchList = ViewBindings.findChildViewById(rootView, id);
      if (calendarSwitchList == null) {
        break missingId;
      }

      id = R.id.leftArrowButton;
      ImageButton leftArrowButton = ViewBindings.findChildViewById(rootView, id);
      if (leftArrowButton == null) {
        break missingId;
      }

      id = R.id.listIcon;
      ImageView listIcon = ViewBindings.findChildViewById(rootView, id);
      if (listIcon == null) {
        break missingId;
      }

      id = R.id.monthLabel;
      TextView monthLabel = ViewBindings.findChildViewById(rootView, id);
      if (monthLabel == null) {
        break missingId;
      }

      id = R.id.rightArrowButton;
      ImageButton rightArrowButton = ViewBindings.findChildViewById(rootView, id);
      if (rightArrowButton == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the cast throws ClassCastException if
      // the layout's top-level view is not a LinearLayout.
      return new CalendarlayoutBinding((LinearLayout) rootView, addButton, addCloseButton,
          addEventButton, addLessonButton, addMenuButton, addMenuLayout, calendarGridview,
          calendarHeader, calendarIcon, calendarLayout, calendarListView, calendarSwitchGrid,
          calendarSwitchList, leftArrowButton, listIcon, monthLabel, rightArrowButton);
    }
    // id still holds the first missing child's id, because each break leaves before the next
    // assignment; getResourceName renders it as package:id/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
