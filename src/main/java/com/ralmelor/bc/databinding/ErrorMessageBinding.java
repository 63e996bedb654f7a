/*
 * Wraps the inflated error_message layout, rooted at a LinearLayout, exposing an ImageView, a
 * TextView and the root itself under a second name. bind searches for only the two child views;
 * the third field is filled by casting the root, with no lookup. A returned instance therefore
 * always has its errorFrameId equal to its root.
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

public final class ErrorMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView errorButtonClose;

  /**
   * Always the same object as rootView; bind fills both from the one root view.
   */
  @NonNull
  public final LinearLayout errorFrameId;

  @NonNull
  public final TextView errorMessageText;

  private ErrorMessageBinding(@NonNull LinearLayout rootView, @NonNull ImageView errorButtonClose,
      @NonNull LinearLayout errorFrameId, @NonNull TextView errorMessageText) {
    this.rootView = rootView;
    this.errorButtonClose = errorButtonClose;
    this.errorFrameId = errorFrameId;
    this.errorMessageText = errorMessageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent only for layout parameters; attaching is done separately below,
    // and only when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.error_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorMessageBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.errorButtonClose;
      ImageView errorButtonClose = ViewBindings.findChildViewById(rootView, id);
      if (errorButtonClose == null) {
        break missingId;
      }

      // The root layout itself is the error frame.
      LinearLayout errorFrameId = (LinearLayout) rootView;

      // The root has already been cast to LinearLayout by now, so a root of another type throws
      // ClassCastException before this lookup runs. The field is errorMessageText, but the
      // resource ID searched is error_message_text.
      id = R.id.error_message_text;
      TextView errorMessageText = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageText == null) {
        break missingId;
      }

      return new ErrorMessageBinding((LinearLayout) rootView, errorButtonClose, errorFrameId,
          errorMessageText);
    }
    // getResourceName turns the ID into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
