/*
 * Inflates or binds the row_separator_fullline layout. The binding wraps only the LinearLayout
 * root, since the layout exposes no child views. Every inflate call ends in bind, which rejects a
 * null root and casts it.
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

public final class RowSeparatorFulllineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private RowSeparatorFulllineBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSeparatorFulllineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSeparatorFulllineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; the row is added to parent by the explicit addView, so
    // parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.row_separator_fullline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSeparatorFulllineBinding bind(@NonNull View rootView) {
    // The annotation does not stop a null at runtime, so this explicit check fails fast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RowSeparatorFulllineBinding((LinearLayout) rootView);
  }
}
