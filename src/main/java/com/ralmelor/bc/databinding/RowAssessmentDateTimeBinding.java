/*
 * Holds typed references to the row_assessment_date_time layout's date button and separator, under
 * a LinearLayout root. Both inflate overloads build the view tree and pass its root to bind. bind
 * finds both views by ID and builds the immutable holder, and it can also be called on a tree
 * inflated elsewhere.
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

public final class RowAssessmentDateTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton ButtonDate;

  @NonNull
  public final View separatorDate;

  private RowAssessmentDateTimeBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton ButtonDate, @NonNull View separatorDate) {
    this.rootView = rootView;
    this.ButtonDate = ButtonDate;
    this.separatorDate = separatorDate;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers can use the root without a
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAssessmentDateTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAssessmentDateTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root the parent's layout params, while
    // attachToRoot stays false and attaching is done here by hand; attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.row_assessment_date_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAssessmentDateTimeBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored in id before its lookup, so breaking out leaves id on the first view not
    // found, which the message below then names.
    missingId: {
      id = R.id.ButtonDate;
      MaterialButton ButtonDate = ViewBindings.findChildViewById(rootView, id);
      if (ButtonDate == null) {
        break missingId;
      }

      id = R.id.separatorDate;
      View separatorDate = ViewBindings.findChildViewById(rootView, id);
      if (separatorDate == null) {
        break missingId;
      }

      return new RowAssessmentDateTimeBinding((LinearLayout) rootView, ButtonDate, separatorDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
