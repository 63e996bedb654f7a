/*
 * Wraps the postdocumentlayout resource, exposing its RelativeLayout root through getRoot and
 * again as mainLayout. The inflate overloads create the tree and call bind. bind rejects a null
 * root, casts it and stores it in both fields without searching for children.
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

public final class PostdocumentlayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the root view itself, so getRoot() and mainLayout return the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  private PostdocumentlayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout mainLayout) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostdocumentlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostdocumentlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated without attaching, so the layout's root rather than parent comes back. If
    // attachToParent is true, parent then has to be non-null.
    View root = inflater.inflate(R.layout.postdocumentlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostdocumentlayoutBinding bind(@NonNull View rootView) {
    // Casting null would succeed and leave both fields null, so this check throws first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RelativeLayout mainLayout = (RelativeLayout) rootView;

    return new PostdocumentlayoutBinding((RelativeLayout) rootView, mainLayout);
  }
}
