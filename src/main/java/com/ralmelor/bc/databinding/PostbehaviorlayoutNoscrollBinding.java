/*
 * Binds the postbehaviorlayout_noscroll resource, exposing only its RelativeLayout root with no
 * child lookups. Both inflate overloads end in bind, which rejects a null root and casts it.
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

public final class PostbehaviorlayoutNoscrollBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private PostbehaviorlayoutNoscrollBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostbehaviorlayoutNoscrollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostbehaviorlayoutNoscrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the layout's own root comes back. The attach branch below then
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.postbehaviorlayout_noscroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostbehaviorlayoutNoscrollBinding bind(@NonNull View rootView) {
    // No child lookup touches rootView here, and casting null would not fail. This check is
    // therefore the only point where a null root is caught.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PostbehaviorlayoutNoscrollBinding((RelativeLayout) rootView);
  }
}
