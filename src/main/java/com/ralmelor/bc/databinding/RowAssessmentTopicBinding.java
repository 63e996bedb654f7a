/*
 * Binds the row_assessment_topic layout: a separator and a topic button inside a LinearLayout root
 * are found by ID once and kept in final public fields. Either inflate overload ends in bind, so
 * every instance comes from a successful lookup of both views.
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

public final class RowAssessmentTopicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View separatorTopic;

  @NonNull
  public final MaterialButton topicButton;

  private RowAssessmentTopicBinding(@NonNull LinearLayout rootView,
      @NonNull View separatorTopic, @NonNull MaterialButton topicButton) {
    this.rootView = rootView;
    this.separatorTopic = separatorTopic;
    this.topicButton = topicButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAssessmentTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAssessmentTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from parent but is never attached by the inflater itself; only
    // the attachToParent flag adds it, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.row_assessment_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAssessmentTopicBinding bind(@NonNull View rootView) {
    int id;
    // separatorTopic is looked up first, so if both views are absent the exception names
    // separatorTopic.
    missingId: {
      id = R.id.separatorTopic;
      View separatorTopic = ViewBindings.findChildViewById(rootView, id);
      if (separatorTopic == null) {
        break missingId;
      }

      id = R.id.topicButton;
      MaterialButton topicButton = ViewBindings.findChildViewById(rootView, id);
      if (topicButton == null) {
        break missingId;
      }

      return new RowAssessmentTopicBinding((LinearLayout) rootView, separatorTopic, topicButton);
    }
    // The message appends the full resource name, such as package:id/topicButton, of the ID left
    // in id when the block was exited.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
