/*
 * Binds the listitem_sub_children layout: inflate builds it and passes the root to bind, which
 * finds the delete button, the name layout, the rooms spinner and the text view by id. bind throws
 * on the first id it cannot find, so a returned binding has every field set. getRoot returns the
 * root as a LinearLayout.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

public final class ListitemSubChildrenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton delete;

  @NonNull
  public final LinearLayout name;

  @NonNull
  public final Spinner rooms;

  @NonNull
  public final TextView text;

  /**
   * Called only from bind, after every lookup has succeeded.
   */
  private ListitemSubChildrenBinding(@NonNull LinearLayout rootView, @NonNull ImageButton delete,
      @NonNull LinearLayout name, @NonNull Spinner rooms, @NonNull TextView text) {
    this.rootView = rootView;
    this.delete = delete;
    this.name = name;
    this.rooms = rooms;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemSubChildrenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or addView throws; parent is still
   * passed to the inflater so the root gets matching layout params.
   */
  @NonNull
  public static ListitemSubChildrenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listitem_sub_children, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemSubChildrenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in the order delete, name, rooms, text, so if both rooms and text are missing
    // the error names rooms.
    missingId: {
      id = R.id.delete;
      ImageButton delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.name;
      LinearLayout name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.rooms;
      Spinner rooms = ViewBindings.findChildViewById(rootView, id);
      if (rooms == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; another type throws
      // ClassCastException even though every child was found.
      return new ListitemSubChildrenBinding((LinearLayout) rootView, delete, name, rooms, text);
    }
    // The id left from the failed step is turned into its package:id/entry resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
