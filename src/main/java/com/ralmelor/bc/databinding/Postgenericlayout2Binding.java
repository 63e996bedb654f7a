/*
 * Wraps a layout whose only reference kept is its root RelativeLayout; no child views are looked
 * up or stored. The inflate overloads inflate postgenericlayout2 and pass the root to bind, which
 * rejects null and casts.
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

public final class Postgenericlayout2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private Postgenericlayout2Binding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Postgenericlayout2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Postgenericlayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the layout root comes back; parent only supplies layout
    // params, and a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.postgenericlayout2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Postgenericlayout2Binding bind(@NonNull View rootView) {
    // The only check bind makes, since there are no child views to look up; a non-RelativeLayout
    // root then fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new Postgenericlayout2Binding((RelativeLayout) rootView);
  }
}
