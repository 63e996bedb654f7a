/*
 * Binds the postobservationlayout resource, whose RelativeLayout root must contain one
 * MaterialButton with the id selectLessonPlanButton; bind returns the binding once that button is
 * found and otherwise throws a NullPointerException naming the id.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ralmelor.bc.R;

public final class PostobservationlayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton selectLessonPlanButton;

  private PostobservationlayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton selectLessonPlanButton) {
    this.rootView = rootView;
    this.selectLessonPlanButton = selectLessonPlanButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostobservationlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostobservationlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the root stays detached, though a non-null parent still supplies
    // its layout parameters; with true, parent must be non-null since addView is called on it.
    View root = inflater.inflate(R.layout.postobservationlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostobservationlayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Only one id is checked here, so any failure reported by this method names
    // selectLessonPlanButton.
    missingId: {
      id = R.id.selectLessonPlanButton;
      MaterialButton selectLessonPlanButton = ViewBindings.findChildViewById(rootView, id);
      if (selectLessonPlanButton == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException even when the
      // button is present.
      return new PostobservationlayoutBinding((RelativeLayout) rootView, selectLessonPlanButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
