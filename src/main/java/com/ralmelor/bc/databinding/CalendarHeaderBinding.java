/*
 * Wraps the calendar_header layout, whose LinearLayout root also serves as the dashboardHeader
 * field, together with a toolbar, three image buttons, a classroom selector and a shadow view.
 * Either inflate method produces the tree and passes its root to bind. bind resolves the children
 * in declaration order and casts the root in place of a lookup for dashboardHeader. It returns a
 * binding only if every child exists and has its declared class.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

public final class CalendarHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ButtonRight;

  /**
   * Typed as the androidx.appcompat Toolbar, so a platform android.widget.Toolbar carrying this id
   * would fail the cast in bind.
   */
  @NonNull
  public final Toolbar MainToolbar;

  @NonNull
  public final ImageButton actionBarHome;

  @NonNull
  public final ImageButton actionBarMenu;

  @NonNull
  public final LinearLayout buttonSelectClassroom;

  @NonNull
  public final TextView classRoomName;

  /**
   * Same object as the root; bind fills it by casting rootView, not by searching for a child.
   */
  @NonNull
  public final LinearLayout dashboardHeader;

  @NonNull
  public final View headerBottomShadow;

  @NonNull
  public final ImageButton synchButton;

  private CalendarHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView ButtonRight,
      @NonNull Toolbar MainToolbar, @NonNull ImageButton actionBarHome,
      @NonNull ImageButton actionBarMenu, @NonNull LinearLayout buttonSelectClassroom,
      @NonNull TextView classRoomName, @NonNull LinearLayout dashboardHeader,
      @NonNull View headerBottomShadow, @NonNull ImageButton synchButton) {
    this.rootView = rootView;
    this.ButtonRight = ButtonRight;
    this.MainToolbar = MainToolbar;
    this.actionBarHome = actionBarHome;
    this.actionBarMenu = actionBarMenu;
    this.buttonSelectClassroom = buttonSelectClassroom;
    this.classRoomName = classRoomName;
    this.dashboardHeader = dashboardHeader;
    this.headerBottomShadow = headerBottomShadow;
    this.synchButton = synchButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, leaving layout params and placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach, so the returned view is the header root even when a parent
    // is given.
    View root = inflater.inflate(R.layout.calendar_header, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ButtonRight;
      ImageView ButtonRight = ViewBindings.findChildViewById(rootView, id);
      if (ButtonRight == null) {
        break missingId;
      }

      id = R.id.MainToolbar;
      Toolbar MainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (MainToolbar == null) {
        break missingId;
      }

      id = R.id.actionBarHome;
      ImageButton actionBarHome = ViewBindings.findChildViewById(rootView, id);
      if (actionBarHome == null) {
        break missingId;
      }

      id = R.id.actionBarMenu;
      ImageButton actionBarMenu = ViewBindings.findChildViewById(rootView, id);
      if (actionBarMenu == null) {
        break missingId;
      }

      id = R.id.buttonSelectClassroom;
      LinearLayout buttonSelectClassroom = ViewBindings.findChildViewById(rootView, id);
      if (buttonSelectClassroom == null) {
        break missingId;
      }

      id = R.id.classRoomName;
      TextView classRoomName = ViewBindings.findChildViewById(rootView, id);
      if (classRoomName == null) {
        break missingId;
      }

      // The root cast sits between the classRoomName and headerBottomShadow lookups, so a root
      // that is not a LinearLayout throws a ClassCastException here before the last two children
      // are checked.
      LinearLayout dashboardHeader = (LinearLayout) rootView;

      id = R.id.headerBottomShadow;
      View headerBottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (headerBottomShadow == null) {
        break missingId;
      }

      id = R.id.synchButton;
      ImageButton synchButton = ViewBindings.findChildViewById(rootView, id);
      if (synchButton == null) {
        break missingId;
      }

      // rootView and dashboardHeader are passed as the same LinearLayout, so getRoot and the
      // dashboardHeader field return one view.
      return new CalendarHeaderBinding((LinearLayout) rootView, ButtonRight, MainToolbar,
          actionBarHome, actionBarMenu, buttonSelectClassroom, classRoomName, dashboardHeader,
          headerBottomShadow, synchButton);
    }
    // With ButtonRight present but MainToolbar absent, id holds R.id.MainToolbar at the jump, and
    // its resource name becomes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
