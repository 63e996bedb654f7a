/*
 * Binds the listvideoslayout layout: a RelativeLayout root with a ListView and a LinearLayout
 * header. inflate creates the tree and calls bind. bind finds both children by ID and builds the
 * binding, or throws a NullPointerException naming the child that is absent.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

/** A view binding for layout R.layout.listvideoslayout */
public final class ListvideoslayoutBinding implements ViewBinding {
  @NonNull private final RelativeLayout rootView;

  @NonNull public final ListView ListView;

  @NonNull public final LinearLayout header;

  /**
   * Private, so every instance comes from bind with both children already checked for null.
   */
  private ListvideoslayoutBinding(@NonNull RelativeLayout rootView, @NonNull ListView ListView,
      @NonNull LinearLayout header) {
    this.rootView = rootView;
    this.ListView = ListView;
    this.header = header;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListvideoslayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListvideoslayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below so that bind always receives the inflated root, not the
    // parent.
    View root = inflater.inflate(R.layout.listvideoslayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListvideoslayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the shared error path, with id
    // still holding the failed ID.
    missingId: {
      id = R.id.ListView;
      ListView ListView = ViewBindings.findChildViewById(rootView, id);
      if (ListView == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // Runs only after both lookups succeed. The cast assumes the layout's root is a
      // RelativeLayout.
      return new ListvideoslayoutBinding((RelativeLayout) rootView, ListView, header);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException, so a caller sees the same exception type whichever child is
    // missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
