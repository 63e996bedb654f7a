/*
 * Binds the registerkidexist layout, keeping its LinearLayout root, a continue button and a
 * ListView so callers can use them without searching the tree. inflate builds the view tree and
 * hands it to bind, which checks continueButton and then list and fails on the first one absent.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

public final class RegisterkidexistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button continueButton;

  /**
   * Only the ListView itself is bound; this class sets no adapter and no items on it.
   */
  @NonNull
  public final ListView list;

  private RegisterkidexistBinding(@NonNull LinearLayout rootView, @NonNull Button continueButton,
      @NonNull ListView list) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterkidexistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterkidexistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; adding the root to it happens below and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.registerkidexist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterkidexistBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If continueButton is missing the block is left before list is checked, so the message names
    // continueButton even when both are absent.
    missingId: {
      id = R.id.continueButton;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The cast to LinearLayout runs after both lookups, so a root of another type fails with
      // ClassCastException only once both views were found.
      return new RegisterkidexistBinding((LinearLayout) rootView, continueButton, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
