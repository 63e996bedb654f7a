/*
 * Binds the children of the purchase_bc_subscribe2 layout to typed fields: eighteen required views
 * and one optional ComposeView. inflate builds the tree and delegates to bind, which looks up each
 * required ID in a fixed order and throws on the first one that is absent. The optional section is
 * looked up last and stored whether or not it was found. The resulting holder wraps the
 * RelativeLayout root, and its fields never change afterward.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;
import com.ralmelor.widgets.SegmentedButtonView;
import com.ralmelor.widgets.SubscribeButtonView;

public final class PurchaseBcSubscribe2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView NoCommitmentLabel;

  @NonNull
  public final SubscribeButtonView annualButton;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final SegmentedButtonView familyButton;

  @NonNull
  public final TextView familyDesc;

  @NonNull
  public final SubscribeButtonView monthlyButton;

  @NonNull
  public final SegmentedButtonView professionalButton;

  @NonNull
  public final TextView professionalDesc;

  @NonNull
  public final SubscribeButtonView sixMonthsButton;

  @NonNull
  public final TextView subscribeTitle;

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
  public final TextView subscriptionDesc6;

  @NonNull
  public final TextView subscriptionText;

  @NonNull
  public final Button upgradeAccountButtonSubscribe;

  /**
   * This field can be null when the inflated tree has no view with this ID, so callers must check
   * it before use, unlike every other field here.
   */
  @Nullable
  public final ComposeView upgradeAccountWithQrCodeSection;

  /**
   * Called only from bind once every required lookup has succeeded; the last argument is passed
   * through as found and may be null.
   */
  private PurchaseBcSubscribe2Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView NoCommitmentLabel, @NonNull SubscribeButtonView annualButton,
      @NonNull ImageButton backButton, @NonNull SegmentedButtonView familyButton,
      @NonNull TextView familyDesc, @NonNull SubscribeButtonView monthlyButton,
      @NonNull SegmentedButtonView professionalButton, @NonNull TextView professionalDesc,
      @NonNull SubscribeButtonView sixMonthsButton, @NonNull TextView subscribeTitle,
      @NonNull TextView subscriptionDesc1, @NonNull TextView subscriptionDesc2,
      @NonNull TextView subscriptionDesc3, @NonNull TextView subscriptionDesc4,
      @NonNull TextView subscriptionDesc5, @NonNull TextView subscriptionDesc6,
      @NonNull TextView subscriptionText, @NonNull Button upgradeAccountButtonSubscribe,
      @Nullable ComposeView upgradeAccountWithQrCodeSection) {
    this.rootView = rootView;
    this.NoCommitmentLabel = NoCommitmentLabel;
    this.annualButton = annualButton;
    this.backButton = backButton;
    this.familyButton = familyButton;
    this.familyDesc = familyDesc;
    this.monthlyButton = monthlyButton;
    this.professionalButton = professionalButton;
    this.professionalDesc = professionalDesc;
    this.sixMonthsButton = sixMonthsButton;
    this.subscribeTitle = subscribeTitle;
    this.subscriptionDesc1 = subscriptionDesc1;
    this.subscriptionDesc2 = subscriptionDesc2;
    this.subscriptionDesc3 = subscriptionDesc3;
    this.subscriptionDesc4 = subscriptionDesc4;
    this.subscriptionDesc5 = subscriptionDesc5;
    this.subscriptionDesc6 = subscriptionDesc6;
    this.subscriptionText = subscriptionText;
    this.upgradeAccountButtonSubscribe = upgradeAccountButtonSubscribe;
    this.upgradeAccountWithQrCodeSection = upgradeAccountWithQrCodeSection;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout top view, which is the view a caller attaches or displays; the
    // bound children all live beneath it.
    return rootView;
  }

  @NonNull
  public static PurchaseBcSubscribe2Binding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with no parent and no attach; attaching the returned
    // root is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchaseBcSubscribe2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root stays the inflated layout's top view for bind to search;
    // parent, if given, only supplies LayoutParams.
    View root = inflater.inflate(R.layout.purchase_bc_subscribe2, parent, false);
    // A true flag with a null parent fails at addView, so attachToParent must be true only when a
    // parent is given.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseBcSubscribe2Binding bind(@NonNull View rootView) {
    // id tracks only the required lookups; the optional lookup below passes its resource ID
    // directly and never changes id.
    int id;
    missingId: {
      // The order is alphabetical by field name, with the uppercase name first. The first failure
      // skips all later checks, so when several IDs are absent only the earliest one is named.
      id = R.id.NoCommitmentLabel;
      TextView NoCommitmentLabel = ViewBindings.findChildViewById(rootView, id);
      if (NoCommitmentLabel == null) {
        break missingId;
      }

      id = R.id.annualButton;
      // As with every lookup here, a view of the wrong class under this ID throws
      // ClassCastException at the assignment instead of producing null.
      SubscribeButtonView annualButton = ViewBindings.findChildViewById(rootView, id);
      if (annualButton == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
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

      id = R.id.monthlyButton;
      SubscribeButtonView monthlyButton = ViewBindings.findChildViewById(rootView, id);
      if (monthlyButton == null) {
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

      id = R.id.sixMonthsButton;
      SubscribeButtonView sixMonthsButton = ViewBindings.findChildViewById(rootView, id);
      if (sixMonthsButton == null) {
        break missingId;
      }

      id = R.id.subscribeTitle;
      TextView subscribeTitle = ViewBindings.findChildViewById(rootView, id);
      if (subscribeTitle == null) {
        break missingId;
      }

      // The six description TextViews are checked one by one. For example, a layout that has only
      // five of them fails at subscriptionDesc6, and that ID appears in the message.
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

      id = R.id.subscriptionDesc6;
      TextView subscriptionDesc6 = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionDesc6 == null) {
        break missingId;
      }

      id = R.id.subscriptionText;
      TextView subscriptionText = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionText == null) {
        break missingId;
      }

      // This is the last required view; once this check passes, all eighteen required fields are
      // non-null.
      id = R.id.upgradeAccountButtonSubscribe;
      Button upgradeAccountButtonSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (upgradeAccountButtonSubscribe == null) {
        break missingId;
      }

      // Optional view: not present in every layout variant
      ComposeView upgradeAccountWithQrCodeSection = ViewBindings.findChildViewById(rootView,
          R.id.upgrade_account_with_qr_code_section);

      // Every required view has been found by this point, though the optional section may still be
      // null. The cast requires the root to be a RelativeLayout.
      return new PurchaseBcSubscribe2Binding((RelativeLayout) rootView, NoCommitmentLabel,
          annualButton, backButton, familyButton, familyDesc, monthlyButton, professionalButton,
          professionalDesc, sixMonthsButton, subscribeTitle, subscriptionDesc1, subscriptionDesc2,
          subscriptionDesc3, subscriptionDesc4, subscriptionDesc5, subscriptionDesc6,
          subscriptionText, upgradeAccountButtonSubscribe, upgradeAccountWithQrCodeSection);
    }
    // Produces a message such as "Missing required view with ID: com.ralmelor.bc:id/backButton".
    String missingId = rootView.getResources().getResourceName(id);
    // The throw is reachable only through a break, so id here always names a required view, never
    // the optional section.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
