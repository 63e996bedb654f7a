/*
 * Gives typed access to the views of the menuchoicelayout screen, whose root is a RelativeLayout
 * rather than a LinearLayout. The inflate methods create the tree and both end in bind. bind finds
 * the seven required views one after another and throws on the first that is absent. Otherwise it
 * builds the binding through the private constructor, so callers can rely on every field being
 * non-null.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

/**
 * A view binding class for the layout {@code R.layout.menuchoicelayout}.
 */
public final class MenuchoicelayoutBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, matching the cast in bind and the return type of getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The view with id {@code R.id.copyMenu}.
   */
  @NonNull
  public final LinearLayout copyMenu;

  /**
   * The view with id {@code R.id.copyMenuDesc}.
   */
  @NonNull
  public final TextView copyMenuDesc;

  /**
   * The view with id {@code R.id.individualMenu}.
   */
  @NonNull
  public final LinearLayout individualMenu;

  /**
   * The view with id {@code R.id.menu_v2}.
   */
  @NonNull
  public final ImageView menuV2;

  /**
   * The view with id {@code R.id.menu_v3}.
   */
  @NonNull
  public final ImageView menuV3;

  /**
   * The view with id {@code R.id.menu_v4}.
   */
  @NonNull
  public final ImageView menuV4;

  /**
   * The view with id {@code R.id.multipleMenu}.
   */
  @NonNull
  public final LinearLayout multipleMenu;

  /**
   * Called only by bind, once every lookup has succeeded.
   */
  private MenuchoicelayoutBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout copyMenu,
      @NonNull TextView copyMenuDesc, @NonNull LinearLayout individualMenu,
      @NonNull ImageView menuV2, @NonNull ImageView menuV3, @NonNull ImageView menuV4,
      @NonNull LinearLayout multipleMenu) {
    this.rootView = rootView;
    this.copyMenu = copyMenu;
    this.copyMenuDesc = copyMenuDesc;
    this.individualMenu = individualMenu;
    this.menuV2 = menuV2;
    this.menuV3 = menuV3;
    this.menuV4 = menuV4;
    this.multipleMenu = multipleMenu;
  }

  /**
   * Returns RelativeLayout, a narrower type than the interface's View, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuchoicelayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuchoicelayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout root, which bind casts to
    // RelativeLayout.
    View root = inflater.inflate(R.layout.menuchoicelayout, parent, false);
    // A null parent with a true flag throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuchoicelayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // A break jumps past the return to the throw, with id still set to the view just tried.
    missingId: {
      id = R.id.copyMenu;
      LinearLayout copyMenu = ViewBindings.findChildViewById(rootView, id);
      if (copyMenu == null) {
        break missingId;
      }

      id = R.id.copyMenuDesc;
      TextView copyMenuDesc = ViewBindings.findChildViewById(rootView, id);
      if (copyMenuDesc == null) {
        break missingId;
      }

      id = R.id.individualMenu;
      LinearLayout individualMenu = ViewBindings.findChildViewById(rootView, id);
      if (individualMenu == null) {
        break missingId;
      }

      // The ids menu_v2 to menu_v4 map to the fields menuV2 to menuV4, and the error message uses
      // the underscore form.
      id = R.id.menu_v2;
      ImageView menuV2 = ViewBindings.findChildViewById(rootView, id);
      if (menuV2 == null) {
        break missingId;
      }

      id = R.id.menu_v3;
      ImageView menuV3 = ViewBindings.findChildViewById(rootView, id);
      if (menuV3 == null) {
        break missingId;
      }

      id = R.id.menu_v4;
      ImageView menuV4 = ViewBindings.findChildViewById(rootView, id);
      if (menuV4 == null) {
        break missingId;
      }

      id = R.id.multipleMenu;
      LinearLayout multipleMenu = ViewBindings.findChildViewById(rootView, id);
      if (multipleMenu == null) {
        break missingId;
      }

      // Three ImageViews and three LinearLayouts share types, so the order here must match the
      // constructor exactly or views get swapped without any error.
      return new MenuchoicelayoutBinding((RelativeLayout) rootView, copyMenu, copyMenuDesc,
          individualMenu, menuV2, menuV3, menuV4, multipleMenu);
    }
    // For example, if menu_v3 is missing, menu_v2 has already been found, id is R.id.menu_v3, and
    // the message names menu_v3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
