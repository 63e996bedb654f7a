/*
 * Wraps the views of the purchase_bc_subscribe layout as typed, non-null fields. The inflate
 * overloads build the view tree from that layout and pass its root to bind. bind looks up thirteen
 * child views by id in a fixed order. It then either builds the binding through the private
 * constructor or throws, naming the first id it could not find. The binding only holds final
 * references into the inflated tree and keeps no state of its own.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;
import com.ralmelor.widgets.SegmentedButtonView;

public final class PurchaseBcSubscribeBinding implements ViewBinding {
  /**
   * bind casts the view it receives to RelativeLayout, so a root of any other class fails with
   * ClassCastException, and only after every child lookup has succeeded.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Field names keep the spelling of their layout ids, which is why FreeTrialTitle and
   * NoCommitmentLabel start with a capital letter.
   */
  @NonNull
  public final TextView FreeTrialTitle;

  @NonNull
  public final TextView NoCommitmentLabel;

  @NonNull
  public final SegmentedButtonView familyButton;

  @NonNull
  public final TextView familyDesc;

  @NonNull
  public final TextView price1;

  @NonNull
  public final SegmentedButtonView professionalButton;

  @NonNull
  public final TextView professionalDesc;

  @NonNull
  public final TextView subscriptionDesc1;

  @NonNull
  public final TextView subscriptionDesc2;

  @NonNull
  public final TextView subscriptionDesc3;

  @NonNull
  public final TextView subscriptionDesc4;

  @NonNull
  public final TextView subscriptionDesc5;

  @NonNull
  public final Button upgradeAccountButtonSubscribe;

  /**
   * Private, so instances come only from bind, which has already checked that each argument
   * exists; the constructor itself validates nothing.
   */
  private PurchaseBcSubscribeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView FreeTrialTitle, @NonNull TextView NoCommitmentLabel,
      @NonNull SegmentedButtonView familyButton, @NonNull TextView familyDesc,
      @NonNull TextView price1, @NonNull SegmentedButtonView professionalButton,
      @NonNull TextView professionalDesc, @NonNull TextView subscriptionDesc1,
      @NonNull TextView subscriptionDesc2, @NonNull TextView subscriptionDesc3,
      @NonNull TextView subscriptionDesc4, @NonNull TextView subscriptionDesc5,
      @NonNull Button upgradeAccountButtonSubscribe) {
    this.rootView = rootView;
    this.FreeTrialTitle = FreeTrialTitle;
    this.NoCommitmentLabel = NoCommitmentLabel;
    this.familyButton = familyButton;
    this.familyDesc = familyDesc;
    this.price1 = price1;
    this.professionalButton = professionalButton;
    this.professionalDesc = professionalDesc;
    this.subscriptionDesc1 = subscriptionDesc1;
    this.subscriptionDesc2 = subscriptionDesc2;
    this.subscriptionDesc3 = subscriptionDesc3;
    this.subscriptionDesc4 = subscriptionDesc4;
    this.subscriptionDesc5 = subscriptionDesc5;
    this.upgradeAccountButtonSubscribe = upgradeAccountButtonSubscribe;
  }

  /**
   * Returns the exact RelativeLayout bind received; every public field is a view found under it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchaseBcSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container, and the caller must add
    // getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchaseBcSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the layout's own root instead of parent, which is
    // the view bind needs; parent still supplies layout parameters. Attaching is done by hand
    // afterwards.
    View root = inflater.inflate(R.layout.purchase_bc_subscribe, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseBcSubscribeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported below.
    int id;
    // Lookups stop at the first failure. For example, if familyDesc and price1 are both absent, id
    // still holds R.id.familyDesc at the break, so only familyDesc is named.
    missingId: {
      id = R.id.FreeTrialTitle;
      // A null result means no view with this id exists under rootView; a view with the id but of
      // another class fails this assignment with ClassCastException instead.
      TextView FreeTrialTitle = ViewBindings.findChildViewById(rootView, id);
      if (FreeTrialTitle == null) {
        break missingId;
      }

      id = R.id.NoCommitmentLabel;
      TextView NoCommitmentLabel = ViewBindings.findChildViewById(rootView, id);
      if (NoCommitmentLabel == null) {
        break missingId;
      }

      id = R.id.familyButton;
      SegmentedButtonView familyButton = ViewBindings.findChildViewById(rootView, id);
      if (familyButton == null) {
        break missingId;
      }

      id = R.id.familyDesc;
      TextView familyDesc = ViewBindings.findChildViewById(rootView, id);
      if (familyDesc == null) {
        break missingId;
      }

      id = R.id.price1;
      TextView price1 = ViewBindings.findChildViewById(rootView, id);
      if (price1 == null) {
        break missingId;
      }

      id = R.id.professionalButton;
      SegmentedButtonView professionalButton = ViewBindings.findChildViewById(rootView, id);
      if (professionalButton == null) {
        break missingId;
      }

      id = R.id.professionalDesc;
      TextView professionalDesc = ViewBindings.findChildViewById(rootView, id);
      if (professionalDesc == null) {
        break missingId;
      }

      id = R.id.subscriptionDesc1;
      TextView subscriptionDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionDesc1 == null) {
        break missingId;
      }

      id = R.id.subscriptionDesc2;
      TextView subscriptionDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionDesc2 == null) {
        break missingId;
      }

      id = R.id.subscriptionDesc3;
      TextView subscriptionDesc3 = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionDesc3 == null) {
        break missingId;
      }

      id = R.id.subscriptionDesc4;
      TextView subscriptionDesc4 = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionDesc4 == null) {
        break missingId;
      }

      id = R.id.subscriptionDesc5;
      TextView subscriptionDesc5 = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionDesc5 == null) {
        break missingId;
      }

      id = R.id.upgradeAccountButtonSubscribe;
      Button upgradeAccountButtonSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (upgradeAccountButtonSubscribe == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null, which is what the @NonNull
      // fields rely on.
      return new PurchaseBcSubscribeBinding((RelativeLayout) rootView, FreeTrialTitle,
          NoCommitmentLabel, familyButton, familyDesc, price1, professionalButton, professionalDesc,
          subscriptionDesc1, subscriptionDesc2, subscriptionDesc3, subscriptionDesc4,
          subscriptionDesc5, upgradeAccountButtonSubscribe);
    }
    // id keeps the value set just before the failed lookup; getResourceName turns it into a
    // readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
