/*
 * Binds the list_classroom_item layout, a LinearLayout root with one required TextView. inflate
 * builds the tree from that layout and passes it to bind, which finds classroomListItemTitle below
 * the root. A missing title stops binding with a NullPointerException that carries the id's
 * resource name.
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

public final class ListClassroomItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView classroomListItemTitle;

  private ListClassroomItemBinding(@NonNull LinearLayout rootView,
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
  public static ListClassroomItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is returned detached and without
    // container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListClassroomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached during inflation; addView below attaches it only on request and
    // throws a NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.list_classroom_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListClassroomItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The id is recorded before the lookup, so the code after the block can name the view that
    // failed.
    missingId: {
      id = R.id.classroomListItemTitle;
      TextView classroomListItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (classroomListItemTitle == null) {
        break missingId;
      }

      // The cast happens only after the child lookup succeeds, so a wrongly typed root is reported
      // as ClassCastException, not as a missing view.
      return new ListClassroomItemBinding((LinearLayout) rootView, classroomListItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
