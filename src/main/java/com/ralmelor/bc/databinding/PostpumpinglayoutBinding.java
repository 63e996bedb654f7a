/*
 * Binds the postpumpinglayout resource to five children of its RelativeLayout root: a ViewPager, a
 * TextView, a ViewSwitcher and two SegmentedButtonView widgets. Inflation creates the tree and
 * hands its root to bind. bind finds each child by id in a fixed order and returns the populated
 * binding or throws a NullPointerException naming the first id not found. No child here is wrapped
 * in a nested binding.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ralmelor.bc.R;
import com.ralmelor.widgets.SegmentedButtonView;

public final class PostpumpinglayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewPager PumpingSideViewSwitcher;

  @NonNull
  public final TextView TextEntry;

  @NonNull
  public final ViewSwitcher ViewSwitcher;

  @NonNull
  public final SegmentedButtonView firstDot;

  @NonNull
  public final SegmentedButtonView secondDot;

  private PostpumpinglayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewPager PumpingSideViewSwitcher, @NonNull TextView TextEntry,
      @NonNull ViewSwitcher ViewSwitcher, @NonNull SegmentedButtonView firstDot,
      @NonNull SegmentedButtonView secondDot) {
    this.rootView = rootView;
    this.PumpingSideViewSwitcher = PumpingSideViewSwitcher;
    this.TextEntry = TextEntry;
    this.ViewSwitcher = ViewSwitcher;
    this.firstDot = firstDot;
    this.secondDot = secondDot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostpumpinglayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostpumpinglayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from parent when one is passed, but the view is added only if
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.postpumpinglayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostpumpinglayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id holds the most recently attempted lookup, so with secondDot absent the message names
    // secondDot, while with firstDot also absent it names firstDot instead.
    missingId: {
      id = R.id.PumpingSideViewSwitcher;
      ViewPager PumpingSideViewSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (PumpingSideViewSwitcher == null) {
        break missingId;
      }

      id = R.id.TextEntry;
      TextView TextEntry = ViewBindings.findChildViewById(rootView, id);
      if (TextEntry == null) {
        break missingId;
      }

      id = R.id.ViewSwitcher;
      ViewSwitcher ViewSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (ViewSwitcher == null) {
        break missingId;
      }

      id = R.id.firstDot;
      SegmentedButtonView firstDot = ViewBindings.findChildViewById(rootView, id);
      if (firstDot == null) {
        break missingId;
      }

      id = R.id.secondDot;
      SegmentedButtonView secondDot = ViewBindings.findChildViewById(rootView, id);
      if (secondDot == null) {
        break missingId;
      }

      // Every lookup has succeeded; the cast of the root to RelativeLayout still throws
      // ClassCastException for any other root type.
      return new PostpumpinglayoutBinding((RelativeLayout) rootView, PumpingSideViewSwitcher,
          TextEntry, ViewSwitcher, firstDot, secondDot);
    }
    // getResourceName yields a name of the form package:id/entry, which is appended to the fixed
    // message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
