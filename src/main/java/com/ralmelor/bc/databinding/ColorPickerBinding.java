/*
 * Inflates the color_picker layout, whose root must be a LinearLayout, and binds four children: a
 * default-color label, a default-color button and its frame, and a GridView of colors. Callers get
 * a detached root from the one-argument inflate, or pass a parent and choose whether to attach it.
 * bind looks up the four ids in a fixed order and builds the holder only when all are found, so no
 * field is null after construction.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

public final class ColorPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonColorLabelDefault;

  @NonNull
  public final ImageButton defaultColorButton;

  @NonNull
  public final FrameLayout defaultColorLayout;

  @NonNull
  public final GridView gridViewColors;

  private ColorPickerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonColorLabelDefault, @NonNull ImageButton defaultColorButton,
      @NonNull FrameLayout defaultColorLayout, @NonNull GridView gridViewColors) {
    this.rootView = rootView;
    this.buttonColorLabelDefault = buttonColorLabelDefault;
    this.defaultColorButton = defaultColorButton;
    this.defaultColorLayout = defaultColorLayout;
    this.gridViewColors = gridViewColors;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given here only for layout parameters. Attaching is handled separately below, so
    // that both cases share the same bind path.
    View root = inflater.inflate(R.layout.color_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorPickerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // Each id is stored in id before its lookup, so that after a break id names the view that
      // was missing.
      id = R.id.buttonColorLabelDefault;
      TextView buttonColorLabelDefault = ViewBindings.findChildViewById(rootView, id);
      if (buttonColorLabelDefault == null) {
        break missingId;
      }

      id = R.id.defaultColorButton;
      ImageButton defaultColorButton = ViewBindings.findChildViewById(rootView, id);
      if (defaultColorButton == null) {
        break missingId;
      }

      id = R.id.defaultColorLayout;
      FrameLayout defaultColorLayout = ViewBindings.findChildViewById(rootView, id);
      if (defaultColorLayout == null) {
        break missingId;
      }

      id = R.id.gridViewColors;
      GridView gridViewColors = ViewBindings.findChildViewById(rootView, id);
      if (gridViewColors == null) {
        break missingId;
      }

      return new ColorPickerBinding((LinearLayout) rootView, buttonColorLabelDefault,
          defaultColorButton, defaultColorLayout, gridViewColors);
    }
    // Example: if the layout had no defaultColorButton, the label lookup succeeds, id is then set
    // to R.id.defaultColorButton, and that lookup returns null. The break lands here with that id,
    // and getResourceName produces a name of the form package:id/defaultColorButton for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
