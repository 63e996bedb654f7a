/*
 * Gives typed access to the dialog_rate layout: three MaterialButtons and a TextView under a
 * LinearLayout root. Both inflate overloads inflate the layout and pass its root to bind. bind
 * looks up each child by id and returns a binding only when all four are present, otherwise
 * throwing with the first missing id's name.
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

import com.google.android.material.button.MaterialButton;
import com.ralmelor.bc.R;

public final class DialogRateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton ButtonRate;

  @NonNull
  public final MaterialButton ButtonRateLater;

  /**
   * Typed as MaterialButton, so the view with this id must be a MaterialButton or a subclass, or
   * the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MaterialButton CancelButton;

  @NonNull
  public final TextView rateText;

  private DialogRateBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton ButtonRate,
      @NonNull MaterialButton ButtonRateLater, @NonNull MaterialButton CancelButton,
      @NonNull TextView rateText) {
    this.rootView = rootView;
    this.ButtonRate = ButtonRate;
    this.ButtonRateLater = ButtonRateLater;
    this.CancelButton = CancelButton;
    this.rateText = rateText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the parent, if any, only supplies layout parameters here.
    View root = inflater.inflate(R.layout.dialog_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any attachment was done before binding, so a failure in bind leaves the view inside the
    // parent.
    return bind(root);
  }

  @NonNull
  public static DialogRateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run ButtonRate, ButtonRateLater, CancelButton, rateText; with CancelButton and
      // rateText both absent, the exception names CancelButton.
      id = R.id.ButtonRate;
      MaterialButton ButtonRate = ViewBindings.findChildViewById(rootView, id);
      if (ButtonRate == null) {
        break missingId;
      }

      id = R.id.ButtonRateLater;
      MaterialButton ButtonRateLater = ViewBindings.findChildViewById(rootView, id);
      if (ButtonRateLater == null) {
        break missingId;
      }

      id = R.id.CancelButton;
      MaterialButton CancelButton = ViewBindings.findChildViewById(rootView, id);
      if (CancelButton == null) {
        break missingId;
      }

      id = R.id.rateText;
      TextView rateText = ViewBindings.findChildViewById(rootView, id);
      if (rateText == null) {
        break missingId;
      }

      // Reached only when all four children exist; the cast requires a LinearLayout root.
      return new DialogRateBinding((LinearLayout) rootView, ButtonRate, ButtonRateLater,
          CancelButton, rateText);
    }
    // The resource name, not the integer id, goes into the message, for example one ending in
    // ":id/rateText".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
