/*
 * Binds the row_kid_assessment layout, a LinearLayout root with five descendants found by id: a
 * TextView, a FlexboxLayout, two LinearLayouts and a HorizontalScrollView. bind checks them in
 * declaration order and throws on the first absent one. A caller therefore gets either a fully
 * populated holder or an exception, never a partly filled one. inflate creates the tree and hands
 * its root to bind.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.ralmelor.bc.R;

public final class RowKidAssessmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView assessmentKidName;

  @NonNull
  public final FlexboxLayout assessmentLayout;

  /**
   * Looked up among the root's descendants, so it is a different view from rootView.
   */
  @NonNull
  public final LinearLayout kidAssessmentLayout;

  @NonNull
  public final HorizontalScrollView kidScrollView;

  @NonNull
  public final LinearLayout kidsGridview;

  private RowKidAssessmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView assessmentKidName, @NonNull FlexboxLayout assessmentLayout,
      @NonNull LinearLayout kidAssessmentLayout, @NonNull HorizontalScrollView kidScrollView,
      @NonNull LinearLayout kidsGridview) {
    this.rootView = rootView;
    this.assessmentKidName = assessmentKidName;
    this.assessmentLayout = assessmentLayout;
    this.kidAssessmentLayout = kidAssessmentLayout;
    this.kidScrollView = kidScrollView;
    this.kidsGridview = kidsGridview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowKidAssessmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowKidAssessmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; the view is attached to it solely through the
    // addView call that follows.
    View root = inflater.inflate(R.layout.row_kid_assessment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowKidAssessmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order. If kidScrollView and kidsGridview were both absent, id would be
    // R.id.kidScrollView when the break fires, and that is the name reported.
    missingId: {
      id = R.id.assessmentKidName;
      TextView assessmentKidName = ViewBindings.findChildViewById(rootView, id);
      if (assessmentKidName == null) {
        break missingId;
      }

      id = R.id.assessmentLayout;
      FlexboxLayout assessmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (assessmentLayout == null) {
        break missingId;
      }

      id = R.id.kidAssessmentLayout;
      LinearLayout kidAssessmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (kidAssessmentLayout == null) {
        break missingId;
      }

      id = R.id.kidScrollView;
      HorizontalScrollView kidScrollView = ViewBindings.findChildViewById(rootView, id);
      if (kidScrollView == null) {
        break missingId;
      }

      id = R.id.kidsGridview;
      LinearLayout kidsGridview = ViewBindings.findChildViewById(rootView, id);
      if (kidsGridview == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null views; the cast requires the inflated
      // root to be a LinearLayout.
      return new RowKidAssessmentBinding((LinearLayout) rootView, assessmentKidName,
          assessmentLayout, kidAssessmentLayout, kidScrollView, kidsGridview);
    }
    // getResourceName converts the integer id left by the failing step into its resource name,
    // which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
