/*
 * Wraps the postassessmentlayout resource, a RelativeLayout root with one TextView looked up under
 * the id TextEntry. The inflate overloads build the tree and hand it to bind. bind fails with a
 * NullPointerException naming the id when that TextView is absent.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

public final class PostassessmentlayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView TextEntry;

  private PostassessmentlayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView TextEntry) {
    this.rootView = rootView;
    this.TextEntry = TextEntry;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostassessmentlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostassessmentlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so inflate returns the layout root itself. That root is
    // what bind expects, even when it is attached to parent afterwards.
    View root = inflater.inflate(R.layout.postassessmentlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostassessmentlayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.TextEntry;
      // The lookup searches below rootView by id. It returns null when no view carries the id, and
      // the break then carries R.id.TextEntry to the exception below.
      TextView TextEntry = ViewBindings.findChildViewById(rootView, id);
      if (TextEntry == null) {
        break missingId;
      }

      return new PostassessmentlayoutBinding((RelativeLayout) rootView, TextEntry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
