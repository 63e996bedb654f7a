/*
 * Binds a small header layout: a FrameLayout root with one required TextView, list_header_title,
 * exposed as the field listHeaderTitle. inflate inflates it and calls bind, which finds that child
 * by ID and throws if it is absent.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

public final class NewlistheaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView listHeaderTitle;

  private NewlistheaderBinding(@NonNull FrameLayout rootView, @NonNull TextView listHeaderTitle) {
    this.rootView = rootView;
    this.listHeaderTitle = listHeaderTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewlistheaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewlistheaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the header root itself comes back for bind; attaching is done by
    // hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.newlistheader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewlistheaderBinding bind(@NonNull View rootView) {
    // Resolve the required child; a missing ID is reported below.
    int id;
    missingId: {
      id = R.id.list_header_title;
      TextView listHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (listHeaderTitle == null) {
        break missingId;
      }

      // Reached only when the title exists; the cast requires the root to be a FrameLayout.
      return new NewlistheaderBinding((FrameLayout) rootView, listHeaderTitle);
    }
    // With a single lookup, id can only be R.id.list_header_title here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
