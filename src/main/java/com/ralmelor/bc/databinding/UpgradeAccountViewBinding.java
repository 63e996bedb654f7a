/*
 * Binds the upgrade_account_view layout: a RelativeLayout root, exposed both through getRoot and
 * as upgradeAccountView, that contains one MaterialButton. bind needs only that button to resolve.
 * When the button is absent, the NullPointerException names upgradeAccountButton; otherwise the
 * root is cast and both root references point at it.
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

public final class UpgradeAccountViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton upgradeAccountButton;

  /**
   * Alias of rootView kept as a public field, so callers can reach the root without calling
   * getRoot.
   */
  @NonNull
  public final RelativeLayout upgradeAccountView;

  private UpgradeAccountViewBinding(@NonNull RelativeLayout rootView,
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
  public static UpgradeAccountViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent for layout params but attaches manually, and only when attachToParent
   * is true; a null parent with true fails at addView.
   */
  @NonNull
  public static UpgradeAccountViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.upgrade_account_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpgradeAccountViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.upgradeAccountButton;
      MaterialButton upgradeAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (upgradeAccountButton == null) {
        break missingId;
      }

      // Cast after the button lookup, so a missing button is reported before a wrong root type
      // would be.
      RelativeLayout upgradeAccountView = (RelativeLayout) rootView;

      return new UpgradeAccountViewBinding((RelativeLayout) rootView, upgradeAccountButton,
          upgradeAccountView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
