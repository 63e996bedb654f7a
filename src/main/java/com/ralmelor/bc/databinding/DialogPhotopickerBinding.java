/*
 * Gives typed access to the dialog_photopicker layout under a LinearLayout root: six buttons, two
 * TextViews and a LinearLayout. The two inflate overloads inflate the layout and hand the root to
 * bind, and an existing view may be passed to bind directly. bind resolves the nine children by id
 * in a fixed order. It returns a binding whose fields all point into that root, or throws at the
 * first child it cannot find.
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

public final class DialogPhotopickerBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; every public field below refers to a descendant found under
   * this view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button ButtonBrowse;

  @NonNull
  public final Button ButtonChoose;

  @NonNull
  public final Button ButtonDelete;

  @NonNull
  public final Button ButtonTake;

  @NonNull
  public final Button ButtonTakeVideo;

  @NonNull
  public final Button CancelButton;

  @NonNull
  public final TextView VideoUsageLimit;

  @NonNull
  public final TextView dialogTitle;

  /**
   * A LinearLayout found under the root, separate from the root itself, which is also a
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout layoutTitle;

  private DialogPhotopickerBinding(@NonNull LinearLayout rootView, @NonNull Button ButtonBrowse,
      @NonNull Button ButtonChoose, @NonNull Button ButtonDelete, @NonNull Button ButtonTake,
      @NonNull Button ButtonTakeVideo, @NonNull Button CancelButton,
      @NonNull TextView VideoUsageLimit, @NonNull TextView dialogTitle,
      @NonNull LinearLayout layoutTitle) {
    this.rootView = rootView;
    this.ButtonBrowse = ButtonBrowse;
    this.ButtonChoose = ButtonChoose;
    this.ButtonDelete = ButtonDelete;
    this.ButtonTake = ButtonTake;
    this.ButtonTakeVideo = ButtonTakeVideo;
    this.CancelButton = CancelButton;
    this.VideoUsageLimit = VideoUsageLimit;
    this.dialogTitle = dialogTitle;
    this.layoutTitle = layoutTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPhotopickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhotopickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, even with a parent; attaching is done by hand below when
    // requested.
    View root = inflater.inflate(R.layout.dialog_photopicker, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null; otherwise the
      // view is in the parent before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhotopickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Buttons are checked first, in this order; if ButtonTakeVideo and dialogTitle are both
      // missing, the exception names ButtonTakeVideo.
      id = R.id.ButtonBrowse;
      Button ButtonBrowse = ViewBindings.findChildViewById(rootView, id);
      if (ButtonBrowse == null) {
        break missingId;
      }

      id = R.id.ButtonChoose;
      Button ButtonChoose = ViewBindings.findChildViewById(rootView, id);
      if (ButtonChoose == null) {
        break missingId;
      }

      id = R.id.ButtonDelete;
      Button ButtonDelete = ViewBindings.findChildViewById(rootView, id);
      if (ButtonDelete == null) {
        break missingId;
      }

      id = R.id.ButtonTake;
      Button ButtonTake = ViewBindings.findChildViewById(rootView, id);
      if (ButtonTake == null) {
        break missingId;
      }

      id = R.id.ButtonTakeVideo;
      Button ButtonTakeVideo = ViewBindings.findChildViewById(rootView, id);
      if (ButtonTakeVideo == null) {
        break missingId;
      }

      id = R.id.CancelButton;
      Button CancelButton = ViewBindings.findChildViewById(rootView, id);
      if (CancelButton == null) {
        break missingId;
      }

      id = R.id.VideoUsageLimit;
      TextView VideoUsageLimit = ViewBindings.findChildViewById(rootView, id);
      if (VideoUsageLimit == null) {
        break missingId;
      }

      // A child whose id exists but has the wrong type, say not a TextView, throws
      // ClassCastException at this assignment instead of breaking out with a missing-view error.
      id = R.id.dialogTitle;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      // All nine lookups succeeded; the root cast throws ClassCastException if the layout's root
      // is not a LinearLayout.
      return new DialogPhotopickerBinding((LinearLayout) rootView, ButtonBrowse, ButtonChoose,
          ButtonDelete, ButtonTake, ButtonTakeVideo, CancelButton, VideoUsageLimit, dialogTitle,
          layoutTitle);
    }
    // Turns the failing id into its resource name, so the message ends in something like
    // ":id/layoutTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
