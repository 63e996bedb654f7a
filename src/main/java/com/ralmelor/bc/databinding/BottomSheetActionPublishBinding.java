/*
 * Holds the three views of R.layout.bottom_sheet_action_publish, namely editButton, sendNowButton
 * and titleTextView, along with the LinearLayout root. inflate creates the tree without attaching
 * it through the inflater and passes it to bind, which finds each view or throws naming the first
 * one absent.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

public final class BottomSheetActionPublishBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button editButton;

  @NonNull
  public final Button sendNowButton;

  @NonNull
  public final TextView titleTextView;

  /**
   * Reached only from bind once all three lookups have succeeded.
   */
  private BottomSheetActionPublishBinding(@NonNull LinearLayout rootView,
      @NonNull Button editButton, @NonNull Button sendNowButton, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.editButton = editButton;
    this.sendNowButton = sendNowButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetActionPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetActionPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the new layout even when a parent is given. The parent is added
    // to only through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_action_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetActionPublishBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // id is updated before each lookup. Breaking out leaves it on the view that failed, and the
    // throw uses it.
    missingId: {
      id = R.id.editButton;
      Button editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.sendNowButton;
      Button sendNowButton = ViewBindings.findChildViewById(rootView, id);
      if (sendNowButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root is cast, not searched for. A non-LinearLayout root throws ClassCastException.
      return new BottomSheetActionPublishBinding((LinearLayout) rootView, editButton, sendNowButton,
          titleTextView);
    }
    // Example message: "Missing required view with ID: com.ralmelor.bc:id/sendNowButton".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
