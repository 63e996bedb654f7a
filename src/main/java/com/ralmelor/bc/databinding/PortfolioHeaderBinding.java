/*
 * Binds the portfolio_header layout to typed fields: a toolbar, three image buttons, a title, a
 * bottom-shadow view and the header container. bind differs from a plain all-children lookup in
 * one place: dashboardHeader is not searched for but taken from the root itself. As a result, that
 * field and getRoot return the same LinearLayout. Any other missing child makes bind throw, naming
 * the first absent id.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

public final class PortfolioHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Uses the AndroidX Toolbar class, so a framework Toolbar under this id fails with
   * ClassCastException at the assignment in bind.
   */
  @NonNull
  public final Toolbar MainToolbar;

  @NonNull
  public final ImageButton actionBarHome;

  @NonNull
  public final ImageButton actionBarMenu;

  @NonNull
  public final LinearLayout dashboardHeader;

  /**
   * Declared as a plain View, so any view type under this id satisfies the lookup.
   */
  @NonNull
  public final View headerBottomShadow;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final ImageButton shareButton;

  /**
   * bind passes the same object as both rootView and dashboardHeader.
   */
  private PortfolioHeaderBinding(@NonNull LinearLayout rootView, @NonNull Toolbar MainToolbar,
      @NonNull ImageButton actionBarHome, @NonNull ImageButton actionBarMenu,
      @NonNull LinearLayout dashboardHeader, @NonNull View headerBottomShadow,
      @NonNull TextView headerTitle, @NonNull ImageButton shareButton) {
    this.rootView = rootView;
    this.MainToolbar = MainToolbar;
    this.actionBarHome = actionBarHome;
    this.actionBarMenu = actionBarMenu;
    this.dashboardHeader = dashboardHeader;
    this.headerBottomShadow = headerBottomShadow;
    this.headerTitle = headerTitle;
    this.shareButton = shareButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PortfolioHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PortfolioHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the header's own root as the return value; when attachToParent is set,
    // the root is added to the parent on the next lines.
    View root = inflater.inflate(R.layout.portfolio_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PortfolioHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order MainToolbar, actionBarHome, actionBarMenu, headerBottomShadow,
    // headerTitle, shareButton, and the first one that returns null is the one reported.
    missingId: {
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

      // dashboardHeader is taken from the root by cast rather than by lookup, so it can never be
      // missing. It fails only if the root is not a LinearLayout, and then with ClassCastException
      // rather than the missing-view error.
      LinearLayout dashboardHeader = (LinearLayout) rootView;

      id = R.id.headerBottomShadow;
      View headerBottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (headerBottomShadow == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.shareButton;
      ImageButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      return new PortfolioHeaderBinding((LinearLayout) rootView, MainToolbar, actionBarHome,
          actionBarMenu, dashboardHeader, headerBottomShadow, headerTitle, shareButton);
    }
    // Resolves the failing id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
