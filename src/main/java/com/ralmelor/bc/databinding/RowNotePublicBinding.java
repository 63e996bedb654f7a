/*
 * Binds the row_note_public layout, exposing an editable NotesEditText and a TextView named
 * NotesEditTextReadOnly under a LinearLayout root. inflate builds the tree and passes it to bind.
 * bind resolves both ids among the root's descendants and constructs the binding only when both
 * are present. Otherwise it throws with the resource name of the first id it could not find.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

public final class RowNotePublicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText NotesEditText;

  /**
   * Stored next to NotesEditText. Nothing in this class sets the text or visibility of either
   * view, so that is left to callers.
   */
  @NonNull
  public final TextView NotesEditTextReadOnly;

  private RowNotePublicBinding(@NonNull LinearLayout rootView, @NonNull EditText NotesEditText,
      @NonNull TextView NotesEditTextReadOnly) {
    this.rootView = rootView;
    this.NotesEditText = NotesEditText;
    this.NotesEditTextReadOnly = NotesEditTextReadOnly;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowNotePublicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes false and attaches manually afterwards. With attachToParent true, a
   * null parent fails at addView.
   */
  @NonNull
  public static RowNotePublicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_note_public, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowNotePublicBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.NotesEditText;
      // The lookups run in a fixed order: NotesEditText first, then NotesEditTextReadOnly. That
      // order decides which id is reported when both are missing.
      EditText NotesEditText = ViewBindings.findChildViewById(rootView, id);
      if (NotesEditText == null) {
        break missingId;
      }

      id = R.id.NotesEditTextReadOnly;
      TextView NotesEditTextReadOnly = ViewBindings.findChildViewById(rootView, id);
      if (NotesEditTextReadOnly == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type ends with
      // ClassCastException.
      return new RowNotePublicBinding((LinearLayout) rootView, NotesEditText, NotesEditTextReadOnly);
    }
    // id still holds the id of the lookup that failed. If neither view exists, the message names
    // NotesEditText, because that lookup runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
