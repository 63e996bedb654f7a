/*
 * Binds the views of the postheightlayout_noscroll layout, which has the same nine child views as
 * the scrolling height layout: a text view, cm, foot-inch and inch segmented buttons, a marker
 * view, a frame layout and three wheel views. inflate creates the tree and always passes its root
 * to bind, and bind can be called on its own with a root inflated elsewhere. bind checks every
 * view in a fixed sequence and either returns a fully populated binding or throws, naming the
 * first missing ID.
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
import com.ralmelor.widgets.SegmentedButtonView;

public final class PostheightlayoutNoscrollBinding implements ViewBinding {
  /**
   * Root of the layout, cast to RelativeLayout in bind and exposed through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView TextEntry;

  @NonNull
  public final SegmentedButtonView cmButton;

  @NonNull
  public final View currentWheelItem;

  /**
   * Checked after currentWheelItem and before inchButton, which fixes its place in the order of
   * error reports.
   */
  @NonNull
  public final SegmentedButtonView footInchButton;

  @NonNull
  public final SegmentedButtonView inchButton;

  @NonNull
  public final FrameLayout wheelLayout;

  /**
   * Looked up in the order 0, 1, 2, and any of the three being absent aborts binding.
   */
  @NonNull
  public final WheelView wheelheight0;

  @NonNull
  public final WheelView wheelheight1;

  @NonNull
  public final WheelView wheelheight2;

  /**
   * Private, so a binding can be built only by bind, once every view has been found.
   */
  private PostheightlayoutNoscrollBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView TextEntry, @NonNull SegmentedButtonView cmButton,
      @NonNull View currentWheelItem, @NonNull SegmentedButtonView footInchButton,
      @NonNull SegmentedButtonView inchButton, @NonNull FrameLayout wheelLayout,
      @NonNull WheelView wheelheight0, @NonNull WheelView wheelheight1,
      @NonNull WheelView wheelheight2) {
    this.rootView = rootView;
    this.TextEntry = TextEntry;
    this.cmButton = cmButton;
    this.currentWheelItem = currentWheelItem;
    this.footInchButton = footInchButton;
    this.inchButton = inchButton;
    this.wheelLayout = wheelLayout;
    this.wheelheight0 = wheelheight0;
    this.wheelheight1 = wheelheight1;
    this.wheelheight2 = wheelheight2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostheightlayoutNoscrollBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostheightlayoutNoscrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept false so inflate returns this layout's root rather than the parent; the
    // parent still gives layout params, and attachment is done by hand on the next lines.
    View root = inflater.inflate(R.layout.postheightlayout_noscroll, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostheightlayoutNoscrollBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each lookup that returns null breaks to the throw below, and only when all nine succeed does
    // the block return. When several views are missing, the first in this sequence is named; for
    // example, TextEntry is named before cmButton.
    missingId: {
      id = R.id.TextEntry;
      TextView TextEntry = ViewBindings.findChildViewById(rootView, id);
      if (TextEntry == null) {
        break missingId;
      }

      id = R.id.cmButton;
      SegmentedButtonView cmButton = ViewBindings.findChildViewById(rootView, id);
      if (cmButton == null) {
        break missingId;
      }

      id = R.id.currentWheelItem;
      View currentWheelItem = ViewBindings.findChildViewById(rootView, id);
      if (currentWheelItem == null) {
        break missingId;
      }

      id = R.id.footInchButton;
      SegmentedButtonView footInchButton = ViewBindings.findChildViewById(rootView, id);
      if (footInchButton == null) {
        break missingId;
      }

      id = R.id.inchButton;
      SegmentedButtonView inchButton = ViewBindings.findChildViewById(rootView, id);
      if (inchButton == null) {
        break missingId;
      }

      id = R.id.wheelLayout;
      FrameLayout wheelLayout = ViewBindings.findChildViewById(rootView, id);
      if (wheelLayout == null) {
        break missingId;
      }

      id = R.id.wheelheight0;
      WheelView wheelheight0 = ViewBindings.findChildViewById(rootView, id);
      if (wheelheight0 == null) {
        break missingId;
      }

      id = R.id.wheelheight1;
      WheelView wheelheight1 = ViewBindings.findChildViewById(rootView, id);
      if (wheelheight1 == null) {
        break missingId;
      }

      id = R.id.wheelheight2;
      WheelView wheelheight2 = ViewBindings.findChildViewById(rootView, id);
      if (wheelheight2 == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a RelativeLayout.
      return new PostheightlayoutNoscrollBinding((RelativeLayout) rootView, TextEntry, cmButton,
          currentWheelItem, footInchButton, inchButton, wheelLayout, wheelheight0, wheelheight1,
          wheelheight2);
    }
    // Looks up the resource name for the ID that failed so the exception identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
