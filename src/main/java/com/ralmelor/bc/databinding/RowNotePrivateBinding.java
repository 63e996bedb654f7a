/*
 * Binds the row_note_private layout, whose LinearLayout root also serves as PrivateNotesLayout,
 * and exposes its one EditText. inflate creates the tree and delegates to bind. bind finds the
 * EditText by id and throws with the id's resource name if it is absent.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

public final class RowNotePrivateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText PrivateNotesEditText;

  /**
   * Holds the same object as rootView, because the root view itself carries this id.
   */
  @NonNull
  public final LinearLayout PrivateNotesLayout;

  private RowNotePrivateBinding(@NonNull LinearLayout rootView,
      @NonNull EditText PrivateNotesEditText, @NonNull LinearLayout PrivateNotesLayout) {
    this.rootView = rootView;
    this.PrivateNotesEditText = PrivateNotesEditText;
    this.PrivateNotesLayout = PrivateNotesLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowNotePrivateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only for the root's layout params during inflation. Attaching is done
   * afterwards with addView, so attachToParent true requires a non-null parent.
   */
  @NonNull
  public static RowNotePrivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_note_private, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowNotePrivateBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.PrivateNotesEditText;
      // Descendants of the root are searched here. A tree lacking this id breaks out with id still
      // set to R.id.PrivateNotesEditText.
      EditText PrivateNotesEditText = ViewBindings.findChildViewById(rootView, id);
      if (PrivateNotesEditText == null) {
        break missingId;
      }

      // findChildViewById skips the root, so the view with this id is taken by casting rootView
      // rather than by a search. No null check is needed, but a root that is not a LinearLayout
      // throws ClassCastException.
      LinearLayout PrivateNotesLayout = (LinearLayout) rootView;

      return new RowNotePrivateBinding((LinearLayout) rootView, PrivateNotesEditText,
          PrivateNotesLayout);
    }
    // Only PrivateNotesEditText can be reported here, since it is the sole lookup that can break
    // out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
