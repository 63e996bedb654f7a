/*
 * Binds a settings layout with a LinearLayout root and ten required children: the MaterialButtons
 * AutoNightModeFrom and AutoNightModeTo, and four LinearLayouts, autoModeLayout, dayModeLayout,
 * nightModeLayout and scheduledModeLayout, each matched by name with an ImageView ending in
 * Disclosure. inflate inflates the layout and delegates to bind, which resolves the ten IDs one
 * after another and builds the binding only when all succeed. The binding only holds references
 * and adds no behaviour to the views.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ralmelor.bc.R;

public final class NightmodesettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton AutoNightModeFrom;

  @NonNull
  public final MaterialButton AutoNightModeTo;

  @NonNull
  public final ImageView autoDisclosure;

  @NonNull
  public final LinearLayout autoModeLayout;

  @NonNull
  public final ImageView dayDisclosure;

  @NonNull
  public final LinearLayout dayModeLayout;

  @NonNull
  public final ImageView nightDisclosure;

  @NonNull
  public final LinearLayout nightModeLayout;

  @NonNull
  public final ImageView scheduledDisclosure;

  @NonNull
  public final LinearLayout scheduledModeLayout;

  /**
   * Private: instances come only from bind, which supplies every view already found.
   */
  private NightmodesettingsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton AutoNightModeFrom, @NonNull MaterialButton AutoNightModeTo,
      @NonNull ImageView autoDisclosure, @NonNull LinearLayout autoModeLayout,
      @NonNull ImageView dayDisclosure, @NonNull LinearLayout dayModeLayout,
      @NonNull ImageView nightDisclosure, @NonNull LinearLayout nightModeLayout,
      @NonNull ImageView scheduledDisclosure, @NonNull LinearLayout scheduledModeLayout) {
    this.rootView = rootView;
    this.AutoNightModeFrom = AutoNightModeFrom;
    this.AutoNightModeTo = AutoNightModeTo;
    this.autoDisclosure = autoDisclosure;
    this.autoModeLayout = autoModeLayout;
    this.dayDisclosure = dayDisclosure;
    this.dayModeLayout = dayModeLayout;
    this.nightDisclosure = nightDisclosure;
    this.nightModeLayout = nightModeLayout;
    this.scheduledDisclosure = scheduledDisclosure;
    this.scheduledModeLayout = scheduledModeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NightmodesettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root has no container layout parameters until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NightmodesettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false returns this layout's own root, which bind needs; addView then
    // attaches it, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.nightmodesettings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NightmodesettingsBinding bind(@NonNull View rootView) {
    // Resolve each required child in order; the first missing ID is reported below.
    int id;
    missingId: {
      id = R.id.AutoNightModeFrom;
      // Lookups start at rootView's children, so the button must be a descendant of the root
      // rather than the root itself.
      MaterialButton AutoNightModeFrom = ViewBindings.findChildViewById(rootView, id);
      if (AutoNightModeFrom == null) {
        break missingId;
      }

      id = R.id.AutoNightModeTo;
      MaterialButton AutoNightModeTo = ViewBindings.findChildViewById(rootView, id);
      if (AutoNightModeTo == null) {
        break missingId;
      }

      id = R.id.autoDisclosure;
      ImageView autoDisclosure = ViewBindings.findChildViewById(rootView, id);
      if (autoDisclosure == null) {
        break missingId;
      }

      // Each Disclosure image is looked up just before its matching mode layout, following
      // field-declaration order; a missing ID ends the block at the first gap.
      id = R.id.autoModeLayout;
      LinearLayout autoModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoModeLayout == null) {
        break missingId;
      }

      id = R.id.dayDisclosure;
      ImageView dayDisclosure = ViewBindings.findChildViewById(rootView, id);
      if (dayDisclosure == null) {
        break missingId;
      }

      id = R.id.dayModeLayout;
      LinearLayout dayModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (dayModeLayout == null) {
        break missingId;
      }

      id = R.id.nightDisclosure;
      ImageView nightDisclosure = ViewBindings.findChildViewById(rootView, id);
      if (nightDisclosure == null) {
        break missingId;
      }

      id = R.id.nightModeLayout;
      LinearLayout nightModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (nightModeLayout == null) {
        break missingId;
      }

      id = R.id.scheduledDisclosure;
      ImageView scheduledDisclosure = ViewBindings.findChildViewById(rootView, id);
      if (scheduledDisclosure == null) {
        break missingId;
      }

      id = R.id.scheduledModeLayout;
      // scheduledModeLayout is the last required view; passing its check is the only way to reach
      // the return below.
      LinearLayout scheduledModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (scheduledModeLayout == null) {
        break missingId;
      }

      // The cast succeeds only when the layout root is a LinearLayout.
      return new NightmodesettingsBinding((LinearLayout) rootView, AutoNightModeFrom,
          AutoNightModeTo, autoDisclosure, autoModeLayout, dayDisclosure, dayModeLayout,
          nightDisclosure, nightModeLayout, scheduledDisclosure, scheduledModeLayout);
    }
    // If both buttons and autoDisclosure are found but autoModeLayout is not, id is
    // R.id.autoModeLayout, so the message names it and the six remaining lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
