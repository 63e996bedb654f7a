/*
 * Binds the row_title_photo layout, which holds the EditText TextEntry and the TextView
 * photoTitle, into typed fields. The inflate overloads build the layout and pass its root to bind.
 * bind looks up both IDs under the root and returns the binding, or throws a NullPointerException
 * that names the first ID it could not find.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

public final class RowTitlePhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText TextEntry;

  @NonNull
  public final TextView photoTitle;

  /**
   * Private; only bind calls it, and only once both views are non-null.
   */
  private RowTitlePhotoBinding(@NonNull LinearLayout rootView, @NonNull EditText TextEntry,
      @NonNull TextView photoTitle) {
    this.rootView = rootView;
    this.TextEntry = TextEntry;
    this.photoTitle = photoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTitlePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTitlePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root comes back for bind. A true attachToParent needs a
    // non-null parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.row_title_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTitlePhotoBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // TextEntry is checked before photoTitle, so it is the one named when both are absent.
      id = R.id.TextEntry;
      EditText TextEntry = ViewBindings.findChildViewById(rootView, id);
      if (TextEntry == null) {
        break missingId;
      }

      id = R.id.photoTitle;
      // Any TextView subclass under this ID passes the type check of this assignment.
      TextView photoTitle = ViewBindings.findChildViewById(rootView, id);
      if (photoTitle == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The root must be a LinearLayout, or this cast
      // throws ClassCastException.
      return new RowTitlePhotoBinding((LinearLayout) rootView, TextEntry, photoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
