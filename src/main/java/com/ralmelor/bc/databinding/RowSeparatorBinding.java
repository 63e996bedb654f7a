/*
 * Inflates or binds the row_separator layout, which exposes no child views, so the binding holds
 * only its LinearLayout root. inflate passes the new tree to bind, which checks the root for null
 * and casts it.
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

public final class RowSeparatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private RowSeparatorBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added through addView only when attachToParent is true, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.row_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSeparatorBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime. With no child lookups to fail, this check is the only
    // guard against a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RowSeparatorBinding((LinearLayout) rootView);
  }
}
