/*
 * Binds the root and two child views of R.layout.qrcode_result_list_item. The inflate overloads
 * build that layout and pass its root to bind, which finds kidListItemImage and kidListItemTitle
 * by id and hands all three to the private constructor. The image field is a CircleImageView from
 * com.ralmelor.widgets, so a view of another class under that id makes the assignment in bind
 * throw ClassCastException.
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

import com.ralmelor.bc.R;
import com.ralmelor.widgets.CircleImageView;

public final class QrcodeResultListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView kidListItemImage;

  @NonNull
  public final TextView kidListItemTitle;

  private QrcodeResultListItemBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView kidListItemImage, @NonNull TextView kidListItemTitle) {
    this.rootView = rootView;
    this.kidListItemImage = kidListItemImage;
    this.kidListItemTitle = kidListItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrcodeResultListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrcodeResultListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters and attachment is done by hand below, so the
    // value bound is the row's root, never parent.
    View root = inflater.inflate(R.layout.qrcode_result_list_item, parent, false);
    // With attachToParent true and a null parent, this step throws NullPointerException after
    // inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrcodeResultListItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.kidListItemImage;
      CircleImageView kidListItemImage = ViewBindings.findChildViewById(rootView, id);
      if (kidListItemImage == null) {
        break missingId;
      }

      // Reached only once the image was found, so a layout lacking both ids reports
      // kidListItemImage, the first one checked.
      id = R.id.kidListItemTitle;
      TextView kidListItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (kidListItemTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new QrcodeResultListItemBinding((LinearLayout) rootView, kidListItemImage,
          kidListItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
