/*
 * Binds the item_submitted_request layout, whose root is a MaterialCardView holding dates and
 * reason TextViews and a status Chip. inflate creates the tree and calls bind, which finds the
 * three children in that order and builds the holder, or throws a NullPointerException naming the
 * first id it could not find.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.ralmelor.bc.R;

public final class ItemSubmittedRequestBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView dates;

  @NonNull
  public final TextView reason;

  @NonNull
  public final Chip status;

  private ItemSubmittedRequestBinding(@NonNull MaterialCardView rootView, @NonNull TextView dates,
      @NonNull TextView reason, @NonNull Chip status) {
    this.rootView = rootView;
    this.dates = dates;
    this.reason = reason;
    this.status = status;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubmittedRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubmittedRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the card layout params from the parent's
    // type; it is added below only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_submitted_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubmittedRequestBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.dates;
      TextView dates = ViewBindings.findChildViewById(rootView, id);
      if (dates == null) {
        break missingId;
      }

      id = R.id.reason;
      TextView reason = ViewBindings.findChildViewById(rootView, id);
      if (reason == null) {
        break missingId;
      }

      id = R.id.status;
      // status is declared as a Chip, so a view with this id of another type throws
      // ClassCastException here instead of the missing-view exception.
      Chip status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // The root must be a MaterialCardView; getRoot then returns it with that type, so callers
      // can use card methods without a cast.
      return new ItemSubmittedRequestBinding((MaterialCardView) rootView, dates, reason, status);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
