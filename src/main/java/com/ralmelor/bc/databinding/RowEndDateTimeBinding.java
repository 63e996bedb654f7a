/*
 * Gives typed access to a row layout holding a single button for an event's end date and time.
 * inflate builds the layout and hands its root to bind. bind finds ButtonEndDate by resource ID,
 * or throws a NullPointerException naming it. The root must be a LinearLayout, because bind casts
 * it.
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
 * Binding para row_end_date_time.xml
 *
 * Layout que exibe informações de Data e Hora FINAL
 * de encerramento do evento.
 */
public final class RowEndDateTimeBinding implements ViewBinding {
  /**
   * Root of the row; getRoot returns it, and bind searches it for ButtonEndDate.
   */
  @NonNull
  private final LinearLayout rootView;

  /** Botão para exibir/editar data de encerramento */
  @NonNull
  public final MaterialButton ButtonEndDate;

  private RowEndDateTimeBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton ButtonEndDate) {
    this.rootView = rootView;
    this.ButtonEndDate = ButtonEndDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowEndDateTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowEndDateTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the row only when attachToParent is true; parent must then be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.row_end_date_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowEndDateTimeBinding bind(@NonNull View rootView) {
    int id;
    // Only one lookup runs, so reaching the throw always means ButtonEndDate was absent, and id
    // still holds its ID.
    missingId: {
      id = R.id.ButtonEndDate;
      MaterialButton ButtonEndDate = ViewBindings.findChildViewById(rootView, id);
      if (ButtonEndDate == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new RowEndDateTimeBinding((LinearLayout) rootView, ButtonEndDate);
    }
    // Converts the failed id into a resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
