/*
 * Binds the postmoodlayout_noscroll resource, exposing the same single ViewSwitcher as
 * PostmoodlayoutBinding but from a different layout resource. inflate delegates to bind. bind
 * casts the root to RelativeLayout and requires the switcher to be present.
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

public final class PostmoodlayoutNoscrollBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewSwitcher ViewSwitcher;

  private PostmoodlayoutNoscrollBinding(@NonNull RelativeLayout rootView,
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
  public static PostmoodlayoutNoscrollBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates standalone, with no parent for layout params and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostmoodlayoutNoscrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. When attachToParent is true, parent must be non-null
    // for addView to succeed.
    View root = inflater.inflate(R.layout.postmoodlayout_noscroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostmoodlayoutNoscrollBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ViewSwitcher;
      ViewSwitcher ViewSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (ViewSwitcher == null) {
        break missingId;
      }

      return new PostmoodlayoutNoscrollBinding((RelativeLayout) rootView, ViewSwitcher);
    }
    // Converts the missing id to its full resource name, so the message names the view rather than
    // a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
