/*
 * Binds the customizedropoff layout, whose top view is a ScrollView. The layout holds six text
 * fields, a save button and a title label. inflate creates the tree and delegates to bind. bind
 * fetches the eight children by id in a fixed order and wraps them only when all are present.
 * Otherwise it throws an exception naming the first id it could not find.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

public final class CustomizedropoffBinding implements ViewBinding {
  /**
   * Typed as ScrollView because bind casts the root to it; getRoot returns this same object.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText categorieLabelEdit;

  @NonNull
  public final EditText dropOffLabelEdit;

  @NonNull
  public final EditText dropOffMessageEdit;

  @NonNull
  public final EditText dropOffNoteEdit;

  @NonNull
  public final EditText pickUpLabelEdit;

  @NonNull
  public final EditText pickUpMessageEdit;

  /**
   * Bound to the id save_button; it is the only field here whose name is not spelled the same as
   * its id.
   */
  @NonNull
  public final Button saveButton;

  @NonNull
  public final TextView titleLabel;

  private CustomizedropoffBinding(@NonNull ScrollView rootView,
      @NonNull EditText categorieLabelEdit, @NonNull EditText dropOffLabelEdit,
      @NonNull EditText dropOffMessageEdit, @NonNull EditText dropOffNoteEdit,
      @NonNull EditText pickUpLabelEdit, @NonNull EditText pickUpMessageEdit,
      @NonNull Button saveButton, @NonNull TextView titleLabel) {
    this.rootView = rootView;
    this.categorieLabelEdit = categorieLabelEdit;
    this.dropOffLabelEdit = dropOffLabelEdit;
    this.dropOffMessageEdit = dropOffMessageEdit;
    this.dropOffNoteEdit = dropOffNoteEdit;
    this.pickUpLabelEdit = pickUpLabelEdit;
    this.pickUpMessageEdit = pickUpMessageEdit;
    this.saveButton = saveButton;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomizedropoffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against parent with attach set to false gives the root layout params from parent
   * without attaching it. A true attachToParent then requires a non-null parent for addView.
   */
  @NonNull
  public static CustomizedropoffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.customizedropoff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomizedropoffBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource that was not found.
    int id;
    // Lookups run in declaration order. Example: if pickUpLabelEdit is missing, the four earlier
    // views are found, id is left at R.id.pickUpLabelEdit, and control jumps to the throw.
    missingId: {
      id = R.id.categorieLabelEdit;
      EditText categorieLabelEdit = ViewBindings.findChildViewById(rootView, id);
      if (categorieLabelEdit == null) {
        break missingId;
      }

      id = R.id.dropOffLabelEdit;
      EditText dropOffLabelEdit = ViewBindings.findChildViewById(rootView, id);
      if (dropOffLabelEdit == null) {
        break missingId;
      }

      id = R.id.dropOffMessageEdit;
      EditText dropOffMessageEdit = ViewBindings.findChildViewById(rootView, id);
      if (dropOffMessageEdit == null) {
        break missingId;
      }

      id = R.id.dropOffNoteEdit;
      EditText dropOffNoteEdit = ViewBindings.findChildViewById(rootView, id);
      if (dropOffNoteEdit == null) {
        break missingId;
      }

      id = R.id.pickUpLabelEdit;
      EditText pickUpLabelEdit = ViewBindings.findChildViewById(rootView, id);
      if (pickUpLabelEdit == null) {
        break missingId;
      }

      id = R.id.pickUpMessageEdit;
      EditText pickUpMessageEdit = ViewBindings.findChildViewById(rootView, id);
      if (pickUpMessageEdit == null) {
        break missingId;
      }

      id = R.id.save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; a root that is not a ScrollView fails here
      // with ClassCastException.
      return new CustomizedropoffBinding((ScrollView) rootView, categorieLabelEdit, dropOffLabelEdit,
          dropOffMessageEdit, dropOffNoteEdit, pickUpLabelEdit, pickUpMessageEdit, saveButton,
          titleLabel);
    }
    // The integer id is resolved to its resource name so the exception text identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
