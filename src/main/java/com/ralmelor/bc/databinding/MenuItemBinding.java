/*
 * Wraps the menu_item layout in typed fields: a title, a badge, an image inside a container, and a
 * switch. Either inflate overload creates the views and hands the root to bind. bind can also wrap
 * a view inflated elsewhere. It throws on the first missing view and otherwise returns an object
 * whose fields are all non-null.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

/**
 * A view binding class for the layout {@code R.layout.menu_item}.
 */
public final class MenuItemBinding implements ViewBinding {
  /**
   * This is the root passed to bind, held as a LinearLayout because bind casts it to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view with id {@code R.id.menuListItemBadge}.
   */
  @NonNull
  public final TextView menuListItemBadge;

  /**
   * The view with id {@code R.id.menuListItemImage}.
   */
  @NonNull
  public final ImageView menuListItemImage;

  /**
   * The view with id {@code R.id.menuListItemImageContainer}.
   */
  @NonNull
  public final FrameLayout menuListItemImageContainer;

  /**
   * The view with id {@code R.id.menuListItemSwitch}.
   */
  @NonNull
  public final Switch menuListItemSwitch;

  /**
   * The view with id {@code R.id.menuListItemTitle}.
   */
  @NonNull
  public final TextView menuListItemTitle;

  /**
   * Reached only from bind, after all five lookups returned non-null.
   */
  private MenuItemBinding(@NonNull LinearLayout rootView, @NonNull TextView menuListItemBadge,
      @NonNull ImageView menuListItemImage, @NonNull FrameLayout menuListItemImageContainer,
      @NonNull Switch menuListItemSwitch, @NonNull TextView menuListItemTitle) {
    this.rootView = rootView;
    this.menuListItemBadge = menuListItemBadge;
    this.menuListItemImage = menuListItemImage;
    this.menuListItemImageContainer = menuListItemImageContainer;
    this.menuListItemSwitch = menuListItemSwitch;
    this.menuListItemTitle = menuListItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params of the file's root element are not applied to it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching waits for the flag.
    View root = inflater.inflate(R.layout.menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // On any break, id names the view that was not found, and control skips the return to reach
    // the throw.
    missingId: {
      id = R.id.menuListItemBadge;
      TextView menuListItemBadge = ViewBindings.findChildViewById(rootView, id);
      if (menuListItemBadge == null) {
        break missingId;
      }

      id = R.id.menuListItemImage;
      ImageView menuListItemImage = ViewBindings.findChildViewById(rootView, id);
      if (menuListItemImage == null) {
        break missingId;
      }

      id = R.id.menuListItemImageContainer;
      FrameLayout menuListItemImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuListItemImageContainer == null) {
        break missingId;
      }

      // The view under this id must be an android.widget.Switch. A view of another class throws a
      // ClassCastException at this assignment.
      id = R.id.menuListItemSwitch;
      Switch menuListItemSwitch = ViewBindings.findChildViewById(rootView, id);
      if (menuListItemSwitch == null) {
        break missingId;
      }

      id = R.id.menuListItemTitle;
      TextView menuListItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (menuListItemTitle == null) {
        break missingId;
      }

      // The order follows the constructor. The badge and the title are both TextViews, so swapping
      // them would compile and bind the wrong views.
      return new MenuItemBinding((LinearLayout) rootView, menuListItemBadge, menuListItemImage,
          menuListItemImageContainer, menuListItemSwitch, menuListItemTitle);
    }
    // If, say, menuListItemSwitch is absent, id is R.id.menuListItemSwitch here and its resource
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
