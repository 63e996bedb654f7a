/*
 * Binds the timeline layout to typed fields: an action ImageButton, the app's ZoomView image, two
 * legend rows, a footer, a frame layout and a scroll view, all under a LinearLayout root. The
 * static inflate overloads inflate the layout and hand its root to bind. bind resolves the seven
 * children by id in field order, then either returns a holder of final references or throws naming
 * the first missing id. Callers keep the binding and reach views through its fields, while getRoot
 * gives the view to place in a hierarchy.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;
import com.ralmelor.bc.ui.ZoomView;

public final class TimelineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ButtonAction;

  /**
   * Typed as the app's ZoomView, so the layout must declare that class for this id. The generic
   * return of findChildViewById is cast at the assignment in bind, so a mismatch surfaces there as
   * a ClassCastException.
   */
  @NonNull
  public final ZoomView imageTimeLine;

  @NonNull
  public final LinearLayout legendLine1;

  @NonNull
  public final LinearLayout legendLine2;

  @NonNull
  public final LinearLayout timelineFooter;

  @NonNull
  public final FrameLayout timelineFrameLayout;

  @NonNull
  public final ScrollView timelineScroll;

  private TimelineBinding(@NonNull LinearLayout rootView, @NonNull ImageButton ButtonAction,
      @NonNull ZoomView imageTimeLine, @NonNull LinearLayout legendLine1,
      @NonNull LinearLayout legendLine2, @NonNull LinearLayout timelineFooter,
      @NonNull FrameLayout timelineFrameLayout, @NonNull ScrollView timelineScroll) {
    this.rootView = rootView;
    this.ButtonAction = ButtonAction;
    this.imageTimeLine = imageTimeLine;
    this.legendLine1 = legendLine1;
    this.legendLine2 = legendLine2;
    this.timelineFooter = timelineFooter;
    this.timelineFrameLayout = timelineFrameLayout;
    this.timelineScroll = timelineScroll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimelineBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attach; the returned root stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.timeline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimelineBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Seven lookups run in field order. The cast of rootView to LinearLayout in the return happens
    // only after all succeed, so a missing child is reported before a wrong root type.
    missingId: {
      id = R.id.ButtonAction;
      ImageButton ButtonAction = ViewBindings.findChildViewById(rootView, id);
      if (ButtonAction == null) {
        break missingId;
      }

      id = R.id.imageTimeLine;
      ZoomView imageTimeLine = ViewBindings.findChildViewById(rootView, id);
      if (imageTimeLine == null) {
        break missingId;
      }

      id = R.id.legendLine1;
      LinearLayout legendLine1 = ViewBindings.findChildViewById(rootView, id);
      if (legendLine1 == null) {
        break missingId;
      }

      id = R.id.legendLine2;
      LinearLayout legendLine2 = ViewBindings.findChildViewById(rootView, id);
      if (legendLine2 == null) {
        break missingId;
      }

      id = R.id.timelineFooter;
      LinearLayout timelineFooter = ViewBindings.findChildViewById(rootView, id);
      if (timelineFooter == null) {
        break missingId;
      }

      id = R.id.timelineFrameLayout;
      FrameLayout timelineFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (timelineFrameLayout == null) {
        break missingId;
      }

      id = R.id.timelineScroll;
      ScrollView timelineScroll = ViewBindings.findChildViewById(rootView, id);
      if (timelineScroll == null) {
        break missingId;
      }

      return new TimelineBinding((LinearLayout) rootView, ButtonAction, imageTimeLine, legendLine1,
          legendLine2, timelineFooter, timelineFrameLayout, timelineScroll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
