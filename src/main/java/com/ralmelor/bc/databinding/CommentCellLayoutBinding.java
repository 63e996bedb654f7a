/*
 * Inflates the comment_cell_layout layout, whose root must be a LinearLayout, and binds the ten
 * views a comment row uses. These are the user photo, an approval image, the username, the date,
 * the comment text, the like, reply and more buttons, a margin view, and the root itself. inflate
 * returns a detached row or adds it to a parent, and in both cases hands it to bind. bind looks up
 * nine ids one after another, builds the holder only when every one is found, and throws on the
 * first gap. The root is exposed twice, through getRoot and through commentCellLayout.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;
import com.ralmelor.bc.ui.social.LikeCommentButton;
import com.ralmelor.widgets.RoundedImageView;

public final class CommentCellLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View cellMargin;

  @NonNull
  public final TextView comment;

  @NonNull
  public final LinearLayout commentCellLayout;

  @NonNull
  public final TextView date;

  @NonNull
  public final LikeCommentButton likeButton;

  @NonNull
  public final Button moreButton;

  @NonNull
  public final RoundedImageView photo;

  @NonNull
  public final ImageView photoApprovalImage;

  @NonNull
  public final Button replyButton;

  @NonNull
  public final TextView username;

  private CommentCellLayoutBinding(@NonNull LinearLayout rootView, @NonNull View cellMargin,
      @NonNull TextView comment, @NonNull LinearLayout commentCellLayout, @NonNull TextView date,
      @NonNull LikeCommentButton likeButton, @NonNull Button moreButton,
      @NonNull RoundedImageView photo, @NonNull ImageView photoApprovalImage,
      @NonNull Button replyButton, @NonNull TextView username) {
    this.rootView = rootView;
    this.cellMargin = cellMargin;
    this.comment = comment;
    this.commentCellLayout = commentCellLayout;
    this.date = date;
    this.likeButton = likeButton;
    this.moreButton = moreButton;
    this.photo = photo;
    this.photoApprovalImage = photoApprovalImage;
    this.replyButton = replyButton;
    this.username = username;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentCellLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentCellLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.comment_cell_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentCellLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.cellMargin;
      View cellMargin = ViewBindings.findChildViewById(rootView, id);
      if (cellMargin == null) {
        break missingId;
      }

      id = R.id.comment;
      TextView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      // The root carries the commentCellLayout id, so it is taken directly rather than searched
      // for. id is not updated here, so a failure further down still reports the lookup that
      // failed, for example date.
      LinearLayout commentCellLayout = (LinearLayout) rootView;

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.likeButton;
      // findChildViewById returns a generic type, so the cast to LikeCommentButton happens at this
      // assignment. A view with this id but of another class throws ClassCastException here rather
      // than yielding null.
      LikeCommentButton likeButton = ViewBindings.findChildViewById(rootView, id);
      if (likeButton == null) {
        break missingId;
      }

      id = R.id.moreButton;
      Button moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.photo;
      RoundedImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.photoApprovalImage;
      ImageView photoApprovalImage = ViewBindings.findChildViewById(rootView, id);
      if (photoApprovalImage == null) {
        break missingId;
      }

      id = R.id.replyButton;
      Button replyButton = ViewBindings.findChildViewById(rootView, id);
      if (replyButton == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // The root and commentCellLayout end up as the same LinearLayout object.
      return new CommentCellLayoutBinding((LinearLayout) rootView, cellMargin, comment,
          commentCellLayout, date, likeButton, moreButton, photo, photoApprovalImage, replyButton,
          username);
    }
    // Example: if only username is missing, the eight earlier lookups succeed and id ends as
    // R.id.username. The message then names that resource, in the form package:id/username.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
