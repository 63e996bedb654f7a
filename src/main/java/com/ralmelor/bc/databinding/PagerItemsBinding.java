/*
 * Binds the pager item layout, a LinearLayout root whose descendants include four CardView and
 * ImageView pairs and a bottom LinearLayout. Instances come from inflate, which builds the layout
 * and delegates, or from bind on an already inflated view. bind resolves the nine children one at
 * a time and returns a binding only when all are present; otherwise it throws naming the first
 * absent id. The fields are final, so a binding always points at the views it was built with.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

public final class PagerItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView bottomLeftCardView;

  @NonNull
  public final ImageView bottomLeftImage;

  @NonNull
  public final LinearLayout bottomLinearLayout;

  @NonNull
  public final CardView bottomRightCardView;

  @NonNull
  public final ImageView bottomRightImage;

  @NonNull
  public final CardView topLeftCardView;

  @NonNull
  public final ImageView topLeftImage;

  @NonNull
  public final CardView topRightCardView;

  @NonNull
  public final ImageView topRightImage;

  private PagerItemsBinding(@NonNull LinearLayout rootView,
      @NonNull CardView bottomLeftCardView, @NonNull ImageView bottomLeftImage,
      @NonNull LinearLayout bottomLinearLayout, @NonNull CardView bottomRightCardView,
      @NonNull ImageView bottomRightImage, @NonNull CardView topLeftCardView,
      @NonNull ImageView topLeftImage, @NonNull CardView topRightCardView,
      @NonNull ImageView topRightImage) {
    this.rootView = rootView;
    this.bottomLeftCardView = bottomLeftCardView;
    this.bottomLeftImage = bottomLeftImage;
    this.bottomLinearLayout = bottomLinearLayout;
    this.bottomRightCardView = bottomRightCardView;
    this.bottomRightImage = bottomRightImage;
    this.topLeftCardView = topLeftCardView;
    this.topLeftImage = topLeftImage;
    this.topRightCardView = topRightCardView;
    this.topRightImage = topRightImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false gives the root layout params from parent while
    // leaving it detached; with attachToParent true and a null parent, addView throws.
    View root = inflater.inflate(R.layout.pager_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerItemsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow a fixed order, bottom ids first; the first null breaks out with id still set
    // to that view, so if both bottom_right_image and top_left_image are missing, the message
    // names bottom_right_image.
    missingId: {
      id = R.id.bottom_left_card_view;
      CardView bottomLeftCardView = ViewBindings.findChildViewById(rootView, id);
      if (bottomLeftCardView == null) {
        break missingId;
      }

      id = R.id.bottom_left_image;
      ImageView bottomLeftImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomLeftImage == null) {
        break missingId;
      }

      id = R.id.bottom_linear_layout;
      LinearLayout bottomLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLinearLayout == null) {
        break missingId;
      }

      id = R.id.bottom_right_card_view;
      CardView bottomRightCardView = ViewBindings.findChildViewById(rootView, id);
      if (bottomRightCardView == null) {
        break missingId;
      }

      id = R.id.bottom_right_image;
      ImageView bottomRightImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomRightImage == null) {
        break missingId;
      }

      id = R.id.top_left_card_view;
      CardView topLeftCardView = ViewBindings.findChildViewById(rootView, id);
      if (topLeftCardView == null) {
        break missingId;
      }

      id = R.id.top_left_image;
      ImageView topLeftImage = ViewBindings.findChildViewById(rootView, id);
      if (topLeftImage == null) {
        break missingId;
      }

      id = R.id.top_right_card_view;
      CardView topRightCardView = ViewBindings.findChildViewById(rootView, id);
      if (topRightCardView == null) {
        break missingId;
      }

      id = R.id.top_right_image;
      ImageView topRightImage = ViewBindings.findChildViewById(rootView, id);
      if (topRightImage == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException otherwise; all nine
      // child lookups have already succeeded by this point.
      return new PagerItemsBinding((LinearLayout) rootView, bottomLeftCardView, bottomLeftImage,
          bottomLinearLayout, bottomRightCardView, bottomRightImage, topLeftCardView, topLeftImage,
          topRightCardView, topRightImage);
    }
    // The package-qualified resource name identifies the missing id by name instead of as a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
