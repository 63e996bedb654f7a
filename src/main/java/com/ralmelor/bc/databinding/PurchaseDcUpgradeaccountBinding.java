/*
 * Binds the purchase_dc_upgradeaccount layout, whose RelativeLayout root must contain two buttons.
 * inflate creates the tree and calls bind, which finds the cancel button and then the subscribe
 * button. bind builds the binding only if both are present and otherwise throws naming the missing
 * id.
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

import com.google.android.material.button.MaterialButton;
import com.ralmelor.bc.R;

public final class PurchaseDcUpgradeaccountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton upgradeAccountButtonCancel;

  @NonNull
  public final Button upgradeAccountButtonSubscribe;

  /**
   * Private so that both buttons are known to exist before a binding is built; bind is the only
   * caller.
   */
  private PurchaseDcUpgradeaccountBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton upgradeAccountButtonCancel,
      @NonNull Button upgradeAccountButtonSubscribe) {
    this.rootView = rootView;
    this.upgradeAccountButtonCancel = upgradeAccountButtonCancel;
    this.upgradeAccountButtonSubscribe = upgradeAccountButtonSubscribe;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchaseDcUpgradeaccountBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout parameters and no attaching; placing getRoot() is left
    // to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchaseDcUpgradeaccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root for bind; attaching, when requested, is
    // done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.purchase_dc_upgradeaccount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseDcUpgradeaccountBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported below.
    int id;
    // If both buttons are absent, the cancel id is reported, because it is checked first.
    missingId: {
      id = R.id.upgradeAccountButtonCancel;
      MaterialButton upgradeAccountButtonCancel = ViewBindings.findChildViewById(rootView, id);
      if (upgradeAccountButtonCancel == null) {
        break missingId;
      }

      id = R.id.upgradeAccountButtonSubscribe;
      Button upgradeAccountButtonSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (upgradeAccountButtonSubscribe == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after both buttons are found.
      return new PurchaseDcUpgradeaccountBinding((RelativeLayout) rootView,
          upgradeAccountButtonCancel, upgradeAccountButtonSubscribe);
    }
    // id holds whichever of the two ids failed, turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
