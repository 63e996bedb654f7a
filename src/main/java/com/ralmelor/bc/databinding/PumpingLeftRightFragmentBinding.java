/*
 * Binds the two pumping circle buttons of the pumping_left_right_fragment layout to typed fields,
 * so callers can skip repeated lookups. Both inflate overloads build the view tree and hand its
 * root to bind. bind looks up each child by ID and throws on the first one it cannot find;
 * otherwise it wraps the root and both buttons in a holder whose fields never change afterward.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;
import com.ralmelor.widgets.PumpingCircleButtonView;

public final class PumpingLeftRightFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PumpingCircleButtonView LeftPumping;

  @NonNull
  public final PumpingCircleButtonView RightPumping;

  private PumpingLeftRightFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull PumpingCircleButtonView LeftPumping,
      @NonNull PumpingCircleButtonView RightPumping) {
    this.rootView = rootView;
    this.LeftPumping = LeftPumping;
    this.RightPumping = RightPumping;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PumpingLeftRightFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout_ attributes have no container to turn them into
    // LayoutParams, so the caller must supply them when adding the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PumpingLeftRightFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies LayoutParams, and the returned view is the
    // layout's own root, which is what bind expects; attaching happens separately below.
    View root = inflater.inflate(R.layout.pumping_left_right_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PumpingLeftRightFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the lookup that failed, so the exception names the first missing view, e.g.
    // "com.ralmelor.bc:id/RightPumping".
    missingId: {
      id = R.id.LeftPumping;
      PumpingCircleButtonView LeftPumping = ViewBindings.findChildViewById(rootView, id);
      if (LeftPumping == null) {
        break missingId;
      }

      id = R.id.RightPumping;
      PumpingCircleButtonView RightPumping = ViewBindings.findChildViewById(rootView, id);
      if (RightPumping == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout; any other root type throws
      // ClassCastException here, even after both lookups succeed.
      return new PumpingLeftRightFragmentBinding((LinearLayout) rootView, LeftPumping,
          RightPumping);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
