/*
 * Binds the row_message layout: a LinearLayout root containing an EditText, a MaterialButton and a
 * RelativeLayout. inflate creates the views and passes the root to bind. bind resolves the three
 * children in order, stopping at the first missing one, and returns a holder of final references.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ralmelor.bc.R;

public final class RowMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText TextEntry;

  @NonNull
  public final MaterialButton refineMessageButton;

  @NonNull
  public final RelativeLayout refineMessageLayout;

  private RowMessageBinding(@NonNull LinearLayout rootView, @NonNull EditText TextEntry,
      @NonNull MaterialButton refineMessageButton,
      @NonNull RelativeLayout refineMessageLayout) {
    this.rootView = rootView;
    this.TextEntry = TextEntry;
    this.refineMessageButton = refineMessageButton;
    this.refineMessageLayout = refineMessageLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets layout parameters come from the parent; the addView
    // below performs the attach only when requested.
    View root = inflater.inflate(R.layout.row_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMessageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.TextEntry;
      EditText TextEntry = ViewBindings.findChildViewById(rootView, id);
      if (TextEntry == null) {
        break missingId;
      }

      // id is overwritten before each search so that a break always leaves it pointing at the view
      // that failed. If TextEntry is found but refineMessageButton is not, the message names
      // refineMessageButton.
      id = R.id.refineMessageButton;
      MaterialButton refineMessageButton = ViewBindings.findChildViewById(rootView, id);
      if (refineMessageButton == null) {
        break missingId;
      }

      id = R.id.refineMessageLayout;
      RelativeLayout refineMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (refineMessageLayout == null) {
        break missingId;
      }

      // All three children were found; rootView must be a LinearLayout for this cast to succeed.
      return new RowMessageBinding((LinearLayout) rootView, TextEntry, refineMessageButton,
          refineMessageLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
