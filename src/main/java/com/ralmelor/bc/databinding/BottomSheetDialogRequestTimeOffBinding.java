/*
 * Binds R.layout.bottom_sheet_dialog_request_time_off: the current schedule, start, end and reason
 * rows, each as a TextView and its LinearLayout, plus a WheelPicker for the reason and the note
 * ExpandableOptionView. inflate creates the tree without letting the inflater attach it, adds it
 * to the parent only when asked, then passes it to bind. bind looks up the ten children in field
 * order and returns the holder only if all are found, else throws naming the first absent id.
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

import com.aigestudio.wheelpicker.WheelPicker;
import com.ralmelor.bc.R;
import com.ralmelor.dc.view.ExpandableOptionView;

public final class BottomSheetDialogRequestTimeOffBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout currentScheduleLayout;

  @NonNull
  public final TextView currentScheduleValue;

  @NonNull
  public final TextView end;

  @NonNull
  public final LinearLayout endLayout;

  @NonNull
  public final ExpandableOptionView note;

  @NonNull
  public final TextView reason;

  @NonNull
  public final LinearLayout reasonLayout;

  /**
   * A WheelPicker from the com.aigestudio.wheelpicker library. The view under R.id.reason_picker
   * must be that class, or bind's assignment throws ClassCastException.
   */
  @NonNull
  public final WheelPicker reasonPicker;

  @NonNull
  public final TextView start;

  @NonNull
  public final LinearLayout startLayout;

  /**
   * Receives already-validated views. Construction happens only in bind, after the last lookup
   * succeeds.
   */
  private BottomSheetDialogRequestTimeOffBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout currentScheduleLayout, @NonNull TextView currentScheduleValue,
      @NonNull TextView end, @NonNull LinearLayout endLayout, @NonNull ExpandableOptionView note,
      @NonNull TextView reason, @NonNull LinearLayout reasonLayout,
      @NonNull WheelPicker reasonPicker, @NonNull TextView start, @NonNull LinearLayout startLayout) {
    this.rootView = rootView;
    this.currentScheduleLayout = currentScheduleLayout;
    this.currentScheduleValue = currentScheduleValue;
    this.end = end;
    this.endLayout = endLayout;
    this.note = note;
    this.reason = reason;
    this.reasonLayout = reasonLayout;
    this.reasonPicker = reasonPicker;
    this.start = start;
    this.startLayout = startLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDialogRequestTimeOffBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDialogRequestTimeOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attach false here makes root the new LinearLayout in every case, which bind
    // requires. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.bottom_sheet_dialog_request_time_off, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDialogRequestTimeOffBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups go in field order, and id is set before each. The first null ends the block with id
    // naming that view, so later views are never checked. For example, if reason_picker and start
    // were both absent, only reason_picker is reported.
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

      id = R.id.end;
      TextView end = ViewBindings.findChildViewById(rootView, id);
      if (end == null) {
        break missingId;
      }

      id = R.id.end_layout;
      LinearLayout endLayout = ViewBindings.findChildViewById(rootView, id);
      if (endLayout == null) {
        break missingId;
      }

      id = R.id.note;
      ExpandableOptionView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      // The id is R.id.reason, which is separate from reason_layout and reason_picker. Each of the
      // three must exist under its own id.
      id = R.id.reason;
      TextView reason = ViewBindings.findChildViewById(rootView, id);
      if (reason == null) {
        break missingId;
      }

      id = R.id.reason_layout;
      LinearLayout reasonLayout = ViewBindings.findChildViewById(rootView, id);
      if (reasonLayout == null) {
        break missingId;
      }

      id = R.id.reason_picker;
      WheelPicker reasonPicker = ViewBindings.findChildViewById(rootView, id);
      if (reasonPicker == null) {
        break missingId;
      }

      id = R.id.start;
      TextView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.start_layout;
      LinearLayout startLayout = ViewBindings.findChildViewById(rootView, id);
      if (startLayout == null) {
        break missingId;
      }

      // The root is cast instead of looked up. If the layout's top element is not a LinearLayout,
      // this throws ClassCastException.
      return new BottomSheetDialogRequestTimeOffBinding((LinearLayout) rootView, currentScheduleLayout,
          currentScheduleValue, end, endLayout, note, reason, reasonLayout, reasonPicker, start,
          startLayout);
    }
    // Runs only after a break, producing a message such as "Missing required view with ID:
    // com.ralmelor.bc:id/end_layout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
