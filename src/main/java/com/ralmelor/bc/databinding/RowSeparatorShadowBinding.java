/*
 * Inflates or binds the row_separator_shadow layout, exposing only its LinearLayout root because
 * the layout has no child views. inflate hands the tree to bind, which checks for null and then
 * casts.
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

public final class RowSeparatorShadowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private RowSeparatorShadowBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSeparatorShadowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSeparatorShadowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater attaches nothing. When attachToParent is true, addView below adds the row once
    // and needs parent to be non-null.
    View root = inflater.inflate(R.layout.row_separator_shadow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSeparatorShadowBinding bind(@NonNull View rootView) {
    // Explicit check, because @NonNull is only an annotation. With no child ids to resolve,
    // nothing else here would catch a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RowSeparatorShadowBinding((LinearLayout) rootView);
  }
}
