/*
 * Binds the row_start_date_time layout, exposing a MaterialButton and a TextView inside a
 * LinearLayout root. Callers either inflate through the two inflate overloads or call bind on an
 * existing view. Bind checks the button first, then the title, and throws at the first one
 * missing.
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

import com.google.android.material.button.MaterialButton;
import com.ralmelor.bc.R;

public final class RowStartDateTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton ButtonStartDate;

  @NonNull
  public final TextView startDateTitle;

  private RowStartDateTimeBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton ButtonStartDate, @NonNull TextView startDateTitle) {
    this.rootView = rootView;
    this.ButtonStartDate = ButtonStartDate;
    this.startDateTitle = startDateTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowStartDateTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowStartDateTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; when attachToParent is true the root is added by
    // hand, which fails if parent is null.
    View root = inflater.inflate(R.layout.row_start_date_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowStartDateTimeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ButtonStartDate;
      MaterialButton ButtonStartDate = ViewBindings.findChildViewById(rootView, id);
      if (ButtonStartDate == null) {
        break missingId;
      }

      // Id is reassigned before each lookup, so if ButtonStartDate was found but startDateTitle is
      // not, the error reports startDateTitle.
      id = R.id.startDateTitle;
      TextView startDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (startDateTitle == null) {
        break missingId;
      }

      // The two children are located before the root is cast, so a missing child is reported even
      // when the root is not a LinearLayout.
      return new RowStartDateTimeBinding((LinearLayout) rootView, ButtonStartDate, startDateTitle);
    }
    // Both failed lookups meet here; getResourceName turns the recorded id into a readable name
    // for the NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
