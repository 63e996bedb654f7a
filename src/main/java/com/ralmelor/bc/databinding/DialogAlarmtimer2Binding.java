/*
 * Holds typed references to the views of the dialog_alarmtimer2 layout: a LinearLayout root
 * holding buttons, a button container, two WheelView children and a plain View. Callers either
 * inflate the layout with one of the two inflate overloads or pass an existing view to bind. Both
 * routes end in bind, which looks up each child by id and builds the instance through the private
 * constructor. After that, every field is a fixed, non-null reference into the view tree returned
 * by getRoot.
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

import com.ralmelor.bc.R;
import com.ralmelor.bc.newdesign.wheel.WheelView;

public final class DialogAlarmtimer2Binding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; bind casts it to LinearLayout, so a root of any
   * other type throws ClassCastException only after every child lookup has succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button CancelButton;

  @NonNull
  public final LinearLayout ControlButtons;

  @NonNull
  public final Button OkButton;

  @NonNull
  public final Button buttonLess15;

  @NonNull
  public final Button buttonLess30;

  @NonNull
  public final Button buttonLess5;

  @NonNull
  public final Button buttonMore15;

  @NonNull
  public final Button buttonMore30;

  @NonNull
  public final Button buttonMore5;

  /**
   * Typed only as View, so callers needing a subtype must cast it themselves.
   */
  @NonNull
  public final View currentWheelItemDuration;

  @NonNull
  public final WheelView wheelh;

  @NonNull
  public final WheelView wheelmn;

  /**
   * Private, so instances come only from bind, which has already rejected any null child before
   * calling this.
   */
  private DialogAlarmtimer2Binding(@NonNull LinearLayout rootView, @NonNull Button CancelButton,
      @NonNull LinearLayout ControlButtons, @NonNull Button OkButton,
      @NonNull Button buttonLess15, @NonNull Button buttonLess30, @NonNull Button buttonLess5,
      @NonNull Button buttonMore15, @NonNull Button buttonMore30, @NonNull Button buttonMore5,
      @NonNull View currentWheelItemDuration, @NonNull WheelView wheelh,
      @NonNull WheelView wheelmn) {
    this.rootView = rootView;
    this.CancelButton = CancelButton;
    this.ControlButtons = ControlButtons;
    this.OkButton = OkButton;
    this.buttonLess15 = buttonLess15;
    this.buttonLess30 = buttonLess30;
    this.buttonLess5 = buttonLess5;
    this.buttonMore15 = buttonMore15;
    this.buttonMore30 = buttonMore30;
    this.buttonMore5 = buttonMore5;
    this.currentWheelItemDuration = currentWheelItemDuration;
    this.wheelh = wheelh;
    this.wheelmn = wheelmn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlarmtimer2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout parameters for the root, so
    // the root-level layout attributes in the XML are not applied here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlarmtimer2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the parent is used only to build layout parameters and
    // the view is added by hand below; attachToParent true with a null parent fails at
    // parent.addView with a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_alarmtimer2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any requested attachment has already happened, so if bind then throws for a missing id, the
    // half-bound view stays inside the parent.
    return bind(root);
  }

  @NonNull
  public static DialogAlarmtimer2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in the order written: if both buttonLess5 and wheelh are absent, id holds
    // R.id.buttonLess5 at the break, and only that one is reported.
    missingId: {
      id = R.id.CancelButton;
      Button CancelButton = ViewBindings.findChildViewById(rootView, id);
      if (CancelButton == null) {
        break missingId;
      }

      id = R.id.ControlButtons;
      LinearLayout ControlButtons = ViewBindings.findChildViewById(rootView, id);
      if (ControlButtons == null) {
        break missingId;
      }

      id = R.id.OkButton;
      Button OkButton = ViewBindings.findChildViewById(rootView, id);
      if (OkButton == null) {
        break missingId;
      }

      id = R.id.buttonLess15;
      Button buttonLess15 = ViewBindings.findChildViewById(rootView, id);
      if (buttonLess15 == null) {
        break missingId;
      }

      id = R.id.buttonLess30;
      Button buttonLess30 = ViewBindings.findChildViewById(rootView, id);
      if (buttonLess30 == null) {
        break missingId;
      }

      id = R.id.buttonLess5;
      Button buttonLess5 = ViewBindings.findChildViewById(rootView, id);
      if (buttonLess5 == null) {
        break missingId;
      }

      id = R.id.buttonMore15;
      Button buttonMore15 = ViewBindings.findChildViewById(rootView, id);
      if (buttonMore15 == null) {
        break missingId;
      }

      id = R.id.buttonMore30;
      Button buttonMore30 = ViewBindings.findChildViewById(rootView, id);
      if (buttonMore30 == null) {
        break missingId;
      }

      id = R.id.buttonMore5;
      Button buttonMore5 = ViewBindings.findChildViewById(rootView, id);
      if (buttonMore5 == null) {
        break missingId;
      }

      id = R.id.currentWheelItemDuration;
      View currentWheelItemDuration = ViewBindings.findChildViewById(rootView, id);
      if (currentWheelItemDuration == null) {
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

      // Reached only when all twelve lookups returned non-null views.
      return new DialogAlarmtimer2Binding((LinearLayout) rootView, CancelButton, ControlButtons,
          OkButton, buttonLess15, buttonLess30, buttonLess5, buttonMore15, buttonMore30, buttonMore5,
          currentWheelItemDuration, wheelh, wheelmn);
    }
    // getResourceName gives the package:type/entry form, so the message ends in something like
    // ":id/wheelmn" rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The type is NullPointerException, so a caller catching that type also catches a missing view
    // here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
