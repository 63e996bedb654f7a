/*
 * Gives typed access to the single title text in the learningfwk_item resource. inflate passes the
 * inflated root to bind, which finds learningFwkTitle below it and wraps it with the LinearLayout
 * root, or throws naming the id if it is absent.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

public final class LearningfwkItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView learningFwkTitle;

  private LearningfwkItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView learningFwkTitle) {
    this.rootView = rootView;
    this.learningFwkTitle = learningFwkTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LearningfwkItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LearningfwkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; the view is attached by addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.learningfwk_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LearningfwkItemBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.learningFwkTitle;
      TextView learningFwkTitle = ViewBindings.findChildViewById(rootView, id);
      if (learningFwkTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new LearningfwkItemBinding((LinearLayout) rootView, learningFwkTitle);
    }
    // With a single lookup, id here is always R.id.learningFwkTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
