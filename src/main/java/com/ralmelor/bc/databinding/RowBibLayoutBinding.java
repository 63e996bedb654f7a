/*
 * Binds the row_bib_layout layout, whose LinearLayout root contains a radio group with ml and oz
 * buttons, a frame layout, a view named currentBibWheelItem and four WheelView instances. bind
 * looks up all nine views in a fixed order and fails on the first one absent, while the inflate
 * overloads only create the tree and delegate to bind. Every field is final and set once
 * construction succeeds, so callers can use them without null checks.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;
import com.ralmelor.bc.newdesign.wheel.WheelView;

public final class RowBibLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup BibRadioGroup;

  @NonNull
  public final View currentBibWheelItem;

  @NonNull
  public final RadioButton ml;

  @NonNull
  public final RadioButton oz;

  @NonNull
  public final FrameLayout wheelLayout;

  @NonNull
  public final WheelView wheelbib0;

  @NonNull
  public final WheelView wheelbib1;

  @NonNull
  public final WheelView wheelbib2;

  @NonNull
  public final WheelView wheelbibdot;

  /**
   * Private, so the only way to get an instance is bind, called directly or through inflate, after
   * all nine views were found.
   */
  private RowBibLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup BibRadioGroup, @NonNull View currentBibWheelItem,
      @NonNull RadioButton ml, @NonNull RadioButton oz, @NonNull FrameLayout wheelLayout,
      @NonNull WheelView wheelbib0, @NonNull WheelView wheelbib1, @NonNull WheelView wheelbib2,
      @NonNull WheelView wheelbibdot) {
    this.rootView = rootView;
    this.BibRadioGroup = BibRadioGroup;
    this.currentBibWheelItem = currentBibWheelItem;
    this.ml = ml;
    this.oz = oz;
    this.wheelLayout = wheelLayout;
    this.wheelbib0 = wheelbib0;
    this.wheelbib1 = wheelbib1;
    this.wheelbib2 = wheelbib2;
    this.wheelbibdot = wheelbibdot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root is inflated without a parent, so it is not attached and gets no parent-derived layout
   * params; the caller must add it to a hierarchy.
   */
  @NonNull
  public static RowBibLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowBibLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot true the inflater would return parent rather than the new root; passing
    // false keeps root as the inflated layout, and it is added to parent by hand below.
    View root = inflater.inflate(R.layout.row_bib_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowBibLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order with id updated before each one, so if several views are
    // missing only the first, starting from BibRadioGroup, is reported.
    missingId: {
      id = R.id.BibRadioGroup;
      RadioGroup BibRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (BibRadioGroup == null) {
        break missingId;
      }

      id = R.id.currentBibWheelItem;
      View currentBibWheelItem = ViewBindings.findChildViewById(rootView, id);
      if (currentBibWheelItem == null) {
        break missingId;
      }

      id = R.id.ml;
      RadioButton ml = ViewBindings.findChildViewById(rootView, id);
      if (ml == null) {
        break missingId;
      }

      id = R.id.oz;
      RadioButton oz = ViewBindings.findChildViewById(rootView, id);
      if (oz == null) {
        break missingId;
      }

      id = R.id.wheelLayout;
      FrameLayout wheelLayout = ViewBindings.findChildViewById(rootView, id);
      if (wheelLayout == null) {
        break missingId;
      }

      // The four wheels are checked separately; if only wheelbib2 is missing, wheelbib0 and
      // wheelbib1 pass and the message names wheelbib2.
      id = R.id.wheelbib0;
      WheelView wheelbib0 = ViewBindings.findChildViewById(rootView, id);
      if (wheelbib0 == null) {
        break missingId;
      }

      id = R.id.wheelbib1;
      WheelView wheelbib1 = ViewBindings.findChildViewById(rootView, id);
      if (wheelbib1 == null) {
        break missingId;
      }

      id = R.id.wheelbib2;
      WheelView wheelbib2 = ViewBindings.findChildViewById(rootView, id);
      if (wheelbib2 == null) {
        break missingId;
      }

      id = R.id.wheelbibdot;
      WheelView wheelbibdot = ViewBindings.findChildViewById(rootView, id);
      if (wheelbibdot == null) {
        break missingId;
      }

      return new RowBibLayoutBinding((LinearLayout) rootView, BibRadioGroup, currentBibWheelItem,
          ml, oz, wheelLayout, wheelbib0, wheelbib1, wheelbib2, wheelbibdot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
