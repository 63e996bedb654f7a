/*
 * Inflates the circularnophoto layout into a required parent and binds its single RelativeLayout
 * footer by id. The parent is stored as the root, so the holder wraps the caller's container and
 * reaches the footer as one of its descendants.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

public final class CircularnophotoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout layoutfooter;

  private CircularnophotoBinding(@NonNull View rootView,
      @NonNull RelativeLayout layoutfooter) {
    this.rootView = rootView;
    this.layoutfooter = layoutfooter;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CircularnophotoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument form attaches the inflated views to parent, which is why bind is handed
    // parent rather than the result of this call.
    inflater.inflate(R.layout.circularnophoto, parent);
    return bind(parent);
  }

  @NonNull
  public static CircularnophotoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.layoutfooter;
      RelativeLayout layoutfooter = ViewBindings.findChildViewById(rootView, id);
      if (layoutfooter == null) {
        break missingId;
      }

      return new CircularnophotoBinding(rootView, layoutfooter);
    }
    // Reached only through the break, with id still holding the footer id; getResourceName turns
    // it into a name of the form package:id/layoutfooter for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
