/*
 * Gives typed access to a row layout with two buttons: one for the date and one for the "until"
 * time. inflate builds the layout and forwards its root to bind. bind looks up ButtonDate and then
 * ButtonUntil by resource ID and builds the holder only when both are found; otherwise it throws,
 * naming the first missing one. The root must be a LinearLayout.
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
 * Binding para row_date_time_until.xml
 *
 * Layout que exibe:
 * - Botão para selecionar data
 * - Botão para selecionar hora "até" (until time)
 */
public final class RowDateTimeUntilBinding implements ViewBinding {
  /**
   * Root of the row, exposed through getRoot and used as the search scope in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /** Botão para selecionar a data */
  @NonNull
  public final MaterialButton ButtonDate;

  /** Botão para selecionar hora até (until time) */
  @NonNull
  public final MaterialButton ButtonUntil;

  private RowDateTimeUntilBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton ButtonDate, @NonNull MaterialButton ButtonUntil) {
    this.rootView = rootView;
    this.ButtonDate = ButtonDate;
    this.ButtonUntil = ButtonUntil;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowDateTimeUntilBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowDateTimeUntilBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the attach step below depends only on attachToParent;
    // parent must be non-null whenever that flag is true.
    View root = inflater.inflate(R.layout.row_date_time_until, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowDateTimeUntilBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id left at the ID that failed. For example, a layout
    // lacking ButtonUntil yields a message naming R.id.ButtonUntil.
    missingId: {
      id = R.id.ButtonDate;
      MaterialButton ButtonDate = ViewBindings.findChildViewById(rootView, id);
      if (ButtonDate == null) {
        break missingId;
      }

      id = R.id.ButtonUntil;
      MaterialButton ButtonUntil = ViewBindings.findChildViewById(rootView, id);
      if (ButtonUntil == null) {
        break missingId;
      }

      // Throws ClassCastException if the root handed to bind is not a LinearLayout.
      return new RowDateTimeUntilBinding((LinearLayout) rootView, ButtonDate, ButtonUntil);
    }
    // Converts the failed id into its resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
