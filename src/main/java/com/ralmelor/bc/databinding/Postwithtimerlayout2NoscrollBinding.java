/*
 * Binds the postwithtimerlayout2_noscroll view tree and holds its RelativeLayout root and one
 * required ViewSwitcher. Both inflate overloads reach bind, which throws NullPointerException
 * instead of returning when the switcher is absent.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

public final class Postwithtimerlayout2NoscrollBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewSwitcher ViewSwitcher;

  private Postwithtimerlayout2NoscrollBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewSwitcher ViewSwitcher) {
    this.rootView = rootView;
    this.ViewSwitcher = ViewSwitcher;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Postwithtimerlayout2NoscrollBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Postwithtimerlayout2NoscrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns this layout's root, not the parent, so bind
    // receives the view it casts.
    View root = inflater.inflate(R.layout.postwithtimerlayout2_noscroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Postwithtimerlayout2NoscrollBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when its view is missing.
    int id;
    missingId: {
      id = R.id.ViewSwitcher;
      // The return type is inferred from this local's declared type, so a different view class
      // under this id throws ClassCastException.
      ViewSwitcher ViewSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (ViewSwitcher == null) {
        break missingId;
      }

      return new Postwithtimerlayout2NoscrollBinding((RelativeLayout) rootView, ViewSwitcher);
    }
    // Only reachable through the break above, so the message always names the ViewSwitcher id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
