/*
 * Binds the listdocumentslayout screen: a RelativeLayout root with a ListView, a description
 * TextView and a header LinearLayout. inflate creates the tree, optionally adds it to parent, and
 * passes the root to bind. bind looks the three children up in order and throws a
 * NullPointerException naming the first missing one.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

public final class ListdocumentslayoutBinding implements ViewBinding {
  /**
   * Unlike the row bindings, this root is a RelativeLayout, and getRoot() returns that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView ListView;

  @NonNull
  public final TextView documentDesc;

  @NonNull
  public final LinearLayout header;

  private ListdocumentslayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView ListView, @NonNull TextView documentDesc, @NonNull LinearLayout header) {
    this.rootView = rootView;
    this.ListView = ListView;
    this.documentDesc = documentDesc;
    this.header = header;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListdocumentslayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListdocumentslayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the new root itself. Attaching happens below
    // only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.listdocumentslayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListdocumentslayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so a null result breaks out with the right id. If ListView
      // and header are both missing, only ListView is reported.
      id = R.id.ListView;
      ListView ListView = ViewBindings.findChildViewById(rootView, id);
      if (ListView == null) {
        break missingId;
      }

      id = R.id.documentDesc;
      TextView documentDesc = ViewBindings.findChildViewById(rootView, id);
      if (documentDesc == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // Built only after all three lookups succeed. The root cast fails with ClassCastException if
      // the top element is not a RelativeLayout.
      return new ListdocumentslayoutBinding((RelativeLayout) rootView, ListView, documentDesc,
          header);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
