/*
 * Binds the row_need_checkbox layout, a LinearLayout root holding one CheckBox. inflate builds the
 * tree and calls bind, which confirms the checkbox exists before wrapping it and the root in a
 * holder with final fields.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

public final class RowNeedCheckboxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox noNeedCheckbox;

  private RowNeedCheckboxBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox noNeedCheckbox) {
    this.rootView = rootView;
    this.noNeedCheckbox = noNeedCheckbox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowNeedCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowNeedCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; the view joins parent solely through addView
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.row_need_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowNeedCheckboxBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.noNeedCheckbox;
      CheckBox noNeedCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (noNeedCheckbox == null) {
        break missingId;
      }

      // A root that is not a LinearLayout would make this cast throw ClassCastException instead of
      // the missing-view exception below.
      return new RowNeedCheckboxBinding((LinearLayout) rootView, noNeedCheckbox);
    }
    // Translates the id of the absent checkbox into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
