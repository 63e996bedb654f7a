/*
 * Gives typed access to the root RelativeLayout of postgenericlayout2_noscroll and to nothing
 * else, since the binding keeps no child view fields. Both inflate overloads inflate the resource
 * and hand its root to bind, which checks for null and casts.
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

public final class Postgenericlayout2NoscrollBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private Postgenericlayout2NoscrollBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Postgenericlayout2NoscrollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Postgenericlayout2NoscrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the layout root is returned; attaching below needs a non-null
    // parent, or addView throws.
    View root = inflater.inflate(R.layout.postgenericlayout2_noscroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Postgenericlayout2NoscrollBinding bind(@NonNull View rootView) {
    // Child lookups are absent here, so a null root is the only failure reported by name; a root
    // that is not a RelativeLayout fails at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new Postgenericlayout2NoscrollBinding((RelativeLayout) rootView);
  }
}
