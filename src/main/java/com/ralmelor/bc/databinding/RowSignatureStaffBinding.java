/*
 * Holds typed references to the views of the row_signature_staff layout, whose root is a
 * LinearLayout. Both inflate methods end in bind, and callers can also pass an already inflated
 * view to bind. Bind looks up each child by id and either builds the binding or throws an
 * exception that names the first view it could not find.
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

public final class RowSignatureStaffBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView SignatureDate;

  @NonNull
  public final ImageView SignatureImage;

  @NonNull
  public final LinearLayout SignatureLayout;

  @NonNull
  public final LinearLayout SignatureStaffRow;

  @NonNull
  public final TextView SignatureTitle;

  private RowSignatureStaffBinding(@NonNull LinearLayout rootView,
      @NonNull TextView SignatureDate, @NonNull ImageView SignatureImage,
      @NonNull LinearLayout SignatureLayout, @NonNull LinearLayout SignatureStaffRow,
      @NonNull TextView SignatureTitle) {
    this.rootView = rootView;
    this.SignatureDate = SignatureDate;
    this.SignatureImage = SignatureImage;
    this.SignatureLayout = SignatureLayout;
    this.SignatureStaffRow = SignatureStaffRow;
    this.SignatureTitle = SignatureTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSignatureStaffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSignatureStaffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is done separately below. Because of that, attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.row_signature_staff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSignatureStaffBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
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

      // SignatureStaffRow is the root itself, so this is a cast rather than a lookup and cannot
      // take the missing-view branch. A root that is not a LinearLayout throws ClassCastException
      // here, before SignatureTitle is looked up.
      LinearLayout SignatureStaffRow = (LinearLayout) rootView;

      id = R.id.SignatureTitle;
      TextView SignatureTitle = ViewBindings.findChildViewById(rootView, id);
      if (SignatureTitle == null) {
        break missingId;
      }

      return new RowSignatureStaffBinding((LinearLayout) rootView, SignatureDate, SignatureImage,
          SignatureLayout, SignatureStaffRow, SignatureTitle);
    }
    // This is reached only through a break, and id still holds the id of the lookup that returned
    // null. For example, a tree that lacks SignatureImage stops right after SignatureDate is
    // found, and the message carries SignatureImage's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
