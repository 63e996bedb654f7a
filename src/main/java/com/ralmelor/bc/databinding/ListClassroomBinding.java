/*
 * Binds the list_classroom layout, a LinearLayout root holding one required ListView. inflate
 * builds the tree from that layout and passes it to bind, which finds the list and stores it next
 * to the root. If the list is absent, bind throws a NullPointerException that names its id.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

public final class ListClassroomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listClassroomView;

  private ListClassroomBinding(@NonNull LinearLayout rootView,
      @NonNull ListView listClassroomView) {
    this.rootView = rootView;
    this.listClassroomView = listClassroomView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListClassroomBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from a container and no attachment; the caller places the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListClassroomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens only through the addView below, and only when attachToParent is true,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.list_classroom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListClassroomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If the ListView lookup returns null, the break leaves id at list_classroom_view so the
    // message names it.
    missingId: {
      id = R.id.list_classroom_view;
      ListView listClassroomView = ViewBindings.findChildViewById(rootView, id);
      if (listClassroomView == null) {
        break missingId;
      }

      // The root is cast, not searched, so the layout's root must itself be a LinearLayout.
      return new ListClassroomBinding((LinearLayout) rootView, listClassroomView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
