/*
 * Binds the row_comments layout: a LinearLayout named commentsLayout found below the root, with
 * the root itself exposed as rowCommentsLayout. bind resolves both, and the inflate overloads
 * create the tree first.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

public final class RowCommentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout commentsLayout;

  /**
   * Same object as rootView and getRoot(), and distinct from commentsLayout.
   */
  @NonNull
  public final LinearLayout rowCommentsLayout;

  private RowCommentsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout commentsLayout, @NonNull LinearLayout rowCommentsLayout) {
    this.rootView = rootView;
    this.commentsLayout = commentsLayout;
    this.rowCommentsLayout = rowCommentsLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns root instead of parent because attachToRoot is false; attaching happens
    // only through attachToParent, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.row_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCommentsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.commentsLayout;
      // Searches only below rootView, so commentsLayout is always a different view from
      // rowCommentsLayout.
      LinearLayout commentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentsLayout == null) {
        break missingId;
      }

      LinearLayout rowCommentsLayout = (LinearLayout) rootView;

      return new RowCommentsBinding((LinearLayout) rootView, commentsLayout, rowCommentsLayout);
    }
    // Only commentsLayout can be reported here, since the root needs no lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
