/*
 * Holds typed references to the views of the listitem_stash layout: a root LinearLayout, a second
 * LinearLayout, an image view and five text views. inflate creates the tree, using the parent only
 * for layout parameters. bind then finds all seven children by id and builds the instance,
 * throwing if any is absent.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

public final class ListitemStashBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView StashNameText;

  @NonNull
  public final LinearLayout StashNameView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView textn;

  /**
   * Reachable only from bind, after all seven lookups have succeeded, so no field is ever null.
   */
  private ListitemStashBinding(@NonNull LinearLayout rootView, @NonNull TextView StashNameText,
      @NonNull LinearLayout StashNameView, @NonNull ImageView image, @NonNull TextView text1,
      @NonNull TextView text2, @NonNull TextView text3, @NonNull TextView textn) {
    this.rootView = rootView;
    this.StashNameText = StashNameText;
    this.StashNameView = StashNameView;
    this.image = image;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.textn = textn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemStashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemStashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. When it is true the root is added here
    // instead, which keeps the returned root the layout's own view rather than the parent, and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.listitem_stash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemStashBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked in field order, from StashNameText to textn. Because id is updated
    // before each lookup, a null result breaks out with id identifying that child, and when
    // several are absent only the first in this order is reported.
    missingId: {
      id = R.id.StashNameText;
      TextView StashNameText = ViewBindings.findChildViewById(rootView, id);
      if (StashNameText == null) {
        break missingId;
      }

      id = R.id.StashNameView;
      LinearLayout StashNameView = ViewBindings.findChildViewById(rootView, id);
      if (StashNameView == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.textn;
      TextView textn = ViewBindings.findChildViewById(rootView, id);
      if (textn == null) {
        break missingId;
      }

      return new ListitemStashBinding((LinearLayout) rootView, StashNameText, StashNameView, image,
          text1, text2, text3, textn);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
