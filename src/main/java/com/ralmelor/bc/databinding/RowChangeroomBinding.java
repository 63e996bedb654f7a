/*
 * Binds the row_changeroom layout: two pickup radio buttons and their radio group under a
 * LinearLayout root, which is also exposed as layoutRadioGroupPickup. bind finds the three
 * children by ID in order and fails on the first one missing. The inflate overloads create the
 * tree and delegate to bind.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

public final class RowChangeroomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, taken by cast rather than by lookup.
   */
  @NonNull
  public final LinearLayout layoutRadioGroupPickup;

  @NonNull
  public final RadioButton pickupChangeRoom;

  @NonNull
  public final RadioButton pickupPickup;

  @NonNull
  public final RadioGroup radioGroupPickup;

  private RowChangeroomBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutRadioGroupPickup, @NonNull RadioButton pickupChangeRoom,
      @NonNull RadioButton pickupPickup, @NonNull RadioGroup radioGroupPickup) {
    this.rootView = rootView;
    this.layoutRadioGroupPickup = layoutRadioGroupPickup;
    this.pickupChangeRoom = pickupChangeRoom;
    this.pickupPickup = pickupPickup;
    this.radioGroupPickup = radioGroupPickup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowChangeroomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowChangeroomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding afterwards keeps root as the return value; with attachToParent
    // true, a null parent throws at addView.
    View root = inflater.inflate(R.layout.row_changeroom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowChangeroomBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a LinearLayout throws
    // ClassCastException before missing children are checked.
    LinearLayout layoutRadioGroupPickup = (LinearLayout) rootView;

    int id;
    missingId: {
      // findChildViewById searches all depths below rootView, so the radio buttons are found
      // whether or not they sit inside radioGroupPickup.
      id = R.id.pickupChangeRoom;
      RadioButton pickupChangeRoom = ViewBindings.findChildViewById(rootView, id);
      if (pickupChangeRoom == null) {
        break missingId;
      }

      id = R.id.pickupPickup;
      RadioButton pickupPickup = ViewBindings.findChildViewById(rootView, id);
      if (pickupPickup == null) {
        break missingId;
      }

      id = R.id.radioGroupPickup;
      RadioGroup radioGroupPickup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupPickup == null) {
        break missingId;
      }

      return new RowChangeroomBinding((LinearLayout) rootView, layoutRadioGroupPickup,
          pickupChangeRoom, pickupPickup, radioGroupPickup);
    }
    // Only reached by a break, with id set to the first missing of pickupChangeRoom, pickupPickup
    // and radioGroupPickup, checked in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
