/*
 * Binds the row_menu layout, a LinearLayout root with a single MaterialButton. Both inflate
 * overloads end in bind, which finds the button by id. If the button is missing, bind throws a
 * NullPointerException naming the id; otherwise it returns a holder exposing the button and the
 * root.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ralmelor.bc.R;

public final class RowMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton ButtonMenu;

  private RowMenuBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton ButtonMenu) {
    this.rootView = rootView;
    this.ButtonMenu = ButtonMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no container layout parameters and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMenuBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ButtonMenu;
      MaterialButton ButtonMenu = ViewBindings.findChildViewById(rootView, id);
      if (ButtonMenu == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; another root type would raise
      // ClassCastException.
      return new RowMenuBinding((LinearLayout) rootView, ButtonMenu);
    }
    // Only reached through the break above, when the button lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
