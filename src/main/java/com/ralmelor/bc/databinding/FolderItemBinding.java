/*
 * Binds the folder_item layout: inflate builds a LinearLayout-rooted tree, and bind resolves three
 * required child views, throwing as soon as one is absent. The result gives direct typed access to
 * those views and to the root.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

public final class FolderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView disclosure;

  @NonNull
  public final ImageView documentItemImage;

  @NonNull
  public final TextView documentTitle;

  private FolderItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView disclosure,
      @NonNull ImageView documentItemImage, @NonNull TextView documentTitle) {
    this.rootView = rootView;
    this.disclosure = disclosure;
    this.documentItemImage = documentItemImage;
    this.documentTitle = documentTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FolderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FolderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent only to get layout params; it is attached here solely
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.folder_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FolderItemBinding bind(@NonNull View rootView) {
    int id;
    // If documentItemImage is absent, the break leaves id at R.id.documentItemImage, so the
    // message names that view even when documentTitle is absent too.
    missingId: {
      id = R.id.disclosure;
      ImageView disclosure = ViewBindings.findChildViewById(rootView, id);
      if (disclosure == null) {
        break missingId;
      }

      id = R.id.documentItemImage;
      ImageView documentItemImage = ViewBindings.findChildViewById(rootView, id);
      if (documentItemImage == null) {
        break missingId;
      }

      id = R.id.documentTitle;
      TextView documentTitle = ViewBindings.findChildViewById(rootView, id);
      if (documentTitle == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; any other root type throws ClassCastException.
      return new FolderItemBinding((LinearLayout) rootView, disclosure, documentItemImage,
          documentTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
