/*
 * Binds the row_nursing_layout layout, a mirrored left/right set of controls: two MaterialButtons,
 * two plain item views, two RadioButtons and two WheelViews, plus the LinearLayout and FrameLayout
 * that contain them. inflate builds the tree and passes it to bind. bind resolves all ten ids
 * among the root's descendants and stores each view in a final field. A missing id stops binding
 * and throws with its resource name, so a partly bound object is never returned.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ralmelor.bc.R;
import com.ralmelor.bc.newdesign.wheel.WheelView;

public final class RowNursingLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonLeft;

  @NonNull
  public final MaterialButton buttonRight;

  /**
   * Declared as a plain View, so bind accepts whatever widget class carries this id. Callers
   * needing more than View methods must cast it themselves.
   */
  @NonNull
  public final View currentNursingWheelItemLeft;

  @NonNull
  public final View currentNursingWheelItemRight;

  @NonNull
  public final RadioButton lastLeft;

  @NonNull
  public final RadioButton lastRight;

  /**
   * A LinearLayout found among the descendants, not the root. It is resolved by id, and
   * findChildViewById never returns the root itself.
   */
  @NonNull
  public final LinearLayout nursingWheelLayout;

  @NonNull
  public final WheelView wheelL;

  @NonNull
  public final FrameLayout wheelLayout;

  /**
   * Paired with wheelL. The two wheels are bound separately, and either one missing fails the
   * whole bind.
   */
  @NonNull
  public final WheelView wheelR;

  private RowNursingLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonLeft, @NonNull MaterialButton buttonRight,
      @NonNull View currentNursingWheelItemLeft, @NonNull View currentNursingWheelItemRight,
      @NonNull RadioButton lastLeft, @NonNull RadioButton lastRight,
      @NonNull LinearLayout nursingWheelLayout, @NonNull WheelView wheelL,
      @NonNull FrameLayout wheelLayout, @NonNull WheelView wheelR) {
    this.rootView = rootView;
    this.buttonLeft = buttonLeft;
    this.buttonRight = buttonRight;
    this.currentNursingWheelItemLeft = currentNursingWheelItemLeft;
    this.currentNursingWheelItemRight = currentNursingWheelItemRight;
    this.lastLeft = lastLeft;
    this.lastRight = lastRight;
    this.nursingWheelLayout = nursingWheelLayout;
    this.wheelL = wheelL;
    this.wheelLayout = wheelLayout;
    this.wheelR = wheelR;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowNursingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params at inflation time. The root is attached by addView
   * afterwards when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static RowNursingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_nursing_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowNursingLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    // The ten lookups run in the same order as the constructor's parameters. When several ids are
    // missing, only the earliest in that order is reported.
    missingId: {
      id = R.id.buttonLeft;
      // The result of findChildViewById is cast to the declared type at this assignment. A view
      // with this id but another class throws ClassCastException rather than breaking out.
      MaterialButton buttonLeft = ViewBindings.findChildViewById(rootView, id);
      if (buttonLeft == null) {
        break missingId;
      }

      id = R.id.buttonRight;
      MaterialButton buttonRight = ViewBindings.findChildViewById(rootView, id);
      if (buttonRight == null) {
        break missingId;
      }

      id = R.id.currentNursingWheelItemLeft;
      View currentNursingWheelItemLeft = ViewBindings.findChildViewById(rootView, id);
      if (currentNursingWheelItemLeft == null) {
        break missingId;
      }

      id = R.id.currentNursingWheelItemRight;
      View currentNursingWheelItemRight = ViewBindings.findChildViewById(rootView, id);
      if (currentNursingWheelItemRight == null) {
        break missingId;
      }

      id = R.id.lastLeft;
      RadioButton lastLeft = ViewBindings.findChildViewById(rootView, id);
      if (lastLeft == null) {
        break missingId;
      }

      id = R.id.lastRight;
      RadioButton lastRight = ViewBindings.findChildViewById(rootView, id);
      if (lastRight == null) {
        break missingId;
      }

      id = R.id.nursingWheelLayout;
      // Null here means the nested layout is absent, even if the wheels and buttons it might
      // contain were already found.
      LinearLayout nursingWheelLayout = ViewBindings.findChildViewById(rootView, id);
      if (nursingWheelLayout == null) {
        break missingId;
      }

      id = R.id.wheelL;
      WheelView wheelL = ViewBindings.findChildViewById(rootView, id);
      if (wheelL == null) {
        break missingId;
      }

      id = R.id.wheelLayout;
      FrameLayout wheelLayout = ViewBindings.findChildViewById(rootView, id);
      if (wheelLayout == null) {
        break missingId;
      }

      id = R.id.wheelR;
      WheelView wheelR = ViewBindings.findChildViewById(rootView, id);
      if (wheelR == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The root must still be a LinearLayout for
      // this cast.
      return new RowNursingLayoutBinding((LinearLayout) rootView, buttonLeft, buttonRight,
          currentNursingWheelItemLeft, currentNursingWheelItemRight, lastLeft, lastRight,
          nursingWheelLayout, wheelL, wheelLayout, wheelR);
    }
    // Example: a tree lacking both wheelL and wheelR reports wheelL, because its lookup runs first
    // and breaks out before wheelR is tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
