/*
 * Gives typed access to a row layout with a radio group that holds pickup and dropoff radio
 * buttons. inflate builds the layout and passes its root to bind. bind looks up dropoff, pickup
 * and radioGroup by resource ID, and throws a NullPointerException naming the first one missing.
 * The container field is not looked up; it is the root itself. The root must therefore be a
 * LinearLayout.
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

/**
 * Binding para row_dropoff.xml
 *
 * Layout que exibe um RadioGroup para escolher entre
 * pickup (buscar) ou dropoff (deixar).
 */
public final class RowDropoffBinding implements ViewBinding {
  /**
   * Root of the row. It is the same object as layoutRadioGroupDropOff, because bind passes the
   * cast root for both.
   */
  @NonNull
  private final LinearLayout rootView;

  /** RadioButton para opção "dropoff" (deixar) */
  @NonNull
  public final RadioButton dropoff;

  /** Container do RadioGroup (o próprio root) */
  @NonNull
  public final LinearLayout layoutRadioGroupDropOff;

  /** RadioButton para opção "pickup" (buscar) */
  @NonNull
  public final RadioButton pickup;

  /** RadioGroup com as opções pickup/dropoff */
  @NonNull
  public final RadioGroup radioGroup;

  /**
   * Takes five views, but rootView and layoutRadioGroupDropOff always receive the same object from
   * bind.
   */
  private RowDropoffBinding(@NonNull LinearLayout rootView, @NonNull RadioButton dropoff,
      @NonNull LinearLayout layoutRadioGroupDropOff, @NonNull RadioButton pickup,
      @NonNull RadioGroup radioGroup) {
    this.rootView = rootView;
    this.dropoff = dropoff;
    this.layoutRadioGroupDropOff = layoutRadioGroupDropOff;
    this.pickup = pickup;
    this.radioGroup = radioGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowDropoffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowDropoffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent calls addView on parent, so parent must then be non-null; otherwise
    // parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.row_dropoff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowDropoffBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run as dropoff, pickup, radioGroup. If dropoff and radioGroup are both missing,
      // the message names dropoff.
      id = R.id.dropoff;
      RadioButton dropoff = ViewBindings.findChildViewById(rootView, id);
      if (dropoff == null) {
        break missingId;
      }

      // Taken directly from the root, with no ID lookup, so this step cannot trigger the
      // missing-view exception. The cast still throws ClassCastException for a non-LinearLayout
      // root.
      LinearLayout layoutRadioGroupDropOff = (LinearLayout) rootView;

      id = R.id.pickup;
      RadioButton pickup = ViewBindings.findChildViewById(rootView, id);
      if (pickup == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // The root is cast again here, giving the same object as layoutRadioGroupDropOff.
      return new RowDropoffBinding((LinearLayout) rootView, dropoff, layoutRadioGroupDropOff,
          pickup, radioGroup);
    }
    // id holds whichever of the three looked-up IDs failed; getResourceName makes it readable for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
