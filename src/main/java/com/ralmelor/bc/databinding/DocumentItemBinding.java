/*
 * Binds the document_item layout, a LinearLayout root with an ImageView and three TextViews for
 * date, description and title. Callers inflate it with or without a parent, or bind an existing
 * root. bind resolves all four children by id before returning the holder, and the first child not
 * found ends the lookup with a NullPointerException naming its id.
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

public final class DocumentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView documentDate;

  @NonNull
  public final TextView documentDescription;

  @NonNull
  public final ImageView documentItemImage;

  @NonNull
  public final TextView documentTitle;

  private DocumentItemBinding(@NonNull LinearLayout rootView, @NonNull TextView documentDate,
      @NonNull TextView documentDescription, @NonNull ImageView documentItemImage,
      @NonNull TextView documentTitle) {
    this.rootView = rootView;
    this.documentDate = documentDate;
    this.documentDescription = documentDescription;
    this.documentItemImage = documentItemImage;
    this.documentTitle = documentTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the parent with attachToParent false lets the inflater build the root's layout params
   * for that parent without adding it; passing true adds it right after inflation.
   */
  @NonNull
  public static DocumentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.document_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.documentDate;
      TextView documentDate = ViewBindings.findChildViewById(rootView, id);
      if (documentDate == null) {
        break missingId;
      }

      id = R.id.documentDescription;
      TextView documentDescription = ViewBindings.findChildViewById(rootView, id);
      if (documentDescription == null) {
        break missingId;
      }

      id = R.id.documentItemImage;
      // The image is the only child that is not a TextView; a view of another type with this id
      // fails at this assignment with a ClassCastException, not with the missing-view message.
      ImageView documentItemImage = ViewBindings.findChildViewById(rootView, id);
      if (documentItemImage == null) {
        break missingId;
      }

      id = R.id.documentTitle;
      TextView documentTitle = ViewBindings.findChildViewById(rootView, id);
      if (documentTitle == null) {
        break missingId;
      }

      // All four lookups succeeded; the root is cast to LinearLayout to match the field type.
      return new DocumentItemBinding((LinearLayout) rootView, documentDate, documentDescription,
          documentItemImage, documentTitle);
    }
    // For example, if documentTitle alone is missing, the first three lookups pass, id ends as
    // R.id.documentTitle, and the exception names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
