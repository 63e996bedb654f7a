/*
 * Binds the likecommentbutton layout the same way LikebuttonBinding binds its own: the layout is
 * inflated directly into a required parent, and that parent becomes the binding's root. bind
 * searches below the root for the same three ids and field types, like_button_layout, like_icon
 * and like_title. It throws a NullPointerException naming the first one it does not find.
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

public final class LikecommentbuttonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout likeButtonLayout;

  @NonNull
  public final ImageView likeIcon;

  @NonNull
  public final TextView likeTitle;

  private LikecommentbuttonBinding(@NonNull View rootView,
      @NonNull LinearLayout likeButtonLayout, @NonNull ImageView likeIcon,
      @NonNull TextView likeTitle) {
    // Holds exactly the view handed to bind, which after inflate is the caller's parent, so
    // getRoot does not return a view created by this class.
    this.rootView = rootView;
    this.likeButtonLayout = likeButtonLayout;
    this.likeIcon = likeIcon;
    this.likeTitle = likeTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LikecommentbuttonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Run-time guard for the @NonNull contract; without it, a null parent would reach inflate with
    // no clear message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to the non-null parent, so the layout's views become
    // children of parent before bind searches it.
    inflater.inflate(R.layout.likecommentbutton, parent);
    return bind(parent);
  }

  @NonNull
  public static LikecommentbuttonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.like_button_layout;
      LinearLayout likeButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeButtonLayout == null) {
        break missingId;
      }

      id = R.id.like_icon;
      ImageView likeIcon = ViewBindings.findChildViewById(rootView, id);
      if (likeIcon == null) {
        break missingId;
      }

      id = R.id.like_title;
      TextView likeTitle = ViewBindings.findChildViewById(rootView, id);
      if (likeTitle == null) {
        break missingId;
      }

      // All three fields are non-null here, because each null lookup left the block before this
      // point.
      return new LikecommentbuttonBinding(rootView, likeButtonLayout, likeIcon, likeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
