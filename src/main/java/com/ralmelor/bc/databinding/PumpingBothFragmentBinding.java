/*
 * Binds the pumping_both_fragment view tree, whose LinearLayout root holds one required
 * PumpingCircleButtonView. inflate creates the tree, and bind looks the button up and either wraps
 * both or throws when the button is missing.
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

public final class PumpingBothFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PumpingCircleButtonView BothPumping;

  private PumpingBothFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull PumpingCircleButtonView BothPumping) {
    this.rootView = rootView;
    this.BothPumping = BothPumping;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns LinearLayout, which narrows the ViewBinding return type, because bind casts this
    // layout's root to that class.
    return rootView;
  }

  @NonNull
  public static PumpingBothFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PumpingBothFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root rather than the parent;
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.pumping_both_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PumpingBothFragmentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when its view is missing.
    int id;
    missingId: {
      id = R.id.BothPumping;
      PumpingCircleButtonView BothPumping = ViewBindings.findChildViewById(rootView, id);
      if (BothPumping == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new PumpingBothFragmentBinding((LinearLayout) rootView, BothPumping);
    }
    // With only one lookup, this always reports the BothPumping resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
