/*
 * Binds the postincidentlayout layout: a ViewSwitcher and a LinearLayout found among the root's
 * children, plus mainLayout, which is the root itself. inflate builds the tree and always passes
 * its root to bind, which throws naming the first child it cannot find. Because mainLayout is the
 * root, it and rootView hold the same object.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

public final class PostincidentlayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewSwitcher ViewSwitcher;

  /**
   * Same object as rootView, since bind assigns the cast root to both.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final LinearLayout mainLinearLayout;

  private PostincidentlayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewSwitcher ViewSwitcher, @NonNull RelativeLayout mainLayout,
      @NonNull LinearLayout mainLinearLayout) {
    this.rootView = rootView;
    this.ViewSwitcher = ViewSwitcher;
    this.mainLayout = mainLayout;
    this.mainLinearLayout = mainLinearLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostincidentlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostincidentlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is false so that inflate returns the layout root rather than the parent; attaching
    // is done manually below.
    View root = inflater.inflate(R.layout.postincidentlayout, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostincidentlayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A null lookup breaks to the throw below, and only two views are searched, ViewSwitcher first
    // and then mainLinearLayout.
    missingId: {
      id = R.id.ViewSwitcher;
      ViewSwitcher ViewSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (ViewSwitcher == null) {
        break missingId;
      }

      // Taken from the root by cast instead of a lookup, so it can never be missing and id is not
      // updated for it. A root that is not a RelativeLayout fails here with ClassCastException.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.mainLinearLayout;
      LinearLayout mainLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLinearLayout == null) {
        break missingId;
      }

      // rootView and mainLayout are passed as the same object.
      return new PostincidentlayoutBinding((RelativeLayout) rootView, ViewSwitcher, mainLayout,
          mainLinearLayout);
    }
    // Converts whichever of the two looked-up IDs failed into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
