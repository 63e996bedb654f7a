/*
 * Binds the view tree of the posttemperaturelayout resource. Both inflate overloads create the
 * tree and hand its root to bind, which finds six required child views by id and passes them with
 * the root to the private constructor. If any of them is absent, bind throws instead of returning
 * a partial object. The resulting instance only holds final references and does no further
 * lookups.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;
import com.ralmelor.bc.newdesign.wheel.WheelView;

public final class PosttemperaturelayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView TextEntry;

  /**
   * Typed as plain View, so any view class under this id satisfies the lookup.
   */
  @NonNull
  public final View currentWheelItem;

  @NonNull
  public final WheelView wheel;

  @NonNull
  public final WheelView wheel2;

  @NonNull
  public final FrameLayout wheelLayout;

  @NonNull
  public final WheelView wheeldot;

  private PosttemperaturelayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView TextEntry, @NonNull View currentWheelItem, @NonNull WheelView wheel,
      @NonNull WheelView wheel2, @NonNull FrameLayout wheelLayout, @NonNull WheelView wheeldot) {
    this.rootView = rootView;
    this.TextEntry = TextEntry;
    this.currentWheelItem = currentWheelItem;
    this.wheel = wheel;
    this.wheel2 = wheel2;
    this.wheelLayout = wheelLayout;
    this.wheeldot = wheeldot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PosttemperaturelayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PosttemperaturelayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root itself, not the parent. A given
    // parent still supplies layout params, and the addView below does the attaching, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.posttemperaturelayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PosttemperaturelayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when its view is missing.
    int id;
    // id holds the last id tried, so after a break it names the first missing view in lookup
    // order, and the later lookups are skipped.
    missingId: {
      id = R.id.TextEntry;
      TextView TextEntry = ViewBindings.findChildViewById(rootView, id);
      if (TextEntry == null) {
        break missingId;
      }

      id = R.id.currentWheelItem;
      View currentWheelItem = ViewBindings.findChildViewById(rootView, id);
      if (currentWheelItem == null) {
        break missingId;
      }

      id = R.id.wheel;
      WheelView wheel = ViewBindings.findChildViewById(rootView, id);
      if (wheel == null) {
        break missingId;
      }

      id = R.id.wheel2;
      WheelView wheel2 = ViewBindings.findChildViewById(rootView, id);
      if (wheel2 == null) {
        break missingId;
      }

      id = R.id.wheelLayout;
      FrameLayout wheelLayout = ViewBindings.findChildViewById(rootView, id);
      if (wheelLayout == null) {
        break missingId;
      }

      id = R.id.wheeldot;
      WheelView wheeldot = ViewBindings.findChildViewById(rootView, id);
      if (wheeldot == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root class fails here with
      // ClassCastException.
      return new PosttemperaturelayoutBinding((RelativeLayout) rootView, TextEntry,
          currentWheelItem, wheel, wheel2, wheelLayout, wheeldot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
