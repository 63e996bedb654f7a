/*
 * Binds the likebutton layout by inflating it straight into a caller-supplied parent, so the
 * binding's root is that parent rather than a view of its own. bind then finds the like layout,
 * icon and title below the given root and keeps them as fields. It throws a NullPointerException
 * naming the first id it cannot find.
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

public final class LikebuttonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout likeButtonLayout;

  @NonNull
  public final ImageView likeIcon;

  @NonNull
  public final TextView likeTitle;

  private LikebuttonBinding(@NonNull View rootView, @NonNull LinearLayout likeButtonLayout,
      @NonNull ImageView likeIcon, @NonNull TextView likeTitle) {
    // Typed as plain View because the root is whatever parent or view the caller supplied; no cast
    // is ever applied to it.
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
  public static LikebuttonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not checked at run time, so a null parent is rejected here, with
    // the message parent, before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the two-argument inflate adds the inflated views to parent, and bind
    // then searches parent, so getRoot returns the parent itself.
    inflater.inflate(R.layout.likebutton, parent);
    return bind(parent);
  }

  @NonNull
  public static LikebuttonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id of the current lookup, so a break reports the view that was actually
    // missing.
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

      return new LikebuttonBinding(rootView, likeButtonLayout, likeIcon, likeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
