/*
 * Binds the postsleepchecklayout resource, which has no looked-up children: mainLayout is simply
 * the root RelativeLayout, so bind succeeds for any non-null RelativeLayout and has no
 * missing-view error path.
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

public final class PostsleepchecklayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout mainLayout;

  private PostsleepchecklayoutBinding(@NonNull RelativeLayout rootView,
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
  public static PostsleepchecklayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostsleepchecklayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.postsleepchecklayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostsleepchecklayoutBinding bind(@NonNull View rootView) {
    // A null root is rejected by name here even though the parameter is annotated non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as mainLayout, so both fields hold the same view; any other root type fails
    // this cast.
    RelativeLayout mainLayout = (RelativeLayout) rootView;

    return new PostsleepchecklayoutBinding((RelativeLayout) rootView, mainLayout);
  }
}
