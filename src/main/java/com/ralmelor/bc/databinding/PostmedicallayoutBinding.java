/*
 * Binds the postmedicallayout resource, whose RelativeLayout root holds one required ListView.
 * inflate always reaches bind, which finds the list by id and wraps it together with the root. A
 * missing list ends in an exception rather than a null field.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

public final class PostmedicallayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView medicalListView;

  private PostmedicallayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView medicalListView) {
    this.rootView = rootView;
    this.medicalListView = medicalListView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostmedicallayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostmedicallayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. parent only shapes the root's layout params,
    // and addView attaches the view when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.postmedicallayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostmedicallayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.medicalListView;
      ListView medicalListView = ViewBindings.findChildViewById(rootView, id);
      if (medicalListView == null) {
        break missingId;
      }

      return new PostmedicallayoutBinding((RelativeLayout) rootView, medicalListView);
    }
    // Reached only when the list is missing, so id still holds the list's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
