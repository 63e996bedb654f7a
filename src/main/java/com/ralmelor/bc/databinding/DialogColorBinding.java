/*
 * Gives typed access to the two children of the dialog_color layout, an ImageView and a TextView
 * under a LinearLayout root. Both inflate overloads inflate the layout and hand the root to bind.
 * bind finds each child by id, throws if one is absent, and otherwise wraps them in a new
 * instance.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

public final class DialogColorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView Color;

  @NonNull
  public final TextView TextColor;

  private DialogColorBinding(@NonNull LinearLayout rootView, @NonNull ImageView Color,
      @NonNull TextView TextColor) {
    this.rootView = rootView;
    this.Color = Color;
    this.TextColor = TextColor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches; attaching happens on the next line only when asked, and
    // it needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogColorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Color is looked up first, so when both children are missing the exception names Color, not
      // TextColor.
      id = R.id.Color;
      ImageView Color = ViewBindings.findChildViewById(rootView, id);
      if (Color == null) {
        break missingId;
      }

      id = R.id.TextColor;
      TextView TextColor = ViewBindings.findChildViewById(rootView, id);
      if (TextColor == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root throws
      // ClassCastException here.
      return new DialogColorBinding((LinearLayout) rootView, Color, TextColor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
