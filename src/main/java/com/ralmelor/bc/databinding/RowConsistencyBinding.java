/*
 * Holds the row_consistency layout's one MaterialButton, ButtonConsistency, under a LinearLayout
 * root. The inflate overloads build the tree and call bind, which finds the button by ID or throws
 * NullPointerException naming it.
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

import com.google.android.material.button.MaterialButton;
import com.ralmelor.bc.R;

public final class RowConsistencyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton ButtonConsistency;

  private RowConsistencyBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton ButtonConsistency) {
    this.rootView = rootView;
    this.ButtonConsistency = ButtonConsistency;
  }

  /**
   * Returns the LinearLayout root rather than a plain View, so callers get the narrower type
   * without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowConsistencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowConsistencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root is returned; attaching is left to the flag below, where a null
    // parent would throw.
    View root = inflater.inflate(R.layout.row_consistency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowConsistencyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ButtonConsistency;
      MaterialButton ButtonConsistency = ViewBindings.findChildViewById(rootView, id);
      if (ButtonConsistency == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout, even after the
      // button was found.
      return new RowConsistencyBinding((LinearLayout) rootView, ButtonConsistency);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
