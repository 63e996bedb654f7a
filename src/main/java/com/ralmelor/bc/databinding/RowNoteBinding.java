/*
 * Binds the row_note layout: a LinearLayout root with an EditText, a TextView, a MaterialButton
 * and a RelativeLayout. bind locates these four descendants in a fixed order and throws at the
 * first gap, so a returned holder always has every field set. The inflate overloads only create
 * the views, optionally attach them, and defer to bind.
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

public final class RowNoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText NotesEditText;

  /**
   * A separate view from NotesEditText, found by its own id.
   */
  @NonNull
  public final TextView NotesEditTextReadOnly;

  @NonNull
  public final MaterialButton refineNotesButton;

  @NonNull
  public final RelativeLayout refineNotesLayout;

  private RowNoteBinding(@NonNull LinearLayout rootView, @NonNull EditText NotesEditText,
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
  public static RowNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowNoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the parent contributes layout parameters without adding the view;
    // addView below does that when asked.
    View root = inflater.inflate(R.layout.row_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowNoteBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Example: a layout lacking refineNotesButton and refineNotesLayout passes the first two
    // lookups and breaks with id set to R.id.refineNotesButton. The exception then names only that
    // id.
    missingId: {
      id = R.id.NotesEditText;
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

      // Reached only when all four lookups succeed; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new RowNoteBinding((LinearLayout) rootView, NotesEditText, NotesEditTextReadOnly,
          refineNotesButton, refineNotesLayout);
    }
    // getResourceName resolves the id left by the failing step into a readable resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
