/*
 * Wraps the color_widget layout, whose root is a single ImageView that also serves as
 * colorIndicator. No child lookup takes place: bind null-checks the view and casts it once for
 * each field.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralmelor.bc.R;

public final class ColorWidgetBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView colorIndicator;

  private ColorWidgetBinding(@NonNull ImageView rootView, @NonNull ImageView colorIndicator) {
    this.rootView = rootView;
    this.colorIndicator = colorIndicator;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.color_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorWidgetBinding bind(@NonNull View rootView) {
    // Needed because casting null would succeed and leave both fields null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // colorIndicator is the root view itself, so both fields hold the same object, and changes
    // made through either affect the same ImageView.
    ImageView colorIndicator = (ImageView) rootView;

    return new ColorWidgetBinding((ImageView) rootView, colorIndicator);
  }
}
