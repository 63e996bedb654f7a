/*
 * Binds the list_staff layout, whose LinearLayout root holds a single ListView. inflate creates
 * and optionally attaches the tree, then calls bind. bind fails with a NullPointerException naming
 * list_staff_view if that child is absent.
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

public final class ListStaffBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listStaffView;

  private ListStaffBinding(@NonNull LinearLayout rootView, @NonNull ListView listStaffView) {
    this.rootView = rootView;
    this.listStaffView = listStaffView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListStaffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListStaffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the new root. When attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.list_staff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListStaffBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so the throw below can name it. Here that is always
      // list_staff_view, since it is the only required child.
      id = R.id.list_staff_view;
      ListView listStaffView = ViewBindings.findChildViewById(rootView, id);
      if (listStaffView == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout. Otherwise a
      // ClassCastException is thrown instead.
      return new ListStaffBinding((LinearLayout) rootView, listStaffView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
