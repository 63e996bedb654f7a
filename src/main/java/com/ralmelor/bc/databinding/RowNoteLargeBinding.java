/*
 * Turns the row_note_large layout into typed widget references. inflate builds the view tree and
 * optionally adds it to a parent, then hands it to bind. bind looks up four descendant views by id
 * and passes them, with the LinearLayout root, to the private constructor. Every field is final
 * and set once there, so callers read widgets directly instead of repeating id lookups. bind also
 * accepts a tree inflated elsewhere, provided its root is a LinearLayout that holds every listed
 * id.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ralmelor.bc.R;

public final class RowNoteLargeBinding implements ViewBinding {
  /**
   * Returned by getRoot; kept private so the root is reached through the ViewBinding interface
   * rather than as a field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText NotesEditText;

  @NonNull
  public final TextView NotesEditTextReadOnly;

  @NonNull
  public final MaterialButton refineNotesButton;

  @NonNull
  public final RelativeLayout refineNotesLayout;

  private RowNoteLargeBinding(@NonNull LinearLayout rootView, @NonNull EditText NotesEditText,
      @NonNull TextView NotesEditTextReadOnly, @NonNull MaterialButton refineNotesButton,
      @NonNull RelativeLayout refineNotesLayout) {
    this.rootView = rootView;
    this.NotesEditText = NotesEditText;
    this.NotesEditTextReadOnly = NotesEditTextReadOnly;
    this.refineNotesButton = refineNotesButton;
    this.refineNotesLayout = refineNotesLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowNoteLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToParent false, so parent only supplies layout params
   * for the root. The root is added by hand afterwards, which means attachToParent true needs a
   * non-null parent because addView is called on it.
   */
  @NonNull
  public static RowNoteLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_note_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowNoteLargeBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.NotesEditText;
      // findChildViewById searches the descendants of rootView, not rootView itself. A null here
      // means the tree has no view with this id, and control jumps past the block to the
      // exception.
      EditText NotesEditText = ViewBindings.findChildViewById(rootView, id);
      if (NotesEditText == null) {
        break missingId;
      }

      id = R.id.NotesEditTextReadOnly;
      TextView NotesEditTextReadOnly = ViewBindings.findChildViewById(rootView, id);
      if (NotesEditTextReadOnly == null) {
        break missingId;
      }

      id = R.id.refineNotesButton;
      MaterialButton refineNotesButton = ViewBindings.findChildViewById(rootView, id);
      if (refineNotesButton == null) {
        break missingId;
      }

      id = R.id.refineNotesLayout;
      RelativeLayout refineNotesLayout = ViewBindings.findChildViewById(rootView, id);
      if (refineNotesLayout == null) {
        break missingId;
      }

      // If the root is some other view type, this cast throws ClassCastException instead of the
      // NullPointerException below.
      return new RowNoteLargeBinding((LinearLayout) rootView, NotesEditText, NotesEditTextReadOnly,
          refineNotesButton, refineNotesLayout);
    }
    // Every break follows an id assignment, so id names the first view that was not found. For
    // example, a tree without refineNotesButton reports that name even though NotesEditText and
    // NotesEditTextReadOnly were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
