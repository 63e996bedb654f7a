/*
 * Gives typed access to a row layout with a date button and a text view for the child's age.
 * inflate builds the layout and passes its root to bind. bind requires both views by resource ID
 * and throws a NullPointerException naming the first one it cannot find. The root must be a
 * LinearLayout, because bind casts it.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ralmelor.bc.R;

/**
 * Binding para row_date_time.xml
 *
 * Layout customizado que exibe:
 * - Botão de data com seletor
 * - Campo com a idade da criança
 */
public final class RowDateTimeBinding implements ViewBinding {
  /**
   * Root of the row; getRoot returns it, and bind searches it for both children.
   */
  @NonNull
  private final LinearLayout rootView;

  /** Botão para selecionar data */
  @NonNull
  public final MaterialButton ButtonDate;

  /** TextView para exibir idade da criança */
  @NonNull
  public final TextView childAge;

  private RowDateTimeBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton ButtonDate, @NonNull TextView childAge) {
    this.rootView = rootView;
    this.ButtonDate = ButtonDate;
    this.childAge = childAge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowDateTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowDateTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to shape the layout parameters. Adding happens below, so a true
    // attachToParent with a null parent throws on addView.
    View root = inflater.inflate(R.layout.row_date_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowDateTimeBinding bind(@NonNull View rootView) {
    int id;
    // ButtonDate is checked first, so if both views are missing, the message names ButtonDate.
    missingId: {
      id = R.id.ButtonDate;
      MaterialButton ButtonDate = ViewBindings.findChildViewById(rootView, id);
      if (ButtonDate == null) {
        break missingId;
      }

      id = R.id.childAge;
      TextView childAge = ViewBindings.findChildViewById(rootView, id);
      if (childAge == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a LinearLayout.
      return new RowDateTimeBinding((LinearLayout) rootView, ButtonDate, childAge);
    }
    // getResourceName converts the failed id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
