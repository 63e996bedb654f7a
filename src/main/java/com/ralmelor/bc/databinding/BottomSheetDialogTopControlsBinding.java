/*
 * Wraps the bottom_sheet_dialog_top_controls layout in an object whose public fields hold its
 * views, already looked up by id. Callers can inflate the layout with one of the two inflate
 * methods, or pass an existing root to bind. Both paths end in bind, which finds each required
 * child in a fixed order and stops at the first id it cannot find, naming it in the exception. The
 * binding keeps no other state, so its fields always point into the single tree it was bound to.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

public final class BottomSheetDialogTopControlsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout content;

  /**
   * Refers to the same object as the root, because bind assigns the cast root view here instead of
   * searching for a child.
   */
  @NonNull
  public final ConstraintLayout dialogRoot;

  @NonNull
  public final ImageView dragView;

  @NonNull
  public final Button edit;

  @NonNull
  public final ImageView menu;

  @NonNull
  public final Button negative;

  @NonNull
  public final Button positive;

  @NonNull
  public final TextView title;

  @NonNull
  public final View workAroundFullScreenBottomSheetView;

  private BottomSheetDialogTopControlsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout content, @NonNull ConstraintLayout dialogRoot,
      @NonNull ImageView dragView, @NonNull Button edit, @NonNull ImageView menu,
      @NonNull Button negative, @NonNull Button positive, @NonNull TextView title,
      @NonNull View workAroundFullScreenBottomSheetView) {
    this.rootView = rootView;
    this.content = content;
    this.dialogRoot = dialogRoot;
    this.dragView = dragView;
    this.edit = edit;
    this.menu = menu;
    this.negative = negative;
    this.positive = positive;
    this.title = title;
    this.workAroundFullScreenBottomSheetView = workAroundFullScreenBottomSheetView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The ConstraintLayout the binding was built from, which is the same view that dialogRoot
    // holds.
    return rootView;
  }

  @NonNull
  public static BottomSheetDialogTopControlsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no container to build layout params from,
    // and the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDialogTopControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. A given parent only supplies layout params, and attaching is
    // done below, so bind always receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.bottom_sheet_dialog_top_controls, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDialogTopControlsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The root is the dialogRoot view, so no lookup is needed; a root of any other type throws a
      // ClassCastException at this cast.
      ConstraintLayout dialogRoot = (ConstraintLayout) rootView;

      id = R.id.drag_view;
      ImageView dragView = ViewBindings.findChildViewById(rootView, id);
      if (dragView == null) {
        break missingId;
      }

      id = R.id.edit;
      Button edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.menu;
      ImageView menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.negative;
      Button negative = ViewBindings.findChildViewById(rootView, id);
      if (negative == null) {
        break missingId;
      }

      id = R.id.positive;
      Button positive = ViewBindings.findChildViewById(rootView, id);
      if (positive == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.work_around_full_screen_bottom_sheet_view;
      View workAroundFullScreenBottomSheetView = ViewBindings.findChildViewById(rootView, id);
      if (workAroundFullScreenBottomSheetView == null) {
        break missingId;
      }

      // Reached only after every lookup above returned a view. A found view of the wrong class
      // would already have thrown a ClassCastException at its assignment.
      return new BottomSheetDialogTopControlsBinding((ConstraintLayout) rootView, content,
          dialogRoot, dragView, edit, menu, negative, positive, title,
          workAroundFullScreenBottomSheetView);
    }
    // Maps the numeric id of the failed lookup to its full resource name, of the form
    // package:id/drag_view when drag_view was the first child absent, so the message points at the
    // layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
