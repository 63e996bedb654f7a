/*
 * Binds the upgrade_account_view_small layout with the same two fields and checks as
 * UpgradeAccountViewBinding: a RelativeLayout root, aliased as upgradeAccountView, and the
 * required upgradeAccountButton. Only the layout resource differs, so both layouts must keep
 * matching ids and root type for their bindings to succeed.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ralmelor.bc.R;

public final class UpgradeAccountViewSmallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as MaterialButton; the generic lookup casts to that type, so another widget class
   * with this id throws ClassCastException in bind.
   */
  @NonNull
  public final MaterialButton upgradeAccountButton;

  @NonNull
  public final RelativeLayout upgradeAccountView;

  private UpgradeAccountViewSmallBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton upgradeAccountButton, @NonNull RelativeLayout upgradeAccountView) {
    this.rootView = rootView;
    this.upgradeAccountButton = upgradeAccountButton;
    this.upgradeAccountView = upgradeAccountView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpgradeAccountViewSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpgradeAccountViewSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // R.layout.upgrade_account_view_small is the one resource this class reads; the one-argument
    // inflate reaches it too through delegation.
    View root = inflater.inflate(R.layout.upgrade_account_view_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpgradeAccountViewSmallBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.upgradeAccountButton;
      MaterialButton upgradeAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (upgradeAccountButton == null) {
        break missingId;
      }

      RelativeLayout upgradeAccountView = (RelativeLayout) rootView;

      return new UpgradeAccountViewSmallBinding((RelativeLayout) rootView, upgradeAccountButton,
          upgradeAccountView);
    }
    // Only reached through the break, so id here is always R.id.upgradeAccountButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
