/*
 * Binds R.layout.bottom_sheet_dialog_request_change_to_schedule, exposing the current-schedule,
 * date, from and to rows, each as a label and its LinearLayout. It also exposes the fromToError
 * text, the note ExpandableOptionView and the requestRemoval MaterialButton. inflate always
 * produces a detached root, attaches it only on request, then calls bind. bind resolves the eleven
 * children in field order and returns a holder only when every one is present; otherwise it throws
 * naming the first absent id.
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
import com.ralmelor.dc.view.ExpandableOptionView;

public final class BottomSheetDialogRequestChangeToScheduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields are camelCase forms of snake_case ids, so R.id.current_schedule_layout becomes
   * currentScheduleLayout. Renaming an id in the layout means the lookup in bind changes too.
   */
  @NonNull
  public final LinearLayout currentScheduleLayout;

  @NonNull
  public final TextView currentScheduleValue;

  @NonNull
  public final TextView date;

  @NonNull
  public final LinearLayout dateLayout;

  @NonNull
  public final TextView from;

  @NonNull
  public final LinearLayout fromLayout;

  @NonNull
  public final TextView fromToError;

  /**
   * A custom view type from the com.ralmelor.dc.view package. The lookup below casts to it, so the
   * view under R.id.note must be of this class.
   */
  @NonNull
  public final ExpandableOptionView note;

  @NonNull
  public final MaterialButton requestRemoval;

  @NonNull
  public final TextView to;

  @NonNull
  public final LinearLayout toLayout;

  /**
   * Stores the eleven resolved views and the root unchanged. Only bind calls this.
   */
  private BottomSheetDialogRequestChangeToScheduleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout currentScheduleLayout, @NonNull TextView currentScheduleValue,
      @NonNull TextView date, @NonNull LinearLayout dateLayout, @NonNull TextView from,
      @NonNull LinearLayout fromLayout, @NonNull TextView fromToError,
      @NonNull ExpandableOptionView note, @NonNull MaterialButton requestRemoval,
      @NonNull TextView to, @NonNull LinearLayout toLayout) {
    this.rootView = rootView;
    this.currentScheduleLayout = currentScheduleLayout;
    this.currentScheduleValue = currentScheduleValue;
    this.date = date;
    this.dateLayout = dateLayout;
    this.from = from;
    this.fromLayout = fromLayout;
    this.fromToError = fromToError;
    this.note = note;
    this.requestRemoval = requestRemoval;
    this.to = to;
    this.toLayout = toLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDialogRequestChangeToScheduleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Detached inflation; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDialogRequestChangeToScheduleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the inflated LinearLayout and not the parent. With
    // attachToParent true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.bottom_sheet_dialog_request_change_to_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDialogRequestChangeToScheduleBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each lookup stores its id first. The first null breaks out with id still set, so the error
    // names only that view. For example, if from_layout and to_layout were both absent, it would
    // name from_layout.
    missingId: {
      id = R.id.current_schedule_layout;
      LinearLayout currentScheduleLayout = ViewBindings.findChildViewById(rootView, id);
      if (currentScheduleLayout == null) {
        break missingId;
      }

      id = R.id.current_schedule_value;
      TextView currentScheduleValue = ViewBindings.findChildViewById(rootView, id);
      if (currentScheduleValue == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.date_layout;
      LinearLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.from;
      TextView from = ViewBindings.findChildViewById(rootView, id);
      if (from == null) {
        break missingId;
      }

      id = R.id.from_layout;
      LinearLayout fromLayout = ViewBindings.findChildViewById(rootView, id);
      if (fromLayout == null) {
        break missingId;
      }

      id = R.id.from_to_error;
      TextView fromToError = ViewBindings.findChildViewById(rootView, id);
      if (fromToError == null) {
        break missingId;
      }

      id = R.id.note;
      // The result is cast to ExpandableOptionView on assignment. A view with this id but another
      // class throws ClassCastException, not the missing-view error.
      ExpandableOptionView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.request_removal;
      MaterialButton requestRemoval = ViewBindings.findChildViewById(rootView, id);
      if (requestRemoval == null) {
        break missingId;
      }

      id = R.id.to;
      TextView to = ViewBindings.findChildViewById(rootView, id);
      if (to == null) {
        break missingId;
      }

      id = R.id.to_layout;
      LinearLayout toLayout = ViewBindings.findChildViewById(rootView, id);
      if (toLayout == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A top element that is not a LinearLayout fails
      // here with ClassCastException.
      return new BottomSheetDialogRequestChangeToScheduleBinding((LinearLayout) rootView,
          currentScheduleLayout, currentScheduleValue, date, dateLayout, from, fromLayout,
          fromToError, note, requestRemoval, to, toLayout);
    }
    // getResourceName turns the failed id into package:id/entry, for example
    // "com.ralmelor.bc:id/to_layout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
