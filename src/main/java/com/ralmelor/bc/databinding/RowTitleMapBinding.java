/*
 * Binds the row_title_map layout, which holds the MaterialButton ButtonMap and the EditText
 * TextEntry, into typed fields. The inflate overloads build the layout and pass its root to bind.
 * bind looks up both IDs and builds the binding, or throws a NullPointerException that names the
 * first ID it could not find.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ralmelor.bc.R;

public final class RowTitleMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton ButtonMap;

  @NonNull
  public final EditText TextEntry;

  /**
   * Private; only bind calls it, after both views have been checked for null.
   */
  private RowTitleMapBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton ButtonMap,
      @NonNull EditText TextEntry) {
    this.rootView = rootView;
    this.ButtonMap = ButtonMap;
    this.TextEntry = TextEntry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTitleMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTitleMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the layout root is returned for bind, and attaching is done
    // separately below. That step needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.row_title_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTitleMapBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // ButtonMap is checked first, so when both views are missing the message names ButtonMap.
      id = R.id.ButtonMap;
      // A view under this ID that is not a MaterialButton throws ClassCastException at this
      // assignment instead of being reported as missing.
      MaterialButton ButtonMap = ViewBindings.findChildViewById(rootView, id);
      if (ButtonMap == null) {
        break missingId;
      }

      id = R.id.TextEntry;
      EditText TextEntry = ViewBindings.findChildViewById(rootView, id);
      if (TextEntry == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new RowTitleMapBinding((LinearLayout) rootView, ButtonMap, TextEntry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
