/*
 * Binds the row_classroom layout: one classroom button found by ID, plus the LinearLayout root,
 * exposed both through getRoot and as classroomLayout. The inflate overloads create the tree and
 * pass it to bind, which builds the holder.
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

public final class RowClassroomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton ButtonClassroom;

  /**
   * Refers to the root view itself, so it is always the same object that getRoot() returns.
   */
  @NonNull
  public final LinearLayout classroomLayout;

  private RowClassroomBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton ButtonClassroom, @NonNull LinearLayout classroomLayout) {
    this.rootView = rootView;
    this.ButtonClassroom = ButtonClassroom;
    this.classroomLayout = classroomLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowClassroomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowClassroomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the new root, not parent, since attachToRoot is false; attaching is done below and
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.row_classroom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowClassroomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ButtonClassroom;
      MaterialButton ButtonClassroom = ViewBindings.findChildViewById(rootView, id);
      if (ButtonClassroom == null) {
        break missingId;
      }

      // Cannot be missing, so ButtonClassroom is the only ID the error path below can report.
      LinearLayout classroomLayout = (LinearLayout) rootView;

      return new RowClassroomBinding((LinearLayout) rootView, ButtonClassroom, classroomLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
