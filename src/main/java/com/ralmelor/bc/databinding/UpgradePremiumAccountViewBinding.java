/*
 * Provides typed access to the upgrade_premium_account_view layout. The layout holds a title and a
 * description TextView, a LinearLayout named upgradeAccountLayout, and the RelativeLayout root,
 * which is also exposed as upgradePremiumAccountView. The inflate overloads produce the view tree
 * and pass its root to bind, which resolves the three children by id in the order description,
 * layout, title, then casts the root. The result is immutable. A missing child throws a
 * NullPointerException naming its id, and a wrong root type throws a ClassCastException.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

public final class UpgradePremiumAccountViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Filled from R.id.upgradeAccountDesc. Its lookup is the first in bind, so its absence is
   * reported ahead of the others.
   */
  @NonNull
  public final TextView upgradeAccountDesc;

  @NonNull
  public final LinearLayout upgradeAccountLayout;

  @NonNull
  public final TextView upgradeAccountTitle;

  @NonNull
  public final RelativeLayout upgradePremiumAccountView;

  private UpgradePremiumAccountViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView upgradeAccountDesc, @NonNull LinearLayout upgradeAccountLayout,
      @NonNull TextView upgradeAccountTitle, @NonNull RelativeLayout upgradePremiumAccountView) {
    this.rootView = rootView;
    this.upgradeAccountDesc = upgradeAccountDesc;
    this.upgradeAccountLayout = upgradeAccountLayout;
    this.upgradeAccountTitle = upgradeAccountTitle;
    this.upgradePremiumAccountView = upgradePremiumAccountView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attach; the caller adds getRoot to a
   * hierarchy later.
   */
  @NonNull
  public static UpgradePremiumAccountViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpgradePremiumAccountViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.upgrade_premium_account_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpgradePremiumAccountViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups go description, layout, title. With both title and layout absent, the message names
    // upgradeAccountLayout, since that break comes first.
    missingId: {
      id = R.id.upgradeAccountDesc;
      TextView upgradeAccountDesc = ViewBindings.findChildViewById(rootView, id);
      if (upgradeAccountDesc == null) {
        break missingId;
      }

      id = R.id.upgradeAccountLayout;
      LinearLayout upgradeAccountLayout = ViewBindings.findChildViewById(rootView, id);
      if (upgradeAccountLayout == null) {
        break missingId;
      }

      id = R.id.upgradeAccountTitle;
      TextView upgradeAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (upgradeAccountTitle == null) {
        break missingId;
      }

      RelativeLayout upgradePremiumAccountView = (RelativeLayout) rootView;

      return new UpgradePremiumAccountViewBinding((RelativeLayout) rootView, upgradeAccountDesc,
          upgradeAccountLayout, upgradeAccountTitle, upgradePremiumAccountView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
