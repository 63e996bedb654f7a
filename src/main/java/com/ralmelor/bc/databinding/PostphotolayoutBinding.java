/*
 * Binds the postphotolayout resource, which exposes no looked-up children: mainLayout is the root
 * RelativeLayout itself, so bind performs no id lookups and cannot fail for a missing view.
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

public final class PostphotolayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout mainLayout;

  private PostphotolayoutBinding(@NonNull RelativeLayout rootView,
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
  public static PostphotolayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostphotolayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.postphotolayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostphotolayoutBinding bind(@NonNull View rootView) {
    // The annotation alone does not stop a null argument; this check reports a null root by name
    // before the cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // mainLayout and rootView refer to the same view object, and a root that is not a
    // RelativeLayout throws ClassCastException here.
    RelativeLayout mainLayout = (RelativeLayout) rootView;

    return new PostphotolayoutBinding((RelativeLayout) rootView, mainLayout);
  }
}
