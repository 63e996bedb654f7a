/*
 * Inflates or binds the row_signature layout under a LinearLayout root. It exposes a title and a
 * date TextView, an ImageView, an inner LinearLayout, and the root itself as SignatureRow. bind
 * resolves the four searched ids in the order date, image, layout, title and throws a
 * NullPointerException naming the first one missing. A returned binding has every field set.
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

public final class RowSignatureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView SignatureDate;

  @NonNull
  public final ImageView SignatureImage;

  /**
   * Found by id as a child, unlike SignatureRow, which is the root itself.
   */
  @NonNull
  public final LinearLayout SignatureLayout;

  @NonNull
  public final LinearLayout SignatureRow;

  @NonNull
  public final TextView SignatureTitle;

  /**
   * SignatureDate and SignatureTitle are both TextViews, and bind must pass them in this order,
   * because the compiler will not catch a swap.
   */
  private RowSignatureBinding(@NonNull LinearLayout rootView, @NonNull TextView SignatureDate,
      @NonNull ImageView SignatureImage, @NonNull LinearLayout SignatureLayout,
      @NonNull LinearLayout SignatureRow, @NonNull TextView SignatureTitle) {
    this.rootView = rootView;
    this.SignatureDate = SignatureDate;
    this.SignatureImage = SignatureImage;
    this.SignatureLayout = SignatureLayout;
    this.SignatureRow = SignatureRow;
    this.SignatureTitle = SignatureTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSignatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. When attachToParent is true the row is added via addView, so parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.row_signature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSignatureBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Example: if date, image and layout are found but SignatureTitle is missing, id ends as
    // R.id.SignatureTitle and the message names that id.
    missingId: {
      id = R.id.SignatureDate;
      TextView SignatureDate = ViewBindings.findChildViewById(rootView, id);
      if (SignatureDate == null) {
        break missingId;
      }

      id = R.id.SignatureImage;
      ImageView SignatureImage = ViewBindings.findChildViewById(rootView, id);
      if (SignatureImage == null) {
        break missingId;
      }

      id = R.id.SignatureLayout;
      LinearLayout SignatureLayout = ViewBindings.findChildViewById(rootView, id);
      if (SignatureLayout == null) {
        break missingId;
      }

      // Cast of the root, which carries this id. It is never searched for, so it cannot trigger
      // the missing-view exception, but a root that is not a LinearLayout throws
      // ClassCastException.
      LinearLayout SignatureRow = (LinearLayout) rootView;

      id = R.id.SignatureTitle;
      TextView SignatureTitle = ViewBindings.findChildViewById(rootView, id);
      if (SignatureTitle == null) {
        break missingId;
      }

      return new RowSignatureBinding((LinearLayout) rootView, SignatureDate, SignatureImage,
          SignatureLayout, SignatureRow, SignatureTitle);
    }
    // Converts the failing int id to its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
