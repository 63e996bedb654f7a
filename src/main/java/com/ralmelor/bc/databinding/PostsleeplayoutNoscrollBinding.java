/*
 * Binds the postsleeplayout_noscroll resource with the same single ViewSwitcher field and lookup
 * as PostsleeplayoutBinding, differing only in the layout inflated. bind returns the binding once
 * the child is found and otherwise throws a NullPointerException naming its id.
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

public final class PostsleeplayoutNoscrollBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewSwitcher ViewSwitcher;

  private PostsleeplayoutNoscrollBinding(@NonNull RelativeLayout rootView,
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
  public static PostsleeplayoutNoscrollBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the root detached for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostsleeplayoutNoscrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.postsleeplayout_noscroll, parent, false);
    // Attaching here instead of through the inflater keeps root equal to the inflated layout root,
    // which bind needs; a true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostsleeplayoutNoscrollBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ViewSwitcher;
      ViewSwitcher ViewSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (ViewSwitcher == null) {
        break missingId;
      }

      // Returned only after the ViewSwitcher lookup succeeds; a root that is not a RelativeLayout
      // fails the cast.
      return new PostsleeplayoutNoscrollBinding((RelativeLayout) rootView, ViewSwitcher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
