/*
 * Binds the row_assessment_area layout, a LinearLayout root with a MaterialButton and a separator
 * view, exposed as areaButton and separatorArea. Both inflate overloads end in bind, which looks
 * up areaButton and then separatorArea. It throws for the first of the two that is missing, and
 * otherwise wraps the root and both views in an instance.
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

public final class RowAssessmentAreaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton areaButton;

  /**
   * Typed as plain View, so any view class with the separatorArea id satisfies the lookup.
   */
  @NonNull
  public final View separatorArea;

  private RowAssessmentAreaBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton areaButton, @NonNull View separatorArea) {
    this.rootView = rootView;
    this.areaButton = areaButton;
    this.separatorArea = separatorArea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAssessmentAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAssessmentAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the row root reaches bind. When attachToParent is true,
    // parent must be non-null for the addView call that follows.
    View root = inflater.inflate(R.layout.row_assessment_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAssessmentAreaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id records which lookup failed. If areaButton exists but separatorArea does not, the
    // exception names separatorArea.
    missingId: {
      id = R.id.areaButton;
      MaterialButton areaButton = ViewBindings.findChildViewById(rootView, id);
      if (areaButton == null) {
        break missingId;
      }

      id = R.id.separatorArea;
      View separatorArea = ViewBindings.findChildViewById(rootView, id);
      if (separatorArea == null) {
        break missingId;
      }

      // Reached only after both lookups succeed. The root is cast here, so a non-LinearLayout root
      // fails with ClassCastException.
      return new RowAssessmentAreaBinding((LinearLayout) rootView, areaButton, separatorArea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
