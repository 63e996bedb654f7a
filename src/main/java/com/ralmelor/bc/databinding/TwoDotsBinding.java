/*
 * Gives typed access to the two_dots layout: a background view and two RelativeLayout dots inside
 * a FrameLayout root, which is also exposed as twodots. bind resolves background, dot1 and dot2 in
 * that order, then casts the root. A missing child aborts with a NullPointerException naming its
 * id before the cast is attempted.
 */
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

public final class TwoDotsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Plain View type, so the layout may use any widget for this id.
   */
  @NonNull
  public final View background;

  @NonNull
  public final RelativeLayout dot1;

  @NonNull
  public final RelativeLayout dot2;

  @NonNull
  public final FrameLayout twodots;

  private TwoDotsBinding(@NonNull FrameLayout rootView, @NonNull View background,
      @NonNull RelativeLayout dot1, @NonNull RelativeLayout dot2,
      @NonNull FrameLayout twodots) {
    this.rootView = rootView;
    this.background = background;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.twodots = twodots;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, so placing the returned root is left to the
   * caller.
   */
  @NonNull
  public static TwoDotsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwoDotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.two_dots, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoDotsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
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

      // Reaching this line means all three lookups returned non-null; a root that is not a
      // FrameLayout fails here with ClassCastException.
      FrameLayout twodots = (FrameLayout) rootView;

      return new TwoDotsBinding((FrameLayout) rootView, background, dot1, dot2, twodots);
    }
    // id still holds whichever of the three was last assigned, which is the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
