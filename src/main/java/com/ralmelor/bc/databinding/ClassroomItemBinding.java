/*
 * Inflates the classroom_item layout, whose root must be a LinearLayout, and binds the title
 * TextView inside it. The one-argument inflate makes a detached view, and the three-argument one
 * can add it to a parent. Both go through bind, which checks for the title before building the
 * holder.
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

import com.ralmelor.bc.R;

public final class ClassroomItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView classroomListItemTitle;

  private ClassroomItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView classroomListItemTitle) {
    this.rootView = rootView;
    this.classroomListItemTitle = classroomListItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClassroomItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClassroomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply layout parameters for the
    // root without adding it yet. The add happens below, and only when the caller asks for it.
    View root = inflater.inflate(R.layout.classroom_item, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClassroomItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.classroomListItemTitle;
      TextView classroomListItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (classroomListItemTitle == null) {
        break missingId;
      }

      return new ClassroomItemBinding((LinearLayout) rootView, classroomListItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
