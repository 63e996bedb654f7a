/*
 * Bundles the views of the childgridview layout into a holder whose public final fields reach its
 * action bar menu and badge, previous and next buttons, a horizontal scrolling strip with its item
 * container, a radio group and three radio buttons. inflate creates the tree and delegates to
 * bind, which resolves each id beneath the LinearLayout root in one pass and builds the holder
 * only when none is absent. The holder keeps no state beyond these references, so its views show
 * whatever callers later set on them.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ralmelor.bc.R;

/**
 * Instances come only from bind; getRoot returns the LinearLayout root, typed as such rather than
 * as View.
 */
public final class ChildgridviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout actionBarFrameMenu;

  @NonNull
  public final ImageButton actionBarMenu;

  @NonNull
  public final TextView actionBarMenuBadge;

  @NonNull
  public final ImageButton actionPlannerSelectKid;

  @NonNull
  public final RadioButton allRadio;

  @NonNull
  public final MaterialButton buttonClassroom;

  @NonNull
  public final ImageButton buttonNextKid;

  @NonNull
  public final ImageButton buttonPrevKid;

  @NonNull
  public final RadioButton inRadio;

  @NonNull
  public final HorizontalScrollView listKidScrollView;

  @NonNull
  public final LinearLayout listKidsItems;

  @NonNull
  public final RadioButton outRadio;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * Called by bind alone, with arguments already checked non-null, so each field is non-null for
   * the holder's life.
   */
  private ChildgridviewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout actionBarFrameMenu, @NonNull ImageButton actionBarMenu,
      @NonNull TextView actionBarMenuBadge, @NonNull ImageButton actionPlannerSelectKid,
      @NonNull RadioButton allRadio, @NonNull MaterialButton buttonClassroom,
      @NonNull ImageButton buttonNextKid, @NonNull ImageButton buttonPrevKid,
      @NonNull RadioButton inRadio, @NonNull HorizontalScrollView listKidScrollView,
      @NonNull LinearLayout listKidsItems, @NonNull RadioButton outRadio,
      @NonNull RadioGroup radioGroup) {
    this.rootView = rootView;
    this.actionBarFrameMenu = actionBarFrameMenu;
    this.actionBarMenu = actionBarMenu;
    this.actionBarMenuBadge = actionBarMenuBadge;
    this.actionPlannerSelectKid = actionPlannerSelectKid;
    this.allRadio = allRadio;
    this.buttonClassroom = buttonClassroom;
    this.buttonNextKid = buttonNextKid;
    this.buttonPrevKid = buttonPrevKid;
    this.inRadio = inRadio;
    this.listKidScrollView = listKidScrollView;
    this.listKidsItems = listKidsItems;
    this.outRadio = outRadio;
    this.radioGroup = radioGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChildgridviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching; the caller decides where the root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChildgridviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from parent when one is given, while attaching is left to the addView
    // call that follows.
    View root = inflater.inflate(R.layout.childgridview, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChildgridviewBinding bind(@NonNull View rootView) {
    int id;
    // Any missing view breaks to the throw below with id still set to that view's id; the throw is
    // reached only through a break, because the block ends in a return.
    missingId: {
      id = R.id.actionBarFrameMenu;
      FrameLayout actionBarFrameMenu = ViewBindings.findChildViewById(rootView, id);
      if (actionBarFrameMenu == null) {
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

      id = R.id.actionPlannerSelectKid;
      ImageButton actionPlannerSelectKid = ViewBindings.findChildViewById(rootView, id);
      if (actionPlannerSelectKid == null) {
        break missingId;
      }

      id = R.id.allRadio;
      RadioButton allRadio = ViewBindings.findChildViewById(rootView, id);
      if (allRadio == null) {
        break missingId;
      }

      id = R.id.buttonClassroom;
      // Must be a MaterialButton, not just any Button; a plain Button under this id causes
      // ClassCastException on this assignment.
      MaterialButton buttonClassroom = ViewBindings.findChildViewById(rootView, id);
      if (buttonClassroom == null) {
        break missingId;
      }

      id = R.id.buttonNextKid;
      ImageButton buttonNextKid = ViewBindings.findChildViewById(rootView, id);
      if (buttonNextKid == null) {
        break missingId;
      }

      id = R.id.buttonPrevKid;
      ImageButton buttonPrevKid = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrevKid == null) {
        break missingId;
      }

      id = R.id.inRadio;
      RadioButton inRadio = ViewBindings.findChildViewById(rootView, id);
      if (inRadio == null) {
        break missingId;
      }

      id = R.id.listKidScrollView;
      // Found by the same descendant search; a plain ScrollView is not a HorizontalScrollView, so
      // such a view under this id fails the cast.
      HorizontalScrollView listKidScrollView = ViewBindings.findChildViewById(rootView, id);
      if (listKidScrollView == null) {
        break missingId;
      }

      id = R.id.listKidsItems;
      LinearLayout listKidsItems = ViewBindings.findChildViewById(rootView, id);
      if (listKidsItems == null) {
        break missingId;
      }

      id = R.id.outRadio;
      RadioButton outRadio = ViewBindings.findChildViewById(rootView, id);
      if (outRadio == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // Casting the root requires bind's argument to be a LinearLayout; a different root fails
      // here even though all children were found.
      return new ChildgridviewBinding((LinearLayout) rootView, actionBarFrameMenu, actionBarMenu,
          actionBarMenuBadge, actionPlannerSelectKid, allRadio, buttonClassroom, buttonNextKid,
          buttonPrevKid, inRadio, listKidScrollView, listKidsItems, outRadio, radioGroup);
    }
    // For example, with only outRadio absent, every earlier lookup succeeds, the break leaves id
    // equal to R.id.outRadio, and the message ends in package:id/outRadio.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
