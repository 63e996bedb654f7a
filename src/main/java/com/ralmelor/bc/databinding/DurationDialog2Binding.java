/*
 * Wraps the inflated duration_dialog2 layout, whose root is a LinearLayout, in an object that
 * holds typed references to twelve descendant views: two Buttons, a LinearLayout, a plain View,
 * six MaterialButtons and two WheelViews. Both inflate overloads build the view tree and pass its
 * root to bind. bind looks each view up by ID once, in a fixed order, and either returns a fully
 * populated instance or throws. Callers then read the public final fields instead of searching the
 * tree again. The constructor is private and only bind calls it, after checking every view for
 * null, so no field of a returned instance is null.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ralmelor.bc.R;
import com.ralmelor.bc.newdesign.wheel.WheelView;

public final class DurationDialog2Binding implements ViewBinding {
  /**
   * Kept private; callers reach the root through getRoot, which returns it typed as a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button CancelDialog;

  @NonNull
  public final LinearLayout ControlButtons;

  @NonNull
  public final Button Ok;

  /**
   * Held only as a plain View, so using any subtype behaviour of it needs a cast by the caller.
   */
  @NonNull
  public final View currentWheelItemDuration;

  @NonNull
  public final MaterialButton minus15;

  @NonNull
  public final MaterialButton minus30;

  @NonNull
  public final MaterialButton minus5;

  @NonNull
  public final MaterialButton plus15;

  @NonNull
  public final MaterialButton plus30;

  @NonNull
  public final MaterialButton plus5;

  @NonNull
  public final WheelView wheelh;

  @NonNull
  public final WheelView wheelmn;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private DurationDialog2Binding(@NonNull LinearLayout rootView, @NonNull Button CancelDialog,
      @NonNull LinearLayout ControlButtons, @NonNull Button Ok,
      @NonNull View currentWheelItemDuration, @NonNull MaterialButton minus15,
      @NonNull MaterialButton minus30, @NonNull MaterialButton minus5, @NonNull MaterialButton plus15,
      @NonNull MaterialButton plus30, @NonNull MaterialButton plus5, @NonNull WheelView wheelh,
      @NonNull WheelView wheelmn) {
    this.rootView = rootView;
    this.CancelDialog = CancelDialog;
    this.ControlButtons = ControlButtons;
    this.Ok = Ok;
    this.currentWheelItemDuration = currentWheelItemDuration;
    this.minus15 = minus15;
    this.minus30 = minus30;
    this.minus5 = minus5;
    this.plus15 = plus15;
    this.plus30 = plus30;
    this.plus5 = plus5;
    this.wheelh = wheelh;
    this.wheelmn = wheelmn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DurationDialog2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DurationDialog2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach forced to false lets the inflater build the root's layout
    // parameters from the parent without adding it. It also makes inflate return the new root
    // rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.duration_dialog2, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DurationDialog2Binding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    // Checks stop at the first gap, so if both Ok and wheelmn are absent, the error names Ok and
    // wheelmn is never searched.
    missingId: {
      id = R.id.CancelDialog;
      Button CancelDialog = ViewBindings.findChildViewById(rootView, id);
      if (CancelDialog == null) {
        break missingId;
      }

      id = R.id.ControlButtons;
      LinearLayout ControlButtons = ViewBindings.findChildViewById(rootView, id);
      if (ControlButtons == null) {
        break missingId;
      }

      id = R.id.Ok;
      Button Ok = ViewBindings.findChildViewById(rootView, id);
      if (Ok == null) {
        break missingId;
      }

      id = R.id.currentWheelItemDuration;
      View currentWheelItemDuration = ViewBindings.findChildViewById(rootView, id);
      if (currentWheelItemDuration == null) {
        break missingId;
      }

      id = R.id.minus15;
      MaterialButton minus15 = ViewBindings.findChildViewById(rootView, id);
      if (minus15 == null) {
        break missingId;
      }

      id = R.id.minus30;
      MaterialButton minus30 = ViewBindings.findChildViewById(rootView, id);
      if (minus30 == null) {
        break missingId;
      }

      id = R.id.minus5;
      MaterialButton minus5 = ViewBindings.findChildViewById(rootView, id);
      if (minus5 == null) {
        break missingId;
      }

      id = R.id.plus15;
      MaterialButton plus15 = ViewBindings.findChildViewById(rootView, id);
      if (plus15 == null) {
        break missingId;
      }

      id = R.id.plus30;
      MaterialButton plus30 = ViewBindings.findChildViewById(rootView, id);
      if (plus30 == null) {
        break missingId;
      }

      id = R.id.plus5;
      MaterialButton plus5 = ViewBindings.findChildViewById(rootView, id);
      if (plus5 == null) {
        break missingId;
      }

      id = R.id.wheelh;
      WheelView wheelh = ViewBindings.findChildViewById(rootView, id);
      if (wheelh == null) {
        break missingId;
      }

      id = R.id.wheelmn;
      WheelView wheelmn = ViewBindings.findChildViewById(rootView, id);
      if (wheelmn == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout. Any other type fails here with a
      // ClassCastException, and only after all twelve lookups have succeeded.
      return new DurationDialog2Binding((LinearLayout) rootView, CancelDialog, ControlButtons, Ok,
          currentWheelItemDuration, minus15, minus30, minus5, plus15, plus30, plus5, wheelh,
          wheelmn);
    }
    // getResourceName gives the ID in package:type/entry form, so the message names the view as
    // declared in resources instead of as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
