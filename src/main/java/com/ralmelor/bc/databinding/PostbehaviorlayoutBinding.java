/*
 * Wraps the postbehaviorlayout resource, which the binding sees only as a RelativeLayout root with
 * no child views looked up. The inflate overloads create the tree and pass it to bind, which just
 * checks and casts the root.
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

public final class PostbehaviorlayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private PostbehaviorlayoutBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostbehaviorlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostbehaviorlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.postbehaviorlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostbehaviorlayoutBinding bind(@NonNull View rootView) {
    // A cast of null would succeed silently, so without this check a binding holding a null root
    // could be built. The explicit throw stops that early.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root element must be a RelativeLayout. Otherwise the cast fails with ClassCastException.
    return new PostbehaviorlayoutBinding((RelativeLayout) rootView);
  }
}
