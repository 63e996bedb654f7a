/*
 * Binds the views of the postheadsizelayout layout to typed fields: a text view, cm and inch
 * segmented buttons, a marker view, a frame layout and three wheel views. Callers either inflate
 * the layout through inflate, which always ends in bind, or pass an already inflated root to bind
 * directly. bind looks up each view in a fixed order and either returns a binding holding all of
 * them or throws, naming the first missing ID. A returned binding therefore never has a null
 * field.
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

public final class PostheadsizelayoutBinding implements ViewBinding {
  /**
   * The inflated root, cast to RelativeLayout in bind and handed back unchanged by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView TextEntry;

  @NonNull
  public final SegmentedButtonView cmButton;

  @NonNull
  public final View currentWheelItem;

  @NonNull
  public final SegmentedButtonView inchButton;

  @NonNull
  public final FrameLayout wheelLayout;

  /**
   * The three wheel fields are bound by their own IDs in the order 0, 1, 2, and each must be
   * present for bind to succeed.
   */
  @NonNull
  public final WheelView wheelheadsize0;

  @NonNull
  public final WheelView wheelheadsize1;

  @NonNull
  public final WheelView wheelheadsize2;

  /**
   * Private, so instances come only from bind, which has already checked that every view argument
   * was found.
   */
  private PostheadsizelayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView TextEntry,
      @NonNull SegmentedButtonView cmButton, @NonNull View currentWheelItem,
      @NonNull SegmentedButtonView inchButton, @NonNull FrameLayout wheelLayout,
      @NonNull WheelView wheelheadsize0, @NonNull WheelView wheelheadsize1,
      @NonNull WheelView wheelheadsize2) {
    this.rootView = rootView;
    this.TextEntry = TextEntry;
    this.cmButton = cmButton;
    this.currentWheelItem = currentWheelItem;
    this.inchButton = inchButton;
    this.wheelLayout = wheelLayout;
    this.wheelheadsize0 = wheelheadsize0;
    this.wheelheadsize1 = wheelheadsize1;
    this.wheelheadsize2 = wheelheadsize2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostheadsizelayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostheadsizelayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params. Attaching is always false
    // here so that inflate returns the layout's own root rather than the parent, and attachment is
    // done by hand below.
    View root = inflater.inflate(R.layout.postheadsizelayout, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostheadsizelayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each failed lookup breaks out of this block to the throw below, and the block returns only
    // when all eight views are found. Lookups run in field order, so if both cmButton and
    // inchButton were missing, the message would name cmButton.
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

      id = R.id.wheelheadsize0;
      WheelView wheelheadsize0 = ViewBindings.findChildViewById(rootView, id);
      if (wheelheadsize0 == null) {
        break missingId;
      }

      id = R.id.wheelheadsize1;
      WheelView wheelheadsize1 = ViewBindings.findChildViewById(rootView, id);
      if (wheelheadsize1 == null) {
        break missingId;
      }

      id = R.id.wheelheadsize2;
      WheelView wheelheadsize2 = ViewBindings.findChildViewById(rootView, id);
      if (wheelheadsize2 == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type fails here
      // with ClassCastException.
      return new PostheadsizelayoutBinding((RelativeLayout) rootView, TextEntry, cmButton,
          currentWheelItem, inchButton, wheelLayout, wheelheadsize0, wheelheadsize1, wheelheadsize2
          );
    }
    // Turns the numeric ID left by the failed lookup into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
