/*
 * Wraps the slideshowlayout layout, a LinearLayout root holding a TextView with id Text and an
 * ImageView with id image. Both inflate overloads end in bind, which looks the two views up in
 * that order and stops at the first one missing with a NullPointerException that names it.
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

public final class SlideshowlayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Named with a capital T to match the R.id.Text id that bind looks up.
   */
  @NonNull
  public final TextView Text;

  @NonNull
  public final ImageView image;

  private SlideshowlayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView Text,
      @NonNull ImageView image) {
    this.rootView = rootView;
    this.Text = Text;
    this.image = image;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlideshowlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlideshowlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so parent only supplies layout parameters; addView below needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.slideshowlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlideshowlayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Searched first, so a layout missing both views reports Text.
      id = R.id.Text;
      TextView Text = ViewBindings.findChildViewById(rootView, id);
      if (Text == null) {
        break missingId;
      }

      id = R.id.image;
      // A view under this id that is not an ImageView fails this assignment with
      // ClassCastException.
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root cast is reached only once both children are found.
      return new SlideshowlayoutBinding((LinearLayout) rootView, Text, image);
    }
    // Reports the id left in id by the break, such as id/image when only the image view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
