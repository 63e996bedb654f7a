/*
 * Binds the one-dot layout, a FrameLayout root holding a RelativeLayout child with id dot1. bind
 * needs only that one lookup; the root is reached by a cast and is exposed both by getRoot and as
 * onedots.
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

public final class OneDotsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout dot1;

  @NonNull
  public final FrameLayout onedots;

  private OneDotsBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout dot1,
      @NonNull FrameLayout onedots) {
    this.rootView = rootView;
    this.dot1 = dot1;
    this.onedots = onedots;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OneDotsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OneDotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent only supplies layout params; attachment happens below
    // if requested, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.one_dots, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OneDotsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dot1;
      RelativeLayout dot1 = ViewBindings.findChildViewById(rootView, id);
      if (dot1 == null) {
        break missingId;
      }

      // Taken by a cast rather than a lookup, because findChildViewById searches only the
      // children; onedots and rootView are therefore the same object.
      FrameLayout onedots = (FrameLayout) rootView;

      return new OneDotsBinding((FrameLayout) rootView, dot1, onedots);
    }
    // Only dot1 is looked up, so this message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
