/*
 * Gives typed access to a row layout with a single image button for choosing an event's color.
 * inflate builds the layout and passes its root to bind. bind finds the button by resource ID, or
 * throws a NullPointerException naming the missing ID. The root is cast to LinearLayout, so it
 * must be one.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

/**
 * Binding para row_event_color.xml
 *
 * Layout que exibe um botão para selecionar cor
 * do evento.
 */
public final class RowEventColorBinding implements ViewBinding {
  /**
   * Root of the row; returned by getRoot and searched by bind for the color button.
   */
  @NonNull
  private final LinearLayout rootView;

  /** Botão de seleção de cor */
  @NonNull
  public final ImageButton Color;

  private RowEventColorBinding(@NonNull LinearLayout rootView, @NonNull ImageButton Color) {
    this.rootView = rootView;
    this.Color = Color;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowEventColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowEventColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true leads to parent.addView, so parent must then be non-null; with false,
    // the row is returned unattached.
    View root = inflater.inflate(R.layout.row_event_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowEventColorBinding bind(@NonNull View rootView) {
    int id;
    // If the Color button is not found, the break skips the constructor, and id still names
    // R.id.Color for the message.
    missingId: {
      id = R.id.Color;
      ImageButton Color = ViewBindings.findChildViewById(rootView, id);
      if (Color == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a LinearLayout.
      return new RowEventColorBinding((LinearLayout) rootView, Color);
    }
    // getResourceName gives the readable name of the missing view for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
