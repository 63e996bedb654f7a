/*
 * Binds the row_solid_food_type layout, a LinearLayout root holding one required MaterialButton.
 * Inflating and binding an existing view both end in bind, which returns a binding only when that
 * button is found under the root and throws otherwise.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ralmelor.bc.R;

public final class RowSolidFoodTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton ButtonSolidFoodType;

  private RowSolidFoodTypeBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton ButtonSolidFoodType) {
    this.rootView = rootView;
    this.ButtonSolidFoodType = ButtonSolidFoodType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSolidFoodTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSolidFoodTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params; attachToParent is handled by addView,
    // which requires a non-null parent when true.
    View root = inflater.inflate(R.layout.row_solid_food_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSolidFoodTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets every failed lookup jump to the single throw below while id still
    // names the view that was not found.
    missingId: {
      id = R.id.ButtonSolidFoodType;
      MaterialButton ButtonSolidFoodType = ViewBindings.findChildViewById(rootView, id);
      if (ButtonSolidFoodType == null) {
        break missingId;
      }

      // The root is cast without a check, so a view that is not a LinearLayout throws
      // ClassCastException here.
      return new RowSolidFoodTypeBinding((LinearLayout) rootView, ButtonSolidFoodType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
