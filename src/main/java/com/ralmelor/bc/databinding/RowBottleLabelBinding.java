/*
 * Holds the row_bottle_label layout's single EditText, PumpBottle, under a LinearLayout root.
 * Inflation goes through bind, which finds the field by ID or throws, so any instance always has
 * it.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

public final class RowBottleLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText PumpBottle;

  private RowBottleLabelBinding(@NonNull LinearLayout rootView, @NonNull EditText PumpBottle) {
    this.rootView = rootView;
    this.PumpBottle = PumpBottle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowBottleLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowBottleLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not parent, comes back; attachToParent true adds
    // it afterwards and then needs a non-null parent.
    View root = inflater.inflate(R.layout.row_bottle_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowBottleLabelBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, PumpBottle is the only ID the error can name; a root that is not a
    // LinearLayout instead throws ClassCastException at the cast below.
    missingId: {
      id = R.id.PumpBottle;
      EditText PumpBottle = ViewBindings.findChildViewById(rootView, id);
      if (PumpBottle == null) {
        break missingId;
      }

      return new RowBottleLabelBinding((LinearLayout) rootView, PumpBottle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
