/*
 * Holds typed references to the widgets of the inc_childtopbar layout, whose root is a
 * LinearLayout. inflate builds the view tree from R.layout.inc_childtopbar, adds it to a parent if
 * asked, and hands the root to bind. bind looks up the required children by id in a fixed order
 * and passes them to the private constructor. If any lookup finds nothing, binding stops at that
 * id and throws a NullPointerException naming it, so no half-filled instance is ever returned.
 * Callers then read the widgets through the public final fields and the root through getRoot.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;
import com.ralmelor.widgets.CircleImageView;

public final class IncChildtopbarBinding implements ViewBinding {
  /**
   * The inflated top-level LinearLayout; bind stores the same object here and in kidheader, so
   * getRoot() and kidheader refer to one view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ButtonRight;

  @NonNull
  public final Toolbar MainToolbar;

  @NonNull
  public final Button absenceButton;

  @NonNull
  public final ImageButton actionBarGraph;

  @NonNull
  public final ImageButton actionBarHome;

  @NonNull
  public final ImageButton actionBarHomeLeft;

  @NonNull
  public final ImageButton actionBarList;

  @NonNull
  public final ImageButton actionBarMenu;

  @NonNull
  public final TextView actionBarMenuBadge;

  @NonNull
  public final ImageButton actionBarOptionMenu;

  @NonNull
  public final ImageButton actionBarTeacher;

  @NonNull
  public final ImageButton actionPlanner;

  @NonNull
  public final ImageView allergiesButton;

  @NonNull
  public final TextView childAge;

  @NonNull
  public final CircleImageView childImage;

  @NonNull
  public final TextView childName;

  @NonNull
  public final LinearLayout childNameButton;

  @NonNull
  public final ComposeView childOptionMenu;

  @NonNull
  public final View headerBottomShadow;

  @NonNull
  public final LinearLayout kidheader;

  @NonNull
  public final LinearLayout layoutChild;

  @NonNull
  public final ImageView noPhotoReleaseButton;

  @NonNull
  public final ImageView pinnedTextButton;

  @NonNull
  public final Button roomChangeButton;

  /**
   * Private, so instances come only from bind, which has already checked every child argument for
   * null; the constructor just stores the references.
   */
  private IncChildtopbarBinding(@NonNull LinearLayout rootView, @NonNull ImageView ButtonRight,
      @NonNull Toolbar MainToolbar, @NonNull Button absenceButton,
      @NonNull ImageButton actionBarGraph, @NonNull ImageButton actionBarHome,
      @NonNull ImageButton actionBarHomeLeft, @NonNull ImageButton actionBarList,
      @NonNull ImageButton actionBarMenu, @NonNull TextView actionBarMenuBadge,
      @NonNull ImageButton actionBarOptionMenu, @NonNull ImageButton actionBarTeacher,
      @NonNull ImageButton actionPlanner, @NonNull ImageView allergiesButton,
      @NonNull TextView childAge, @NonNull CircleImageView childImage, @NonNull TextView childName,
      @NonNull LinearLayout childNameButton, @NonNull ComposeView childOptionMenu,
      @NonNull View headerBottomShadow, @NonNull LinearLayout kidheader,
      @NonNull LinearLayout layoutChild, @NonNull ImageView noPhotoReleaseButton,
      @NonNull ImageView pinnedTextButton, @NonNull Button roomChangeButton) {
    this.rootView = rootView;
    this.ButtonRight = ButtonRight;
    this.MainToolbar = MainToolbar;
    this.absenceButton = absenceButton;
    this.actionBarGraph = actionBarGraph;
    this.actionBarHome = actionBarHome;
    this.actionBarHomeLeft = actionBarHomeLeft;
    this.actionBarList = actionBarList;
    this.actionBarMenu = actionBarMenu;
    this.actionBarMenuBadge = actionBarMenuBadge;
    this.actionBarOptionMenu = actionBarOptionMenu;
    this.actionBarTeacher = actionBarTeacher;
    this.actionPlanner = actionPlanner;
    this.allergiesButton = allergiesButton;
    this.childAge = childAge;
    this.childImage = childImage;
    this.childName = childName;
    this.childNameButton = childNameButton;
    this.childOptionMenu = childOptionMenu;
    this.headerBottomShadow = headerBottomShadow;
    this.kidheader = kidheader;
    this.layoutChild = layoutChild;
    this.noPhotoReleaseButton = noPhotoReleaseButton;
    this.pinnedTextButton = pinnedTextButton;
    this.roomChangeButton = roomChangeButton;
  }

  /**
   * Returns the LinearLayout passed to bind; its concrete type is fixed by the cast there, so
   * callers need no cast of their own.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater builds no layout params for the root's layout_
   * attributes and the caller sizes the view when it adds it somewhere.
   */
  @NonNull
  public static IncChildtopbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it; when
   * false, parent may be null and only shapes the root's layout params.
   */
  @NonNull
  public static IncChildtopbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params that match the parent's
    // type without adding it; with attach true the inflater would return the parent instead of the
    // root that bind needs.
    View root = inflater.inflate(R.layout.inc_childtopbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional attach, so when a child is missing the exception is thrown
    // with the root already added to parent.
    return bind(root);
  }

  /**
   * Also accepts a view inflated elsewhere, as long as it is a LinearLayout with children carrying
   * all the ids below; the lookups run in the listed order and stop at the first null.
   */
  @NonNull
  public static IncChildtopbarBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // Leaving this block by break is the only way to reach the throw below; a full run returns
    // from inside it.
    missingId: {
      id = R.id.ButtonRight;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when none has the id or rootView is not a ViewGroup; a found view of another type
      // throws ClassCastException on assignment.
      ImageView ButtonRight = ViewBindings.findChildViewById(rootView, id);
      if (ButtonRight == null) {
        break missingId;
      }

      id = R.id.MainToolbar;
      Toolbar MainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (MainToolbar == null) {
        break missingId;
      }

      id = R.id.absenceButton;
      Button absenceButton = ViewBindings.findChildViewById(rootView, id);
      if (absenceButton == null) {
        break missingId;
      }

      id = R.id.actionBarGraph;
      ImageButton actionBarGraph = ViewBindings.findChildViewById(rootView, id);
      if (actionBarGraph == null) {
        break missingId;
      }

      id = R.id.actionBarHome;
      ImageButton actionBarHome = ViewBindings.findChildViewById(rootView, id);
      if (actionBarHome == null) {
        break missingId;
      }

      id = R.id.actionBarHomeLeft;
      ImageButton actionBarHomeLeft = ViewBindings.findChildViewById(rootView, id);
      if (actionBarHomeLeft == null) {
        break missingId;
      }

      id = R.id.actionBarList;
      ImageButton actionBarList = ViewBindings.findChildViewById(rootView, id);
      if (actionBarList == null) {
        break missingId;
      }

      id = R.id.actionBarMenu;
      ImageButton actionBarMenu = ViewBindings.findChildViewById(rootView, id);
      if (actionBarMenu == null) {
        break missingId;
      }

      id = R.id.actionBarMenuBadge;
      TextView actionBarMenuBadge = ViewBindings.findChildViewById(rootView, id);
      if (actionBarMenuBadge == null) {
        break missingId;
      }

      id = R.id.actionBarOptionMenu;
      ImageButton actionBarOptionMenu = ViewBindings.findChildViewById(rootView, id);
      if (actionBarOptionMenu == null) {
        break missingId;
      }

      id = R.id.actionBarTeacher;
      ImageButton actionBarTeacher = ViewBindings.findChildViewById(rootView, id);
      if (actionBarTeacher == null) {
        break missingId;
      }

      id = R.id.actionPlanner;
      ImageButton actionPlanner = ViewBindings.findChildViewById(rootView, id);
      if (actionPlanner == null) {
        break missingId;
      }

      id = R.id.allergiesButton;
      ImageView allergiesButton = ViewBindings.findChildViewById(rootView, id);
      if (allergiesButton == null) {
        break missingId;
      }

      // Because lookups stop at the first null, if both childAge and childName are missing, only
      // childAge is reported.
      id = R.id.childAge;
      TextView childAge = ViewBindings.findChildViewById(rootView, id);
      if (childAge == null) {
        break missingId;
      }

      id = R.id.childImage;
      CircleImageView childImage = ViewBindings.findChildViewById(rootView, id);
      if (childImage == null) {
        break missingId;
      }

      id = R.id.childName;
      TextView childName = ViewBindings.findChildViewById(rootView, id);
      if (childName == null) {
        break missingId;
      }

      id = R.id.childNameButton;
      LinearLayout childNameButton = ViewBindings.findChildViewById(rootView, id);
      if (childNameButton == null) {
        break missingId;
      }

      id = R.id.childOptionMenu;
      ComposeView childOptionMenu = ViewBindings.findChildViewById(rootView, id);
      if (childOptionMenu == null) {
        break missingId;
      }

      id = R.id.headerBottomShadow;
      View headerBottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (headerBottomShadow == null) {
        break missingId;
      }

      // kidheader is not looked up because it is the root itself, which the child search would not
      // find; the cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout kidheader = (LinearLayout) rootView;

      id = R.id.layoutChild;
      LinearLayout layoutChild = ViewBindings.findChildViewById(rootView, id);
      if (layoutChild == null) {
        break missingId;
      }

      id = R.id.noPhotoReleaseButton;
      ImageView noPhotoReleaseButton = ViewBindings.findChildViewById(rootView, id);
      if (noPhotoReleaseButton == null) {
        break missingId;
      }

      id = R.id.pinnedTextButton;
      ImageView pinnedTextButton = ViewBindings.findChildViewById(rootView, id);
      if (pinnedTextButton == null) {
        break missingId;
      }

      id = R.id.roomChangeButton;
      Button roomChangeButton = ViewBindings.findChildViewById(rootView, id);
      if (roomChangeButton == null) {
        break missingId;
      }

      return new IncChildtopbarBinding((LinearLayout) rootView, ButtonRight, MainToolbar,
          absenceButton, actionBarGraph, actionBarHome, actionBarHomeLeft, actionBarList,
          actionBarMenu, actionBarMenuBadge, actionBarOptionMenu, actionBarTeacher, actionPlanner,
          allergiesButton, childAge, childImage, childName, childNameButton, childOptionMenu,
          headerBottomShadow, kidheader, layoutChild, noPhotoReleaseButton, pinnedTextButton,
          roomChangeButton);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the message names
    // the view; an id unknown to the resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so a caller that does not catch it crashes at bind time
    // with the missing view's name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
