/*
 * Binds the row_indicators layout: a LinearLayout root holding a MaterialButton, a FlexboxLayout
 * and a TextView. bind resolves the three children in a fixed order and stops at the first one
 * missing, so at most one id is reported per failure. The inflate overloads only create the view
 * tree and defer to bind.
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

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.ralmelor.bc.R;

public final class RowIndicatorsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton addIndicatorButton;

  @NonNull
  public final FlexboxLayout indicatorLayout;

  @NonNull
  public final TextView rowIndicatorTitle;

  private RowIndicatorsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton addIndicatorButton, @NonNull FlexboxLayout indicatorLayout,
      @NonNull TextView rowIndicatorTitle) {
    this.rootView = rootView;
    this.addIndicatorButton = addIndicatorButton;
    this.indicatorLayout = indicatorLayout;
    this.rowIndicatorTitle = rowIndicatorTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowIndicatorsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowIndicatorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false applies the parent's layout parameters; the
    // view joins parent only through addView when attachToParent is true.
    View root = inflater.inflate(R.layout.row_indicators, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowIndicatorsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.addIndicatorButton;
      MaterialButton addIndicatorButton = ViewBindings.findChildViewById(rootView, id);
      if (addIndicatorButton == null) {
        break missingId;
      }

      // Each lookup reassigns id before searching, so after a break id always holds the view that
      // was just found missing.
      id = R.id.indicatorLayout;
      FlexboxLayout indicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLayout == null) {
        break missingId;
      }

      // Example: if both indicatorLayout and rowIndicatorTitle are absent, the break at
      // indicatorLayout fires first and the message names only that id.
      id = R.id.rowIndicatorTitle;
      TextView rowIndicatorTitle = ViewBindings.findChildViewById(rootView, id);
      if (rowIndicatorTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the root must be a LinearLayout or this cast
      // throws ClassCastException.
      return new RowIndicatorsBinding((LinearLayout) rootView, addIndicatorButton, indicatorLayout,
          rowIndicatorTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
