/*
 * Binds five TextViews of the subscriptionbutton layout after that layout's views are inflated
 * straight into a parent supplied by the caller. Unlike a binding that creates its own root, its
 * root is the parent view itself, and there is no overload that inflates without attaching. bind
 * finds each TextView by ID and throws naming the first one it cannot find.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

public final class SubscriptionbuttonBinding implements ViewBinding {
  /**
   * Declared as a plain View because the root is whatever parent was passed in, not a view created
   * from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView months;

  @NonNull
  public final TextView nbMonth;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView priceTotal;

  @NonNull
  public final TextView savingLabel;

  private SubscriptionbuttonBinding(@NonNull View rootView, @NonNull TextView months,
      @NonNull TextView nbMonth, @NonNull TextView price, @NonNull TextView priceTotal,
      @NonNull TextView savingLabel) {
    this.rootView = rootView;
    this.months = months;
    this.nbMonth = nbMonth;
    this.price = price;
    this.priceTotal = priceTotal;
    this.savingLabel = savingLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionbuttonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front, since the layout's views are added to it and it becomes
    // the binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the inflated views become descendants of
    // parent and bind searches parent for them.
    inflater.inflate(R.layout.subscriptionbutton, parent);
    return bind(parent);
  }

  @NonNull
  public static SubscriptionbuttonBinding bind(@NonNull View rootView) {
    // If nbMonth is missing, the months lookup succeeds, id is left at R.id.nbMonth and the thrown
    // message names it.
    int id;
    missingId: {
      id = R.id.months;
      TextView months = ViewBindings.findChildViewById(rootView, id);
      if (months == null) {
        break missingId;
      }

      id = R.id.nbMonth;
      TextView nbMonth = ViewBindings.findChildViewById(rootView, id);
      if (nbMonth == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.priceTotal;
      TextView priceTotal = ViewBindings.findChildViewById(rootView, id);
      if (priceTotal == null) {
        break missingId;
      }

      id = R.id.savingLabel;
      TextView savingLabel = ViewBindings.findChildViewById(rootView, id);
      if (savingLabel == null) {
        break missingId;
      }

      return new SubscriptionbuttonBinding(rootView, months, nbMonth, price, priceTotal,
          savingLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
