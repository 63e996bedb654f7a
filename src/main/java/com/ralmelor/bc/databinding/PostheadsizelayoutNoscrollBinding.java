/*
 * Binds the views of the postheadsizelayout_noscroll layout, which has the same set of views as
 * the scrolling variant: a text view, cm and inch segmented buttons, a marker view, a frame layout
 * and three wheel views. inflate builds the tree and always passes its root to bind, while bind
 * can also be called directly on a root inflated elsewhere. bind checks each view in a fixed order
 * and either returns a binding with every field set or throws, naming the first ID it could not
 * find.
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

public final class PostheadsizelayoutNoscrollBinding implements ViewBinding {
  /**
   * The layout's root, cast to RelativeLayout in bind and returned as is by getRoot.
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
   * The wheels are looked up by IDs 0, 1 and 2 in that order, and a missing one stops binding.
   */
  @NonNull
  public final WheelView wheelheadsize0;

  @NonNull
  public final WheelView wheelheadsize1;

  @NonNull
  public final WheelView wheelheadsize2;

  /**
   * Private, so the only way to get an instance is through bind, after every lookup has succeeded.
   */
  private PostheadsizelayoutNoscrollBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView TextEntry, @NonNull SegmentedButtonView cmButton,
      @NonNull View currentWheelItem, @NonNull SegmentedButtonView inchButton,
      @NonNull FrameLayout wheelLayout, @NonNull WheelView wheelheadsize0,
      @NonNull WheelView wheelheadsize1, @NonNull WheelView wheelheadsize2) {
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
  public static PostheadsizelayoutNoscrollBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostheadsizelayoutNoscrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here so that inflate hands back the layout's root instead of the
    // parent; the parent still supplies layout params. Attaching happens manually on the next
    // lines when asked for.
    View root = inflater.inflate(R.layout.postheadsizelayout_noscroll, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostheadsizelayoutNoscrollBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A null lookup breaks to the throw after this block, and reaching the return requires all
    // eight views. Because the order is fixed, when several views are missing only the first in
    // this sequence is reported; for example, currentWheelItem is reported before wheelLayout.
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

      // Fails with ClassCastException if the inflated root is not a RelativeLayout.
      return new PostheadsizelayoutNoscrollBinding((RelativeLayout) rootView, TextEntry, cmButton,
          currentWheelItem, inchButton, wheelLayout, wheelheadsize0, wheelheadsize1, wheelheadsize2
          );
    }
    // Converts the ID of the failed lookup into its resource name so the message says which view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
