/*
 * Binds R.layout.bc_widget_layout_1x4 to a holder with one public final field per child view, plus
 * the root. The structure matches the three-button widget binding, with widgetAction4 added.
 * inflate builds the tree and hands it to bind. bind checks the eight children in declaration
 * order and throws on the first one missing, so a partly built holder is never returned. getRoot
 * and widgetTopLayout give back the same LinearLayout root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

public final class BcWidgetLayout1x4Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton childPhoto;

  @NonNull
  public final LinearLayout layoutChild;

  @NonNull
  public final ImageButton widgetAction1;

  @NonNull
  public final ImageButton widgetAction2;

  @NonNull
  public final ImageButton widgetAction3;

  /**
   * The only member not present in the 1x3 widget binding. bind looks it up right after
   * widgetAction3, so a layout lacking both reports widgetAction3.
   */
  @NonNull
  public final ImageButton widgetAction4;

  @NonNull
  public final TextView widgetChildName;

  @NonNull
  public final LinearLayout widgetFrameButton1;

  @NonNull
  public final LinearLayout widgetTopLayout;

  /**
   * Takes the already-resolved views as they are. All validation happens in bind before this runs.
   */
  private BcWidgetLayout1x4Binding(@NonNull LinearLayout rootView, @NonNull ImageButton childPhoto,
      @NonNull LinearLayout layoutChild, @NonNull ImageButton widgetAction1,
      @NonNull ImageButton widgetAction2, @NonNull ImageButton widgetAction3,
      @NonNull ImageButton widgetAction4, @NonNull TextView widgetChildName,
      @NonNull LinearLayout widgetFrameButton1, @NonNull LinearLayout widgetTopLayout) {
    this.rootView = rootView;
    this.childPhoto = childPhoto;
    this.layoutChild = layoutChild;
    this.widgetAction1 = widgetAction1;
    this.widgetAction2 = widgetAction2;
    this.widgetAction3 = widgetAction3;
    this.widgetAction4 = widgetAction4;
    this.widgetChildName = widgetChildName;
    this.widgetFrameButton1 = widgetFrameButton1;
    this.widgetTopLayout = widgetTopLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BcWidgetLayout1x4Binding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached tree. The caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BcWidgetLayout1x4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately via addView so that root is always the inflated LinearLayout,
    // which bind needs. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.bc_widget_layout_1x4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BcWidgetLayout1x4Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run in field order, and id is overwritten before each one. The error therefore
    // always names the earliest missing view, not every missing view.
    missingId: {
      id = R.id.childPhoto;
      // The variable's type fixes the cast. A view found under this id that is not an ImageButton
      // throws ClassCastException rather than the missing-view error.
      ImageButton childPhoto = ViewBindings.findChildViewById(rootView, id);
      if (childPhoto == null) {
        break missingId;
      }

      id = R.id.layoutChild;
      LinearLayout layoutChild = ViewBindings.findChildViewById(rootView, id);
      if (layoutChild == null) {
        break missingId;
      }

      id = R.id.widgetAction1;
      ImageButton widgetAction1 = ViewBindings.findChildViewById(rootView, id);
      if (widgetAction1 == null) {
        break missingId;
      }

      id = R.id.widgetAction2;
      ImageButton widgetAction2 = ViewBindings.findChildViewById(rootView, id);
      if (widgetAction2 == null) {
        break missingId;
      }

      id = R.id.widgetAction3;
      ImageButton widgetAction3 = ViewBindings.findChildViewById(rootView, id);
      if (widgetAction3 == null) {
        break missingId;
      }

      id = R.id.widgetAction4;
      ImageButton widgetAction4 = ViewBindings.findChildViewById(rootView, id);
      if (widgetAction4 == null) {
        break missingId;
      }

      id = R.id.widgetChildName;
      TextView widgetChildName = ViewBindings.findChildViewById(rootView, id);
      if (widgetChildName == null) {
        break missingId;
      }

      id = R.id.widgetFrameButton1;
      LinearLayout widgetFrameButton1 = ViewBindings.findChildViewById(rootView, id);
      if (widgetFrameButton1 == null) {
        break missingId;
      }

      // Taken from the root, not searched for, so it can never be the missing view reported below.
      LinearLayout widgetTopLayout = (LinearLayout) rootView;

      return new BcWidgetLayout1x4Binding((LinearLayout) rootView, childPhoto, layoutChild,
          widgetAction1, widgetAction2, widgetAction3, widgetAction4, widgetChildName,
          widgetFrameButton1, widgetTopLayout);
    }
    // Reached only through a break above. id then holds the valid resource id of the view that was
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
