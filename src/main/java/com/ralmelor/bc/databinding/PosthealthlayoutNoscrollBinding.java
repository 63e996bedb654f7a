/*
 * Wraps the root of the posthealthlayout_noscroll layout without binding any child views, so
 * callers reach the views only through getRoot. inflate creates the tree and always hands the root
 * to bind.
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

public final class PosthealthlayoutNoscrollBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private PosthealthlayoutNoscrollBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PosthealthlayoutNoscrollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PosthealthlayoutNoscrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the result is the layout root itself; the parent only provides
    // layout params.
    View root = inflater.inflate(R.layout.posthealthlayout_noscroll, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PosthealthlayoutNoscrollBinding bind(@NonNull View rootView) {
    // Explicit null check, since there are no child lookups here that could report a missing view
    // instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException for any root that is not a RelativeLayout.
    return new PosthealthlayoutNoscrollBinding((RelativeLayout) rootView);
  }
}
