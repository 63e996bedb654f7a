/*
 * Holds the checkbox and the title of the multichoice_item row layout as typed fields. inflate
 * creates the row and passes it to bind. bind finds both views by id and throws, naming the first
 * one absent. Otherwise it returns a binding whose fields are all non-null.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

/**
 * A view binding class for the layout {@code R.layout.multichoice_item}.
 */
public final class MultichoiceItemBinding implements ViewBinding {
  /**
   * This is the root given to bind, which casts it to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view with id {@code R.id.itemCheckbox}.
   */
  @NonNull
  public final CheckBox itemCheckbox;

  /**
   * The view with id {@code R.id.itemTitle}.
   */
  @NonNull
  public final TextView itemTitle;

  private MultichoiceItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox itemCheckbox,
      @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.itemCheckbox = itemCheckbox;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultichoiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static MultichoiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.multichoice_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultichoiceItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // A break sends control to the throw, with id naming the view that failed.
    missingId: {
      id = R.id.itemCheckbox;
      CheckBox itemCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (itemCheckbox == null) {
        break missingId;
      }

      // This is reached only when itemCheckbox was found, so a message naming itemTitle means the
      // checkbox exists.
      id = R.id.itemTitle;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      return new MultichoiceItemBinding((LinearLayout) rootView, itemCheckbox, itemTitle);
    }
    // If both views are absent, only itemCheckbox is reported, because the first break ends the
    // lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
