/*
 * Inflates or binds the row_potty_accident layout, whose root is a LinearLayout holding one
 * required CheckBox. Inflation always goes through bind, which fails at once if the checkbox id is
 * absent.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

public final class RowPottyAccidentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox PottyAccident;

  private RowPottyAccidentBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox PottyAccident) {
    this.rootView = rootView;
    this.PottyAccident = PottyAccident;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPottyAccidentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPottyAccidentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the row is added to parent at most once, below. If attachToParent is
    // true and parent is null, the call fails at addView.
    View root = inflater.inflate(R.layout.row_potty_accident, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPottyAccidentBinding bind(@NonNull View rootView) {
    // With a single required view no labeled block is needed, because the missing id is already
    // known.
    CheckBox PottyAccident = ViewBindings.findChildViewById(rootView, R.id.PottyAccident);
    if (PottyAccident == null) {
      String missingId = rootView.getResources().getResourceName(R.id.PottyAccident);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast without a check, so a layout whose root is not a LinearLayout throws
    // ClassCastException.
    return new RowPottyAccidentBinding((LinearLayout) rootView, PottyAccident);
  }
}
