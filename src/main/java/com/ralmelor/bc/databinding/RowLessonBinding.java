/*
 * Binds the row_lesson layout, whose LinearLayout root holds a Button. The inflate methods build
 * the view tree and delegate to bind. bind finds the button, reuses the root as the rowLesson
 * field and returns a holder with final fields.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

public final class RowLessonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button openLessonButton;

  /**
   * The same LinearLayout object that getRoot() returns.
   */
  @NonNull
  public final LinearLayout rowLesson;

  private RowLessonBinding(@NonNull LinearLayout rootView, @NonNull Button openLessonButton,
      @NonNull LinearLayout rowLesson) {
    this.rootView = rootView;
    this.openLessonButton = openLessonButton;
    this.rowLesson = rowLesson;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowLessonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so only the parent's layout parameters apply here; attaching happens
    // below on request.
    View root = inflater.inflate(R.layout.row_lesson, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowLessonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.openLessonButton;
      Button openLessonButton = ViewBindings.findChildViewById(rootView, id);
      if (openLessonButton == null) {
        break missingId;
      }

      // rowLesson is the root itself; findChildViewById searches only beneath rootView, so the
      // root is cast directly instead of looked up.
      LinearLayout rowLesson = (LinearLayout) rootView;

      return new RowLessonBinding((LinearLayout) rootView, openLessonButton, rowLesson);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
