/*
 * Binds the tablet footer: a LinearLayout root, exposed also as footerLayout, containing eight
 * LinearLayout menu entries. inflate creates the tree and bind resolves each entry by ID in
 * declaration order, building the binding only when all eight are present and otherwise throwing
 * with the missing resource name. The fields give direct, typed access to each entry without
 * further lookups.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

public final class TabletFooterLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; the footer layout is the root itself.
   */
  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final LinearLayout menuCalendar;

  @NonNull
  public final LinearLayout menuDashboard;

  @NonNull
  public final LinearLayout menuEmail;

  @NonNull
  public final LinearLayout menuGraphs;

  @NonNull
  public final LinearLayout menuPincode;

  @NonNull
  public final LinearLayout menuSettings;

  @NonNull
  public final LinearLayout menuSynch;

  @NonNull
  public final LinearLayout menuTimeline;

  /**
   * Private, so every instance comes from bind and holds ten references to nine distinct views,
   * rootView and footerLayout being the same one.
   */
  private TabletFooterLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout footerLayout, @NonNull LinearLayout menuCalendar,
      @NonNull LinearLayout menuDashboard, @NonNull LinearLayout menuEmail,
      @NonNull LinearLayout menuGraphs, @NonNull LinearLayout menuPincode,
      @NonNull LinearLayout menuSettings, @NonNull LinearLayout menuSynch,
      @NonNull LinearLayout menuTimeline) {
    this.rootView = rootView;
    this.footerLayout = footerLayout;
    this.menuCalendar = menuCalendar;
    this.menuDashboard = menuDashboard;
    this.menuEmail = menuEmail;
    this.menuGraphs = menuGraphs;
    this.menuPincode = menuPincode;
    this.menuSettings = menuSettings;
    this.menuSynch = menuSynch;
    this.menuTimeline = menuTimeline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabletFooterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabletFooterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false supplies layout parameters from parent; the
    // view is attached only through the explicit addView when attachToParent is true.
    View root = inflater.inflate(R.layout.tablet_footer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabletFooterLayoutBinding bind(@NonNull View rootView) {
    // Each menu lookup stores its ID in id first; on a null result the break skips to the
    // exception. For example, with menuSettings absent the five lookups before it succeed and the
    // message names R.id.menuSettings.
    int id;
    missingId: {
      // Taken by cast before any lookup because it is the root, and child lookups search beneath
      // the root rather than including it.
      LinearLayout footerLayout = (LinearLayout) rootView;

      id = R.id.menuCalendar;
      LinearLayout menuCalendar = ViewBindings.findChildViewById(rootView, id);
      if (menuCalendar == null) {
        break missingId;
      }

      id = R.id.menuDashboard;
      LinearLayout menuDashboard = ViewBindings.findChildViewById(rootView, id);
      if (menuDashboard == null) {
        break missingId;
      }

      id = R.id.menuEmail;
      LinearLayout menuEmail = ViewBindings.findChildViewById(rootView, id);
      if (menuEmail == null) {
        break missingId;
      }

      id = R.id.menuGraphs;
      LinearLayout menuGraphs = ViewBindings.findChildViewById(rootView, id);
      if (menuGraphs == null) {
        break missingId;
      }

      id = R.id.menuPincode;
      LinearLayout menuPincode = ViewBindings.findChildViewById(rootView, id);
      if (menuPincode == null) {
        break missingId;
      }

      id = R.id.menuSettings;
      LinearLayout menuSettings = ViewBindings.findChildViewById(rootView, id);
      if (menuSettings == null) {
        break missingId;
      }

      id = R.id.menuSynch;
      LinearLayout menuSynch = ViewBindings.findChildViewById(rootView, id);
      if (menuSynch == null) {
        break missingId;
      }

      id = R.id.menuTimeline;
      LinearLayout menuTimeline = ViewBindings.findChildViewById(rootView, id);
      if (menuTimeline == null) {
        break missingId;
      }

      // rootView is cast a second time for the root parameter, so both references point at the
      // same object.
      return new TabletFooterLayoutBinding((LinearLayout) rootView, footerLayout, menuCalendar,
          menuDashboard, menuEmail, menuGraphs, menuPincode, menuSettings, menuSynch, menuTimeline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
