/*
 * Binds the home_edit_toolbar layout. inflate builds the tree and passes it to bind, which finds
 * two Button children by id and reuses the root itself as the homeEditToolbar field. The returned
 * instance therefore holds the root twice, once privately for getRoot and once as a public field.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

public final class HomeEditToolbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button OkButton;

  @NonNull
  public final Button addButton;

  /**
   * Always the same object as rootView, so changes made through either reference affect the same
   * view.
   */
  @NonNull
  public final RelativeLayout homeEditToolbar;

  private HomeEditToolbarBinding(@NonNull RelativeLayout rootView, @NonNull Button OkButton,
      @NonNull Button addButton, @NonNull RelativeLayout homeEditToolbar) {
    this.rootView = rootView;
    this.OkButton = OkButton;
    this.addButton = addButton;
    this.homeEditToolbar = homeEditToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeEditToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeEditToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; the view is added by hand afterwards, so bind
    // receives the inflated root rather than parent.
    View root = inflater.inflate(R.layout.home_edit_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeEditToolbarBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // OkButton is checked before addButton, so if both are missing only OkButton is named in the
      // error.
      id = R.id.OkButton;
      Button OkButton = ViewBindings.findChildViewById(rootView, id);
      if (OkButton == null) {
        break missingId;
      }

      id = R.id.addButton;
      Button addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      // This field needs no lookup, because the root is cast and reused. It can never trigger the
      // missing-view error, and homeEditToolbar == getRoot() always holds.
      RelativeLayout homeEditToolbar = (RelativeLayout) rootView;

      return new HomeEditToolbarBinding((RelativeLayout) rootView, OkButton, addButton,
          homeEditToolbar);
    }
    // Only reached by a break, with id still naming the Button that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
