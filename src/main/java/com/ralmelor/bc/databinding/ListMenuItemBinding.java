/*
 * Binds the list_menu_item row layout. It exposes a disclosure image, a title and a description,
 * plus menuItem, which is the root LinearLayout itself rather than a child. inflate creates the
 * row and hands it to bind. bind looks up only the three real children and throws, naming the
 * first missing one, if any lookup fails.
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

public final class ListMenuItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView disclosure;

  @NonNull
  public final TextView menuDescription;

  /**
   * Refers to the very same object as rootView, because bind assigns it from the root with no
   * lookup.
   */
  @NonNull
  public final LinearLayout menuItem;

  @NonNull
  public final TextView menuTitle;

  private ListMenuItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView disclosure,
      @NonNull TextView menuDescription, @NonNull LinearLayout menuItem,
      @NonNull TextView menuTitle) {
    this.rootView = rootView;
    this.disclosure = disclosure;
    this.menuDescription = menuDescription;
    this.menuItem = menuItem;
    this.menuTitle = menuTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater. The returned view is therefore always the row
    // root, which bind expects to be a LinearLayout.
    View root = inflater.inflate(R.layout.list_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListMenuItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first. A null result breaks here to the throw, which reports that id.
    missingId: {
      id = R.id.disclosure;
      ImageView disclosure = ViewBindings.findChildViewById(rootView, id);
      if (disclosure == null) {
        break missingId;
      }

      id = R.id.menu_description;
      TextView menuDescription = ViewBindings.findChildViewById(rootView, id);
      if (menuDescription == null) {
        break missingId;
      }

      // No lookup happens here and id is not changed, because the root itself carries the
      // menu_item id. This step can only fail by ClassCastException when the root is not a
      // LinearLayout.
      LinearLayout menuItem = (LinearLayout) rootView;

      // menu_title is checked last, so it is reported only when disclosure and menu_description
      // were both found.
      id = R.id.menu_title;
      TextView menuTitle = ViewBindings.findChildViewById(rootView, id);
      if (menuTitle == null) {
        break missingId;
      }

      return new ListMenuItemBinding((LinearLayout) rootView, disclosure, menuDescription, menuItem,
          menuTitle);
    }
    // The resource name shows the missing view, for example "<package>:id/menu_description" when
    // the description view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
