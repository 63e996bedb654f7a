/*
 * Gives typed access to a single-button row layout whose button shows day information. inflate
 * builds the layout and passes its root to bind. bind finds daysButton by resource ID or throws a
 * NullPointerException naming it. The root must be a LinearLayout, because it is cast.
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

/**
 * Binding para row_days.xml
 *
 * Layout que exibe um botão com informações sobre dias.
 */
public final class RowDaysBinding implements ViewBinding {
  /**
   * Root of the row; getRoot returns it, and bind searches it for daysButton.
   */
  @NonNull
  private final LinearLayout rootView;

  /** Botão que exibe informações de dias */
  @NonNull
  public final MaterialButton daysButton;

  private RowDaysBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton daysButton) {
    this.rootView = rootView;
    this.daysButton = daysButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowDaysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowDaysBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent true makes addView run on parent, so parent must then be non-null. Otherwise
    // parent only influences the inflated layout parameters.
    View root = inflater.inflate(R.layout.row_days, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowDaysBinding bind(@NonNull View rootView) {
    int id;
    // With only one required view, the labelled block has a single exit: if daysButton is absent,
    // id holds R.id.daysButton when execution reaches the throw.
    missingId: {
      id = R.id.daysButton;
      MaterialButton daysButton = ViewBindings.findChildViewById(rootView, id);
      if (daysButton == null) {
        break missingId;
      }

      // Fails with ClassCastException when the root is not a LinearLayout.
      return new RowDaysBinding((LinearLayout) rootView, daysButton);
    }
    // Resource name of the missing view, used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
