/*
 * Inflates the commentbutton layout into a required parent and binds a LinearLayout, an icon
 * ImageView and a title TextView by id. The two-argument inflate attaches into parent and bind is
 * given parent, so the holder's root is the caller's container, not a view from the layout. bind
 * checks the three ids in order and, before any holder exists, throws naming the first absent one.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

public final class CommentbuttonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout commentButtonLayout;

  @NonNull
  public final ImageView commentIcon;

  @NonNull
  public final TextView commentTitle;

  private CommentbuttonBinding(@NonNull View rootView, @NonNull LinearLayout commentButtonLayout,
      @NonNull ImageView commentIcon, @NonNull TextView commentTitle) {
    this.rootView = rootView;
    this.commentButtonLayout = commentButtonLayout;
    this.commentIcon = commentIcon;
    this.commentTitle = commentTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentbuttonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time. Without this check, a null parent would reach inflate
    // and bind with no container to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.commentbutton, parent);
    return bind(parent);
  }

  @NonNull
  public static CommentbuttonBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.comment_button_layout;
      LinearLayout commentButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentButtonLayout == null) {
        break missingId;
      }

      id = R.id.comment_icon;
      ImageView commentIcon = ViewBindings.findChildViewById(rootView, id);
      if (commentIcon == null) {
        break missingId;
      }

      id = R.id.comment_title;
      TextView commentTitle = ViewBindings.findChildViewById(rootView, id);
      if (commentTitle == null) {
        break missingId;
      }

      // When called from inflate, rootView is the parent passed there, so getRoot returns that
      // parent.
      return new CommentbuttonBinding(rootView, commentButtonLayout, commentIcon, commentTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
