/*
 * Wraps the root of the postlessonlayout layout, exposing it both through getRoot and as the
 * mainLayout field, with no child views bound. inflate builds the tree and passes its root to
 * bind.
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

public final class PostlessonlayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView; bind assigns the cast root to both.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  private PostlessonlayoutBinding(@NonNull RelativeLayout rootView,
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
  public static PostlessonlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostlessonlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is false so that the returned view is the layout's root, not the parent; attaching
    // is done below when requested.
    View root = inflater.inflate(R.layout.postlessonlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostlessonlayoutBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this explicit check is the only guard against a null
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a RelativeLayout.
    RelativeLayout mainLayout = (RelativeLayout) rootView;

    return new PostlessonlayoutBinding((RelativeLayout) rootView, mainLayout);
  }
}
