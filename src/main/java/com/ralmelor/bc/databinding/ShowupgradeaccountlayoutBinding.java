/*
 * Wraps the showupgradeaccountlayout layout, whose root must be a RelativeLayout and which exposes
 * no child views. Both inflate overloads end in bind, and bind only checks for null and casts the
 * root, so this binding gives typed access to the root and nothing else.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralmelor.bc.R;

public final class ShowupgradeaccountlayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ShowupgradeaccountlayoutBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowupgradeaccountlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowupgradeaccountlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent shape the layout parameters; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.showupgradeaccountlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowupgradeaccountlayoutBinding bind(@NonNull View rootView) {
    // With no child ids to look up, this null check is the only validation before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not a RelativeLayout.
    return new ShowupgradeaccountlayoutBinding((RelativeLayout) rootView);
  }
}
