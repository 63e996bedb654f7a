/*
 * Binds the dialog_timelinehour_picker layout, whose FrameLayout root doubles as wheelLayout and
 * contains a WheelView and a currentWheelItem view. inflate delegates to bind, which looks up the
 * two children by id, reuses the root for wheelLayout, and throws a NullPointerException naming
 * the first missing id.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;
import com.ralmelor.bc.newdesign.wheel.WheelView;

public final class DialogTimelinehourPickerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as a plain View, so any view type carrying this id satisfies the lookup.
   */
  @NonNull
  public final View currentWheelItem;

  @NonNull
  public final FrameLayout wheelLayout;

  @NonNull
  public final WheelView wheelView;

  private DialogTimelinehourPickerBinding(@NonNull FrameLayout rootView,
      @NonNull View currentWheelItem, @NonNull FrameLayout wheelLayout,
      @NonNull WheelView wheelView) {
    this.rootView = rootView;
    this.currentWheelItem = currentWheelItem;
    this.wheelLayout = wheelLayout;
    this.wheelView = wheelView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimelinehourPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimelinehourPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_timelinehour_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimelinehourPickerBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.currentWheelItem;
      View currentWheelItem = ViewBindings.findChildViewById(rootView, id);
      if (currentWheelItem == null) {
        break missingId;
      }

      // wheelLayout is the root itself rather than a child, so it needs no lookup or null check,
      // and rootView and wheelLayout refer to the same object.
      FrameLayout wheelLayout = (FrameLayout) rootView;

      id = R.id.wheelView;
      WheelView wheelView = ViewBindings.findChildViewById(rootView, id);
      if (wheelView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout a second time; both casts fail the same way if the root
      // type changes.
      return new DialogTimelinehourPickerBinding((FrameLayout) rootView, currentWheelItem,
          wheelLayout, wheelView);
    }
    // id can only be R.id.currentWheelItem or R.id.wheelView here, since those are the only ids
    // tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
