/*
 * Gives typed access to the three child views of the kid_meet_item_cell_layout resource. Both
 * inflate overloads build the view tree and pass its root to bind. bind finds each child by id and
 * keeps them in final fields beside the LinearLayout root, or throws naming the first one it
 * cannot find.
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
import com.ralmelor.widgets.CircleImageView;

public final class KidMeetItemCellLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView kidCellKidMeet;

  @NonNull
  public final TextView kidCellKidName;

  @NonNull
  public final CircleImageView kidCellKidPhoto;

  private KidMeetItemCellLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView kidCellKidMeet, @NonNull TextView kidCellKidName,
      @NonNull CircleImageView kidCellKidPhoto) {
    this.rootView = rootView;
    this.kidCellKidMeet = kidCellKidMeet;
    this.kidCellKidName = kidCellKidName;
    this.kidCellKidPhoto = kidCellKidPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KidMeetItemCellLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KidMeetItemCellLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it. Attaching is done
    // by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.kid_meet_item_cell_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KidMeetItemCellLayoutBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.kid_cell_kid_meet;
      // findChildViewById searches below rootView, not rootView itself. The result is cast to
      // TextView on assignment, so a view of another class under this id throws ClassCastException
      // instead of breaking out.
      TextView kidCellKidMeet = ViewBindings.findChildViewById(rootView, id);
      if (kidCellKidMeet == null) {
        break missingId;
      }

      id = R.id.kid_cell_kid_name;
      TextView kidCellKidName = ViewBindings.findChildViewById(rootView, id);
      if (kidCellKidName == null) {
        break missingId;
      }

      id = R.id.kid_cell_kid_photo;
      CircleImageView kidCellKidPhoto = ViewBindings.findChildViewById(rootView, id);
      if (kidCellKidPhoto == null) {
        break missingId;
      }

      return new KidMeetItemCellLayoutBinding((LinearLayout) rootView, kidCellKidMeet, kidCellKidName,
          kidCellKidPhoto);
    }
    // For example, if the meet and name views are found but the photo is not, id still holds
    // R.id.kid_cell_kid_photo and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
