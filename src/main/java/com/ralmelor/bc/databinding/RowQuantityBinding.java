/*
 * Inflates or binds the row_quantity layout and exposes three parallel groups, large, medium and
 * small, under a LinearLayout root. Each group is an ImageView, a LinearLayout and a TextView,
 * nine children in all. bind resolves the nine ids in a fixed order, large then medium then small,
 * and image, layout, text within each. It stops at the first id not found and names it in a
 * NullPointerException. The private constructor is reached only from bind, so every instance has
 * all nine references filled.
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

public final class RowQuantityBinding implements ViewBinding {
  /**
   * Returned by getRoot; no public field in this binding refers to the root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView quantityLargeImage;

  @NonNull
  public final LinearLayout quantityLargeLayout;

  @NonNull
  public final TextView quantityLargeText;

  @NonNull
  public final ImageView quantityMediumImage;

  @NonNull
  public final LinearLayout quantityMediumLayout;

  @NonNull
  public final TextView quantityMediumText;

  @NonNull
  public final ImageView quantitySmallImage;

  @NonNull
  public final LinearLayout quantitySmallLayout;

  @NonNull
  public final TextView quantitySmallText;

  /**
   * Parameter order must match the argument order in bind. Several parameters share a type, so a
   * swap would still compile but wire the wrong views.
   */
  private RowQuantityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView quantityLargeImage, @NonNull LinearLayout quantityLargeLayout,
      @NonNull TextView quantityLargeText, @NonNull ImageView quantityMediumImage,
      @NonNull LinearLayout quantityMediumLayout, @NonNull TextView quantityMediumText,
      @NonNull ImageView quantitySmallImage, @NonNull LinearLayout quantitySmallLayout,
      @NonNull TextView quantitySmallText) {
    this.rootView = rootView;
    this.quantityLargeImage = quantityLargeImage;
    this.quantityLargeLayout = quantityLargeLayout;
    this.quantityLargeText = quantityLargeText;
    this.quantityMediumImage = quantityMediumImage;
    this.quantityMediumLayout = quantityMediumLayout;
    this.quantityMediumText = quantityMediumText;
    this.quantitySmallImage = quantitySmallImage;
    this.quantitySmallLayout = quantitySmallLayout;
    this.quantitySmallText = quantitySmallText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowQuantityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowQuantityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used here only to build layout params. The row joins parent through addView below
    // when attachToParent is true, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.row_quantity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowQuantityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Example: if the large and medium views exist but quantitySmallImage is missing, id holds
    // R.id.quantitySmallImage at the break and the message names that id. Later ids are never
    // checked, so a layout missing both the small image and the small text reports only the image.
    missingId: {
      id = R.id.quantityLargeImage;
      ImageView quantityLargeImage = ViewBindings.findChildViewById(rootView, id);
      if (quantityLargeImage == null) {
        break missingId;
      }

      id = R.id.quantityLargeLayout;
      LinearLayout quantityLargeLayout = ViewBindings.findChildViewById(rootView, id);
      if (quantityLargeLayout == null) {
        break missingId;
      }

      id = R.id.quantityLargeText;
      TextView quantityLargeText = ViewBindings.findChildViewById(rootView, id);
      if (quantityLargeText == null) {
        break missingId;
      }

      id = R.id.quantityMediumImage;
      ImageView quantityMediumImage = ViewBindings.findChildViewById(rootView, id);
      if (quantityMediumImage == null) {
        break missingId;
      }

      id = R.id.quantityMediumLayout;
      LinearLayout quantityMediumLayout = ViewBindings.findChildViewById(rootView, id);
      if (quantityMediumLayout == null) {
        break missingId;
      }

      id = R.id.quantityMediumText;
      TextView quantityMediumText = ViewBindings.findChildViewById(rootView, id);
      if (quantityMediumText == null) {
        break missingId;
      }

      id = R.id.quantitySmallImage;
      ImageView quantitySmallImage = ViewBindings.findChildViewById(rootView, id);
      if (quantitySmallImage == null) {
        break missingId;
      }

      id = R.id.quantitySmallLayout;
      LinearLayout quantitySmallLayout = ViewBindings.findChildViewById(rootView, id);
      if (quantitySmallLayout == null) {
        break missingId;
      }

      id = R.id.quantitySmallText;
      TextView quantitySmallText = ViewBindings.findChildViewById(rootView, id);
      if (quantitySmallText == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The root is cast, so a root that is not a
      // LinearLayout throws ClassCastException.
      return new RowQuantityBinding((LinearLayout) rootView, quantityLargeImage,
          quantityLargeLayout, quantityLargeText, quantityMediumImage, quantityMediumLayout,
          quantityMediumText, quantitySmallImage, quantitySmallLayout, quantitySmallText);
    }
    // Converts the numeric id to its package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
