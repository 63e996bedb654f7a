/*
 * Binds the multieventeditlayout screen to typed fields: a RelativeLayout root holding one
 * required ListView. The inflate methods create the tree and pass it to bind. bind throws if
 * listEvents is absent and otherwise returns a binding with both references set.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

/**
 * A view binding class for the layout {@code R.layout.multieventeditlayout}.
 */
public final class MultieventeditlayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The view with id {@code R.id.listEvents}.
   */
  @NonNull
  public final ListView listEvents;

  /**
   * Reached only from bind, after listEvents was found.
   */
  private MultieventeditlayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView listEvents) {
    this.rootView = rootView;
    this.listEvents = listEvents;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultieventeditlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultieventeditlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root comes back, ready for the RelativeLayout cast in
    // bind.
    View root = inflater.inflate(R.layout.multieventeditlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultieventeditlayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // With a single lookup, a break here always reports R.id.listEvents.
    missingId: {
      id = R.id.listEvents;
      ListView listEvents = ViewBindings.findChildViewById(rootView, id);
      if (listEvents == null) {
        break missingId;
      }

      // A root of any type other than RelativeLayout fails this cast with a ClassCastException.
      return new MultieventeditlayoutBinding((RelativeLayout) rootView, listEvents);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
