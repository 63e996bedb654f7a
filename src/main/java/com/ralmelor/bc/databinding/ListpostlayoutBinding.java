/*
 * Wraps the listpostlayout layout, whose RelativeLayout root contains a ListView, a LinearLayout
 * named kidheader and a SwipeRefreshLayout. A caller gets an instance from inflate or by passing
 * an already-inflated root to bind. bind resolves the three children by ID and passes them to the
 * private constructor, so every field of a returned binding is non-null. If a child is missing,
 * bind throws and reports that child's resource name.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

/** A view binding for layout R.layout.listpostlayout */
public final class ListpostlayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. The cast in bind requires the layout's root to be a RelativeLayout.
   */
  @NonNull private final RelativeLayout rootView;

  @NonNull public final ListView ListView;

  @NonNull public final LinearLayout kidheader;

  /**
   * Found by ID like the other children; the binding attaches no refresh listener to it.
   */
  @NonNull public final SwipeRefreshLayout swiperefresh;

  private ListpostlayoutBinding(@NonNull RelativeLayout rootView, @NonNull ListView ListView,
      @NonNull LinearLayout kidheader, @NonNull SwipeRefreshLayout swiperefresh) {
    this.rootView = rootView;
    this.ListView = ListView;
    this.kidheader = kidheader;
    this.swiperefresh = swiperefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListpostlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListpostlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view, so root is always the layout's own root
    // view, which bind expects.
    View root = inflater.inflate(R.layout.listpostlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListpostlayoutBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in order: ListView, kidheader, then swiperefresh. When several are missing,
    // only the first one is reported.
    missingId: {
      id = R.id.ListView;
      ListView ListView = ViewBindings.findChildViewById(rootView, id);
      if (ListView == null) {
        break missingId;
      }

      id = R.id.kidheader;
      LinearLayout kidheader = ViewBindings.findChildViewById(rootView, id);
      if (kidheader == null) {
        break missingId;
      }

      id = R.id.swiperefresh;
      SwipeRefreshLayout swiperefresh = ViewBindings.findChildViewById(rootView, id);
      if (swiperefresh == null) {
        break missingId;
      }

      // If the root is not a RelativeLayout, this cast throws ClassCastException even though all
      // three children were found.
      return new ListpostlayoutBinding((RelativeLayout) rootView, ListView, kidheader, swiperefresh);
    }
    // Reached only through a break. id then holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
