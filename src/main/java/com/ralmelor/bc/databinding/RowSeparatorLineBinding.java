/*
 * Inflates or binds the row_separator_line layout, which exposes no child views. The binding keeps
 * only the LinearLayout root, which bind null-checks and casts after each inflate.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralmelor.bc.R;

public final class RowSeparatorLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private RowSeparatorLineBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSeparatorLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSeparatorLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater. Attachment is left to addView, which requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.row_separator_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSeparatorLineBinding bind(@NonNull View rootView) {
    // A null root gets a NullPointerException with the message "rootView" rather than failing
    // later. No other lookup would catch it, because this layout exposes no children.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Cast without a check, so a root that is not a LinearLayout throws ClassCastException.
    return new RowSeparatorLineBinding((LinearLayout) rootView);
  }
}
