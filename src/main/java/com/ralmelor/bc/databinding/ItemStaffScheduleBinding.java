/*
 * Binds the item_staff_schedule layout: a ConstraintLayout root with an edit ImageButton and two
 * TextViews, location and timePeriod. inflate builds the tree and calls bind, which looks the
 * children up in that order and throws a NullPointerException naming the first id it cannot find.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

public final class ItemStaffScheduleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton edit;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView timePeriod;

  private ItemStaffScheduleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton edit,
      @NonNull TextView location, @NonNull TextView timePeriod) {
    this.rootView = rootView;
    this.edit = edit;
    this.location = location;
    this.timePeriod = timePeriod;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStaffScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStaffScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root parent-typed layout params; the add happens
    // below only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_staff_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStaffScheduleBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      // The ids edit and time_period are also used by ItemStaffAbsenceBinding; lookups search only
      // below this rootView, so the same ids in that other layout do not interfere.
      id = R.id.edit;
      ImageButton edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.time_period;
      TextView timePeriod = ViewBindings.findChildViewById(rootView, id);
      if (timePeriod == null) {
        break missingId;
      }

      // All three views were found; the cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new ItemStaffScheduleBinding((ConstraintLayout) rootView, edit, location, timePeriod);
    }
    // The message carries the resource name of the first missing id, for example one ending in
    // id/location when only location is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
