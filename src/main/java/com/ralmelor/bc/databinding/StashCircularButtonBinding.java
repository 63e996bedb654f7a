/*
 * Binds the stash_circular_button layout, whose root LinearLayout is itself exposed as
 * layoutfooter beside a title TextView and a PumpingCircleButtonView. Both inflate overloads build
 * the tree and delegate to bind. bind finds each child by ID and builds the binding only when all
 * are present; otherwise it throws with the missing resource name.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;
import com.ralmelor.widgets.PumpingCircleButtonView;

public final class StashCircularButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView CircleButtonTitle;

  @NonNull
  public final PumpingCircleButtonView CirleButton;

  @NonNull
  public final LinearLayout layoutfooter;

  private StashCircularButtonBinding(@NonNull LinearLayout rootView,
      @NonNull TextView CircleButtonTitle, @NonNull PumpingCircleButtonView CirleButton,
      @NonNull LinearLayout layoutfooter) {
    this.rootView = rootView;
    this.CircleButtonTitle = CircleButtonTitle;
    this.CirleButton = CirleButton;
    this.layoutfooter = layoutfooter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StashCircularButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StashCircularButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stash_circular_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StashCircularButtonBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the first missing view. For example,
    // if CircleButtonTitle is found but CirleButton is not, the message carries the CirleButton
    // resource name.
    int id;
    missingId: {
      id = R.id.CircleButtonTitle;
      TextView CircleButtonTitle = ViewBindings.findChildViewById(rootView, id);
      if (CircleButtonTitle == null) {
        break missingId;
      }

      id = R.id.CirleButton;
      PumpingCircleButtonView CirleButton = ViewBindings.findChildViewById(rootView, id);
      if (CirleButton == null) {
        break missingId;
      }

      // The footer is the root itself, not a child, so it is cast rather than searched for beneath
      // the root; a root of another type throws ClassCastException.
      LinearLayout layoutfooter = (LinearLayout) rootView;

      return new StashCircularButtonBinding((LinearLayout) rootView, CircleButtonTitle, CirleButton,
          layoutfooter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
