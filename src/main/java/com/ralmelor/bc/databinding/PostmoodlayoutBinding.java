/*
 * Binds the postmoodlayout resource: a RelativeLayout root with one ViewSwitcher child found by
 * id. Both inflate overloads end in bind. bind throws instead of returning when the switcher is
 * absent, so the field is never null.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

public final class PostmoodlayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewSwitcher ViewSwitcher;

  /**
   * Only bind calls this, with a switcher it has already found.
   */
  private PostmoodlayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewSwitcher ViewSwitcher) {
    this.rootView = rootView;
    this.ViewSwitcher = ViewSwitcher;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostmoodlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostmoodlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as this layout's root rather than the parent, which is
    // what bind expects. If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.postmoodlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostmoodlayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ViewSwitcher;
      ViewSwitcher ViewSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (ViewSwitcher == null) {
        break missingId;
      }

      return new PostmoodlayoutBinding((RelativeLayout) rootView, ViewSwitcher);
    }
    // Runs only after the break, so id still holds the switcher's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
