/*
 * Binds the row_color layout: a color button and an image view named Color are looked up under a
 * LinearLayout root and kept in final fields. Both inflate overloads end in bind, which throws on
 * the first missing view.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ralmelor.bc.R;

public final class RowColorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton ButtonColor;

  /**
   * If the view with this ID is not an ImageView, the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ImageView Color;

  private RowColorBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton ButtonColor,
      @NonNull ImageView Color) {
    this.rootView = rootView;
    this.ButtonColor = ButtonColor;
    this.Color = Color;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that root is what comes back; attachToParent true adds it below and
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.row_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowColorBinding bind(@NonNull View rootView) {
    int id;
    // ButtonColor is checked before Color, so when both are absent the message names ButtonColor.
    missingId: {
      id = R.id.ButtonColor;
      MaterialButton ButtonColor = ViewBindings.findChildViewById(rootView, id);
      if (ButtonColor == null) {
        break missingId;
      }

      id = R.id.Color;
      ImageView Color = ViewBindings.findChildViewById(rootView, id);
      if (Color == null) {
        break missingId;
      }

      return new RowColorBinding((LinearLayout) rootView, ButtonColor, Color);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
