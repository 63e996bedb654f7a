/*
 * Binds the assessment_datas_dialog layout to six typed fields rooted in a LinearLayout. Both
 * inflate methods end in bind, which looks up buttonCancel, buttonEdit, footerLayout,
 * list_assessment_datas, titleLayout and titleText in that order. It throws for the first one
 * absent and otherwise returns a binding whose fields all hold non-null views.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

public final class AssessmentDatasDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonEdit;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ListView listAssessmentDatas;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Private so that only bind, after every lookup has succeeded, can build an instance.
   */
  private AssessmentDatasDialogBinding(@NonNull LinearLayout rootView, @NonNull Button buttonCancel,
      @NonNull Button buttonEdit, @NonNull LinearLayout footerLayout,
      @NonNull ListView listAssessmentDatas, @NonNull LinearLayout titleLayout,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonEdit = buttonEdit;
    this.footerLayout = footerLayout;
    this.listAssessmentDatas = listAssessmentDatas;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, leaving attachment and layout parameters to the caller.
   */
  @NonNull
  public static AssessmentDatasDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssessmentDatasDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root for that container
    // without adding it. The addView below attaches only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.assessment_datas_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssessmentDatasDialogBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    // Because id is set before each lookup, after a break it names exactly the first view that was
    // not found; later lookups are skipped.
    missingId: {
      id = R.id.buttonCancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonEdit;
      Button buttonEdit = ViewBindings.findChildViewById(rootView, id);
      if (buttonEdit == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // The resource entry is list_assessment_datas, so an error for this view shows that name,
      // not the field name listAssessmentDatas.
      id = R.id.list_assessment_datas;
      ListView listAssessmentDatas = ViewBindings.findChildViewById(rootView, id);
      if (listAssessmentDatas == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Casting rootView assumes the layout root is a LinearLayout; any other root throws
      // ClassCastException here.
      return new AssessmentDatasDialogBinding((LinearLayout) rootView, buttonCancel, buttonEdit,
          footerLayout, listAssessmentDatas, titleLayout, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
