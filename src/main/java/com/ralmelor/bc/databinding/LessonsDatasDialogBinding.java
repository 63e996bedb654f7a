/*
 * Wraps the lessons_datas_dialog layout, whose LinearLayout root holds nine required child views,
 * each exposed as a public final field. Callers get a binding either from inflate, which builds
 * the tree from the layout and then delegates to bind, or by calling bind on a tree they already
 * hold. bind looks the views up one at a time in a fixed order and stops at the first that is
 * missing. In that case it throws a NullPointerException naming that view's id instead of
 * returning a partial binding.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

public final class LessonsDatasDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ListView listLessonDatas;

  @NonNull
  public final TextView noLessonPlanTitle;

  @NonNull
  public final LinearLayout returnRow;

  @NonNull
  public final TextView returnText;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView titleText;

  private LessonsDatasDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView backArrow,
      @NonNull Button buttonCancel, @NonNull LinearLayout footerLayout,
      @NonNull ListView listLessonDatas, @NonNull TextView noLessonPlanTitle,
      @NonNull LinearLayout returnRow, @NonNull TextView returnText,
      @NonNull RelativeLayout titleLayout, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.buttonCancel = buttonCancel;
    this.footerLayout = footerLayout;
    this.listLessonDatas = listLessonDatas;
    this.noLessonPlanTitle = noLessonPlanTitle;
    this.returnRow = returnRow;
    this.returnText = returnText;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LessonsDatasDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is inflated without a container's layout params
    // and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LessonsDatasDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; parent only shapes layout params, and addView runs only
    // on request, so attachToParent true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.lessons_datas_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LessonsDatasDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup, so a break out of this block leaves id pointing
    // at the view that was not found.
    missingId: {
      id = R.id.backArrow;
      ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.buttonCancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // The field name is the camel-case form of the snake_case id list_lesson_datas, while the
      // other ids here already match their field names.
      id = R.id.list_lesson_datas;
      ListView listLessonDatas = ViewBindings.findChildViewById(rootView, id);
      if (listLessonDatas == null) {
        break missingId;
      }

      id = R.id.noLessonPlanTitle;
      TextView noLessonPlanTitle = ViewBindings.findChildViewById(rootView, id);
      if (noLessonPlanTitle == null) {
        break missingId;
      }

      id = R.id.returnRow;
      LinearLayout returnRow = ViewBindings.findChildViewById(rootView, id);
      if (returnRow == null) {
        break missingId;
      }

      id = R.id.returnText;
      TextView returnText = ViewBindings.findChildViewById(rootView, id);
      if (returnText == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every lookup has succeeded, so a root of
      // another type throws ClassCastException here rather than the missing-view error.
      return new LessonsDatasDialogBinding((LinearLayout) rootView, backArrow, buttonCancel,
          footerLayout, listLessonDatas, noLessonPlanTitle, returnRow, returnText, titleLayout,
          titleText);
    }
    // getResourceName turns the numeric id held from the failed step into its resource name, so
    // the message shows a readable id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
