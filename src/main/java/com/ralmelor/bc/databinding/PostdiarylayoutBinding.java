/*
 * Wraps the postdiarylayout resource, whose RelativeLayout root is exposed twice: through getRoot
 * and as mainLayout. The inflate overloads build the tree and call bind, which checks the root for
 * null and stores it in both fields.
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

public final class PostdiarylayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as the root returned by getRoot, not a child. The layout's root element
   * carries the id mainLayout, so no lookup is needed.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  private PostdiarylayoutBinding(@NonNull RelativeLayout rootView,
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
  public static PostdiarylayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostdiarylayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root, which bind stores as both fields. Attaching happens
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.postdiarylayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostdiarylayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // mainLayout is the root itself, so no findChildViewById call is made. A root of another type
    // fails this cast with ClassCastException.
    RelativeLayout mainLayout = (RelativeLayout) rootView;

    return new PostdiarylayoutBinding((RelativeLayout) rootView, mainLayout);
  }
}
