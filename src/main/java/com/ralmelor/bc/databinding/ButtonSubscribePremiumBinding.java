/*
 * Wraps the button_subscribe_premium layout, exposing its SubscribeButton child and its
 * ConstraintLayout root as fields. inflate produces the view tree and passes it to bind, which
 * needs only one child lookup because the layout field is the root itself.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;
import com.ralmelor.bc.ui.SubscribeButton;

public final class ButtonSubscribePremiumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SubscribeButton subscribePremiumButton;

  @NonNull
  public final ConstraintLayout subscribePremiumLayout;

  private ButtonSubscribePremiumBinding(@NonNull ConstraintLayout rootView,
      @NonNull SubscribeButton subscribePremiumButton,
      @NonNull ConstraintLayout subscribePremiumLayout) {
    this.rootView = rootView;
    this.subscribePremiumButton = subscribePremiumButton;
    this.subscribePremiumLayout = subscribePremiumLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonSubscribePremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonSubscribePremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.button_subscribe_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonSubscribePremiumBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so that the failure path after the block can name it.
    int id;
    missingId: {
      id = R.id.subscribe_premium_button;
      SubscribeButton subscribePremiumButton = ViewBindings.findChildViewById(rootView, id);
      if (subscribePremiumButton == null) {
        break missingId;
      }

      // This is the root itself, so subscribe_premium_button is the only lookup that can fail; a
      // root that is not a ConstraintLayout throws a ClassCastException at this cast.
      ConstraintLayout subscribePremiumLayout = (ConstraintLayout) rootView;

      return new ButtonSubscribePremiumBinding((ConstraintLayout) rootView, subscribePremiumButton,
          subscribePremiumLayout);
    }
    // Reached only when subscribe_premium_button is absent, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
