/*
 * Holds typed references to the views of the first_launch layout. Either inflate overload builds
 * the view tree and passes it to bind. bind looks up the ten required descendants by id and hands
 * them, with the root, to the private constructor. Callers that already have an inflated tree call
 * bind directly. All fields are final and set once, at bind time.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ralmelor.bc.R;

public final class FirstLaunchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton guestButton;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final FrameLayout headerBc;

  @NonNull
  public final FrameLayout headerDc;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final TextView loginLabel;

  @NonNull
  public final Button registerButton;

  @NonNull
  public final TextView registerLabel;

  private FirstLaunchBinding(@NonNull RelativeLayout rootView, @NonNull MaterialButton guestButton,
      @NonNull FrameLayout header, @NonNull FrameLayout headerBc, @NonNull FrameLayout headerDc,
      @NonNull ImageView headerImage, @NonNull TextView headerTitle, @NonNull Button loginButton,
      @NonNull TextView loginLabel, @NonNull Button registerButton,
      @NonNull TextView registerLabel) {
    this.rootView = rootView;
    this.guestButton = guestButton;
    this.header = header;
    this.headerBc = headerBc;
    this.headerDc = headerDc;
    this.headerImage = headerImage;
    this.headerTitle = headerTitle;
    this.loginButton = loginButton;
    this.loginLabel = loginLabel;
    this.registerButton = registerButton;
    this.registerLabel = registerLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FirstLaunchBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FirstLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params from parent
    // without adding the view; the next lines add it only on request. When attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.first_launch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FirstLaunchBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null breaks out with id still naming that view, so
    // only the first absent view is reported. For example, if guestButton and header are found but
    // header_bc is not, id equals R.id.header_bc when the exception is built.
    missingId: {
      id = R.id.guestButton;
      // findChildViewById searches below rootView, not rootView itself, and yields null when no
      // descendant has the id.
      MaterialButton guestButton = ViewBindings.findChildViewById(rootView, id);
      if (guestButton == null) {
        break missingId;
      }

      id = R.id.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.header_bc;
      FrameLayout headerBc = ViewBindings.findChildViewById(rootView, id);
      if (headerBc == null) {
        break missingId;
      }

      id = R.id.header_dc;
      FrameLayout headerDc = ViewBindings.findChildViewById(rootView, id);
      if (headerDc == null) {
        break missingId;
      }

      id = R.id.headerImage;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.loginButton;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.loginLabel;
      TextView loginLabel = ViewBindings.findChildViewById(rootView, id);
      if (loginLabel == null) {
        break missingId;
      }

      id = R.id.registerButton;
      Button registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.registerLabel;
      TextView registerLabel = ViewBindings.findChildViewById(rootView, id);
      if (registerLabel == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; otherwise ClassCastException is thrown
      // even after all ten lookups succeed.
      return new FirstLaunchBinding((RelativeLayout) rootView, guestButton, header, headerBc,
          headerDc, headerImage, headerTitle, loginButton, loginLabel, registerButton, registerLabel
          );
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
