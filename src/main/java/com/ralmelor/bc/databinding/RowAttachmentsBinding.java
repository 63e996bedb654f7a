/*
 * Wraps the row_attachments layout: an edit button and a content row are looked up under the
 * LinearLayout root, and the root itself is also exposed as attachmentsRow. Inflation goes through
 * bind, which throws if either looked-up view is absent or the root is not a LinearLayout.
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

import com.google.android.material.button.MaterialButton;
import com.ralmelor.bc.R;

public final class RowAttachmentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton ButtonDocumentEdit;

  @NonNull
  public final LinearLayout attachmentsContentRow;

  /**
   * The same object as rootView, so a change made through either reference is seen through the
   * other.
   */
  @NonNull
  public final LinearLayout attachmentsRow;

  private RowAttachmentsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton ButtonDocumentEdit,
      @NonNull LinearLayout attachmentsContentRow, @NonNull LinearLayout attachmentsRow) {
    this.rootView = rootView;
    this.ButtonDocumentEdit = ButtonDocumentEdit;
    this.attachmentsContentRow = attachmentsContentRow;
    this.attachmentsRow = attachmentsRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAttachmentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAttachmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true; the view is added below instead, and
    // a null parent on that path throws.
    View root = inflater.inflate(R.layout.row_attachments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAttachmentsBinding bind(@NonNull View rootView) {
    int id;
    // findChildViewById searches only below rootView, so the root-level attachmentsRow is taken by
    // casting rootView rather than by a lookup.
    missingId: {
      id = R.id.ButtonDocumentEdit;
      MaterialButton ButtonDocumentEdit = ViewBindings.findChildViewById(rootView, id);
      if (ButtonDocumentEdit == null) {
        break missingId;
      }

      id = R.id.attachmentsContentRow;
      LinearLayout attachmentsContentRow = ViewBindings.findChildViewById(rootView, id);
      if (attachmentsContentRow == null) {
        break missingId;
      }

      // Cannot fail as a missing view; a root that is not a LinearLayout throws ClassCastException
      // here instead.
      LinearLayout attachmentsRow = (LinearLayout) rootView;

      return new RowAttachmentsBinding((LinearLayout) rootView, ButtonDocumentEdit,
          attachmentsContentRow, attachmentsRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
