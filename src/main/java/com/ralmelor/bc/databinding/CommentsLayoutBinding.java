/*
 * Inflates the comments_layout layout, whose root must be a FrameLayout, and binds twelve views
 * for a comment screen. These are a close button and title, the ListView of comments with an
 * empty-state TextView, a footer and an input layout, the user photo, the text field and send
 * button, and a reply-to layout with its own text and button. inflate returns a detached root or
 * adds it to a parent, then always hands it to bind. bind searches the twelve ids in a fixed
 * sequence and builds the holder only after all are found; otherwise it throws naming the first
 * missing id.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;
import com.ralmelor.widgets.RoundedImageView;

public final class CommentsLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final LinearLayout commentFooter;

  @NonNull
  public final LinearLayout commentInputLayout;

  @NonNull
  public final TextView commentTitle;

  @NonNull
  public final ListView commentsListView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView noCommentsYetTextView;

  @NonNull
  public final RoundedImageView photo;

  @NonNull
  public final ImageButton replyToButton;

  @NonNull
  public final LinearLayout replyToLayout;

  @NonNull
  public final TextView replyToText;

  @NonNull
  public final ImageButton sendButton;

  private CommentsLayoutBinding(@NonNull FrameLayout rootView, @NonNull Button closeButton,
      @NonNull LinearLayout commentFooter, @NonNull LinearLayout commentInputLayout,
      @NonNull TextView commentTitle, @NonNull ListView commentsListView,
      @NonNull EditText editText, @NonNull TextView noCommentsYetTextView,
      @NonNull RoundedImageView photo, @NonNull ImageButton replyToButton,
      @NonNull LinearLayout replyToLayout, @NonNull TextView replyToText,
      @NonNull ImageButton sendButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.commentFooter = commentFooter;
    this.commentInputLayout = commentInputLayout;
    this.commentTitle = commentTitle;
    this.commentsListView = commentsListView;
    this.editText = editText;
    this.noCommentsYetTextView = noCommentsYetTextView;
    this.photo = photo;
    this.replyToButton = replyToButton;
    this.replyToLayout = replyToLayout;
    this.replyToText = replyToText;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent's layout parameters apply to the
    // root, while adding it is left to the branch below.
    View root = inflater.inflate(R.layout.comments_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here. The one-argument inflate avoids this
      // by passing false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentsLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // The twelve lookups run in this fixed order, so when several ids are absent only the
      // earliest in this sequence is reported, for example closeButton before sendButton.
      id = R.id.closeButton;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.commentFooter;
      LinearLayout commentFooter = ViewBindings.findChildViewById(rootView, id);
      if (commentFooter == null) {
        break missingId;
      }

      id = R.id.commentInputLayout;
      LinearLayout commentInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentInputLayout == null) {
        break missingId;
      }

      id = R.id.commentTitle;
      TextView commentTitle = ViewBindings.findChildViewById(rootView, id);
      if (commentTitle == null) {
        break missingId;
      }

      id = R.id.commentsListView;
      ListView commentsListView = ViewBindings.findChildViewById(rootView, id);
      if (commentsListView == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.noCommentsYetTextView;
      TextView noCommentsYetTextView = ViewBindings.findChildViewById(rootView, id);
      if (noCommentsYetTextView == null) {
        break missingId;
      }

      // The same R.id.photo constant is used by CommentCellLayoutBinding, but each binding
      // searches only under its own rootView.
      id = R.id.photo;
      RoundedImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.replyToButton;
      ImageButton replyToButton = ViewBindings.findChildViewById(rootView, id);
      if (replyToButton == null) {
        break missingId;
      }

      id = R.id.replyToLayout;
      LinearLayout replyToLayout = ViewBindings.findChildViewById(rootView, id);
      if (replyToLayout == null) {
        break missingId;
      }

      id = R.id.replyToText;
      TextView replyToText = ViewBindings.findChildViewById(rootView, id);
      if (replyToText == null) {
        break missingId;
      }

      id = R.id.sendButton;
      ImageButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      // All twelve locals are non-null here, which is what the @NonNull fields rely on. The
      // FrameLayout cast is the last point where bind can fail, with ClassCastException for a
      // different root type.
      return new CommentsLayoutBinding((FrameLayout) rootView, closeButton, commentFooter,
          commentInputLayout, commentTitle, commentsListView, editText, noCommentsYetTextView,
          photo, replyToButton, replyToLayout, replyToText, sendButton);
    }
    // getResourceName yields a name of the form package:id/name. For a missing send button, for
    // example, the message ends with id/sendButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
