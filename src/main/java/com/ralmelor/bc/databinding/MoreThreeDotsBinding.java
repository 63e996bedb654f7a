package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

/**
 * A view binding class for the layout {@code R.layout.more_three_dots}.
 */
public final class MoreThreeDotsBinding implements ViewBinding {
  /**
   * The view given to bind. It is the same object as the morethreedots field.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The view with id {@code R.id.background}.
   */
  @NonNull
  public final View background;

  /**
   * The view with id {@code R.id.dot1}.
   */
  @NonNull
  public final RelativeLayout dot1;

  /**
   * The view with id {@code R.id.dot2}.
   */
  @NonNull
  public final RelativeLayout dot2;

  /**
   * The view with id {@code R.id.dot3}.
   */
  @NonNull
  public final RelativeLayout dot3;

  /**
   * The view with id {@code R.id.morethreedots}.
   */
  @NonNull
  public final FrameLayout morethreedots;

  /**
   * Private, so only bind creates instances, after the four searched views were found.
   */
  private MoreThreeDotsBinding(@NonNull FrameLayout rootView, @NonNull View background,
      @NonNull RelativeLayout dot1, @NonNull RelativeLayout dot2, @NonNull RelativeLayout dot3,
      @NonNull FrameLayout morethreedots) {
    this.rootView = rootView;
    this.background = background;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.dot3 = dot3;
    this.morethreedots = morethreedots;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreThreeDotsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreThreeDotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The attach happens below when requested, and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.more_three_dots, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreThreeDotsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // Only the first four lookups can fail. morethreedots is never searched for, so it cannot be
    // the reported id.
    missingId: {
      // Typed as plain View, so any view class carrying this id binds.
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.dot1;
      RelativeLayout dot1 = ViewBindings.findChildViewById(rootView, id);
      if (dot1 == null) {
        break missingId;
      }

      id = R.id.dot2;
      RelativeLayout dot2 = ViewBindings.findChildViewById(rootView, id);
      if (dot2 == null) {
        break missingId;
      }

      id = R.id.dot3;
      RelativeLayout dot3 = ViewBindings.findChildViewById(rootView, id);
      if (dot3 == null) {
        break missingId;
      }

      // The root view itself carries the id morethreedots.
      FrameLayout morethreedots = (FrameLayout) rootView;

      // rootView and morethreedots are the same view passed twice, so a root that is not a
      // FrameLayout throws ClassCastException at both casts.
      return new MoreThreeDotsBinding((FrameLayout) rootView, background, dot1, dot2, dot3,
          morethreedots);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
