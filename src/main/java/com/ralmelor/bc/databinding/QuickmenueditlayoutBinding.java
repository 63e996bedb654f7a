/*
 * Binds R.layout.quickmenueditlayout, whose root is a RelativeLayout, to two fields: list, a
 * ListView, and quickMenuDesc, a TextView. inflate feeds the inflated root to bind, and bind
 * builds the instance only after both ids resolve.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

public final class QuickmenueditlayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView list;

  @NonNull
  public final TextView quickMenuDesc;

  private QuickmenueditlayoutBinding(@NonNull RelativeLayout rootView, @NonNull ListView list,
      @NonNull TextView quickMenuDesc) {
    this.rootView = rootView;
    this.list = list;
    this.quickMenuDesc = quickMenuDesc;
  }

  /**
   * Returns the RelativeLayout root rather than a plain View, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickmenueditlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickmenueditlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches; attaching happens below so that bind always sees the
    // layout's own root.
    View root = inflater.inflate(R.layout.quickmenueditlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickmenueditlayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // list is looked up first, so when both ids are absent the exception names list.
      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.quickMenuDesc;
      TextView quickMenuDesc = ViewBindings.findChildViewById(rootView, id);
      if (quickMenuDesc == null) {
        break missingId;
      }

      // A root other than a RelativeLayout fails this cast with ClassCastException even though
      // both children were found.
      return new QuickmenueditlayoutBinding((RelativeLayout) rootView, list, quickMenuDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
