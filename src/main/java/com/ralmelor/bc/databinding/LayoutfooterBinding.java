/*
 * Gives typed access to the footer controls of the layoutfooter resource: six buttons plus a
 * status label. bind looks the seven children up in order and throws for the first absent id.
 * Otherwise it builds an instance in which layoutfooter is the LinearLayout root itself.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ralmelor.bc.R;

public final class LayoutfooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ButtonAction;

  @NonNull
  public final MaterialButton ButtonClose;

  @NonNull
  public final ImageButton ButtonDelete;

  @NonNull
  public final Button ButtonSave;

  @NonNull
  public final Button ButtonStopSave;

  @NonNull
  public final ImageButton CommentButton;

  @NonNull
  public final TextView lastStatusLabel;

  @NonNull
  public final LinearLayout layoutfooter;

  private LayoutfooterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton ButtonAction, @NonNull MaterialButton ButtonClose,
      @NonNull ImageButton ButtonDelete, @NonNull Button ButtonSave,
      @NonNull Button ButtonStopSave, @NonNull ImageButton CommentButton,
      @NonNull TextView lastStatusLabel, @NonNull LinearLayout layoutfooter) {
    this.rootView = rootView;
    this.ButtonAction = ButtonAction;
    this.ButtonClose = ButtonClose;
    this.ButtonDelete = ButtonDelete;
    this.ButtonSave = ButtonSave;
    this.ButtonStopSave = ButtonStopSave;
    this.CommentButton = CommentButton;
    this.lastStatusLabel = lastStatusLabel;
    this.layoutfooter = layoutfooter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutfooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutfooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the footer root. Attaching, when requested, is done by
    // addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.layoutfooter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutfooterBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.ButtonAction;
      ImageButton ButtonAction = ViewBindings.findChildViewById(rootView, id);
      if (ButtonAction == null) {
        break missingId;
      }

      id = R.id.ButtonClose;
      MaterialButton ButtonClose = ViewBindings.findChildViewById(rootView, id);
      if (ButtonClose == null) {
        break missingId;
      }

      id = R.id.ButtonDelete;
      ImageButton ButtonDelete = ViewBindings.findChildViewById(rootView, id);
      if (ButtonDelete == null) {
        break missingId;
      }

      id = R.id.ButtonSave;
      // ButtonSave and ButtonStopSave are typed as Button, so any Button subclass fits.
      // ButtonClose must be a MaterialButton or its assignment throws ClassCastException.
      Button ButtonSave = ViewBindings.findChildViewById(rootView, id);
      if (ButtonSave == null) {
        break missingId;
      }

      id = R.id.ButtonStopSave;
      Button ButtonStopSave = ViewBindings.findChildViewById(rootView, id);
      if (ButtonStopSave == null) {
        break missingId;
      }

      id = R.id.CommentButton;
      ImageButton CommentButton = ViewBindings.findChildViewById(rootView, id);
      if (CommentButton == null) {
        break missingId;
      }

      id = R.id.lastStatusLabel;
      TextView lastStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (lastStatusLabel == null) {
        break missingId;
      }

      // The root is used as the layoutfooter field rather than looked up, since findChildViewById
      // searches only below rootView. This cast follows all seven lookups, so a missing child is
      // reported first.
      LinearLayout layoutfooter = (LinearLayout) rootView;

      return new LayoutfooterBinding((LinearLayout) rootView, ButtonAction, ButtonClose,
          ButtonDelete, ButtonSave, ButtonStopSave, CommentButton, lastStatusLabel, layoutfooter);
    }
    // Example: if ButtonAction through CommentButton are found but lastStatusLabel is not, id
    // holds R.id.lastStatusLabel and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
