/*
 * Binds the row_solid_quantity layout, whose LinearLayout root must contain a MaterialButton with
 * id quantity. Inflation and bind share one path, so each instance holds that button and the root
 * from the same tree.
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

public final class RowSolidQuantityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton quantity;

  private RowSolidQuantityBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton quantity) {
    this.rootView = rootView;
    this.quantity = quantity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSolidQuantityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSolidQuantityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root the parent's layout params without adding it
    // yet. The manual addView that follows needs parent to be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.row_solid_quantity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSolidQuantityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.quantity;
      MaterialButton quantity = ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
        // A null here means no descendant of the root has this id, so control skips to the throw
        // with id still set to R.id.quantity.
        break missingId;
      }

      return new RowSolidQuantityBinding((LinearLayout) rootView, quantity);
    }
    // The id is turned into its full resource name so the exception message says which view was
    // absent rather than giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
