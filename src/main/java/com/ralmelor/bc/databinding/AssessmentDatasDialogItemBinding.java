/*
 * Binds the assessment_datas_dialog_item layout, whose LinearLayout root is itself exposed as
 * layoutAssessmentItem. bind looks up backArrow, disclosure, separator and text_assessment in that
 * order, throwing for the first absent one. The root needs no lookup, so four checks guard five
 * view fields.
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

public final class AssessmentDatasDialogItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final ImageView disclosure;

  /**
   * Same object as getRoot(), not a separate child view.
   */
  @NonNull
  public final LinearLayout layoutAssessmentItem;

  @NonNull
  public final LinearLayout separator;

  @NonNull
  public final TextView textAssessment;

  private AssessmentDatasDialogItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backArrow, @NonNull ImageView disclosure,
      @NonNull LinearLayout layoutAssessmentItem, @NonNull LinearLayout separator,
      @NonNull TextView textAssessment) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.disclosure = disclosure;
    this.layoutAssessmentItem = layoutAssessmentItem;
    this.separator = separator;
    this.textAssessment = textAssessment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssessmentDatasDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssessmentDatasDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null; the root is added after inflation rather
    // than by the inflater, so the inflater returns the root that bind needs.
    View root = inflater.inflate(R.layout.assessment_datas_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssessmentDatasDialogItemBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.backArrow;
      ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.disclosure;
      ImageView disclosure = ViewBindings.findChildViewById(rootView, id);
      if (disclosure == null) {
        break missingId;
      }

      // Taken straight from rootView without a lookup and without setting id, so it can never be
      // the view named in the error. The cast fails with ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout layoutAssessmentItem = (LinearLayout) rootView;

      id = R.id.separator;
      LinearLayout separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // Entry name is text_assessment, which is what an error for this view shows.
      id = R.id.text_assessment;
      TextView textAssessment = ViewBindings.findChildViewById(rootView, id);
      if (textAssessment == null) {
        break missingId;
      }

      return new AssessmentDatasDialogItemBinding((LinearLayout) rootView, backArrow, disclosure,
          layoutAssessmentItem, separator, textAssessment);
    }
    // Only reached after a break, so id holds the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
