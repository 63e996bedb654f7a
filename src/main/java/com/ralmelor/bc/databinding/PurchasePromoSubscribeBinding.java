/*
 * Binds the purchase_promo_subscribe layout: a RelativeLayout root holding a back button, two
 * buttons and five text views. Either inflate overload creates the tree and passes its root to
 * bind. bind looks up the eight views in a fixed order and returns a binding only when all exist,
 * otherwise throwing with the first missing id. Fields are final and never reassigned, so they
 * always refer to views of the tree given to bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

public final class PurchasePromoSubscribeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * backButton is an ImageButton while buttonSubscribe and buttonViewAllPlans are Buttons; bind's
   * typed lookups fail with ClassCastException if the layout uses another class for any of them.
   */
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final Button buttonSubscribe;

  @NonNull
  public final Button buttonViewAllPlans;

  @NonNull
  public final TextView offerExpire;

  @NonNull
  public final TextView offerText;

  @NonNull
  public final TextView offerTitle;

  @NonNull
  public final TextView subscribeDesc;

  @NonNull
  public final TextView subscribeTitle;

  /**
   * Called only from bind, once every view is known to be non-null; it stores references without
   * copying or checking.
   */
  private PurchasePromoSubscribeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton backButton, @NonNull Button buttonSubscribe,
      @NonNull Button buttonViewAllPlans, @NonNull TextView offerExpire,
      @NonNull TextView offerText, @NonNull TextView offerTitle, @NonNull TextView subscribeDesc,
      @NonNull TextView subscribeTitle) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.buttonSubscribe = buttonSubscribe;
    this.buttonViewAllPlans = buttonViewAllPlans;
    this.offerExpire = offerExpire;
    this.offerText = offerText;
    this.offerTitle = offerTitle;
    this.subscribeDesc = subscribeDesc;
    this.subscribeTitle = subscribeTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchasePromoSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and false, so the root is left
    // unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchasePromoSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, LayoutInflater returns the layout's root rather than parent, so bind casts and
    // searches the right view; parent only shapes layout parameters.
    View root = inflater.inflate(R.layout.purchase_promo_subscribe, parent, false);
    // A true flag with a null parent fails here, as addView is called on parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchasePromoSubscribeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported below.
    int id;
    // Checks run backButton first and subscribeTitle last. For example, if offerTitle and
    // subscribeDesc are both absent, the break happens with id = R.id.offerTitle, and that is the
    // name reported.
    missingId: {
      id = R.id.backButton;
      // Null means nothing under rootView carries this id; the search covers the whole tree below
      // rootView.
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.buttonSubscribe;
      Button buttonSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubscribe == null) {
        break missingId;
      }

      id = R.id.buttonViewAllPlans;
      Button buttonViewAllPlans = ViewBindings.findChildViewById(rootView, id);
      if (buttonViewAllPlans == null) {
        break missingId;
      }

      id = R.id.offerExpire;
      TextView offerExpire = ViewBindings.findChildViewById(rootView, id);
      if (offerExpire == null) {
        break missingId;
      }

      id = R.id.offerText;
      TextView offerText = ViewBindings.findChildViewById(rootView, id);
      if (offerText == null) {
        break missingId;
      }

      id = R.id.offerTitle;
      TextView offerTitle = ViewBindings.findChildViewById(rootView, id);
      if (offerTitle == null) {
        break missingId;
      }

      id = R.id.subscribeDesc;
      TextView subscribeDesc = ViewBindings.findChildViewById(rootView, id);
      if (subscribeDesc == null) {
        break missingId;
      }

      id = R.id.subscribeTitle;
      TextView subscribeTitle = ViewBindings.findChildViewById(rootView, id);
      if (subscribeTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; casting rootView to RelativeLayout is the
      // final step that can still fail.
      return new PurchasePromoSubscribeBinding((RelativeLayout) rootView, backButton,
          buttonSubscribe, buttonViewAllPlans, offerExpire, offerText, offerTitle, subscribeDesc,
          subscribeTitle);
    }
    // Turns the stored id into its resource name for the exception message, which lets a
    // layout/binding mismatch be traced to one view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
