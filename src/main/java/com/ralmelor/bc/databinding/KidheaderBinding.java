/*
 * Gives typed access to the header views of the kidheader resource: image buttons, a toolbar, name
 * and category texts, the child photo, inner layouts and a shadow view. inflate passes the root to
 * bind, which looks the children up in a fixed order and reports the first missing id. Otherwise
 * it builds an instance in which rootView and kidheader refer to the same LinearLayout.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;
import com.ralmelor.widgets.CircleImageView;

public final class KidheaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ButtonGrowth;

  @NonNull
  public final ImageButton ButtonHome;

  @NonNull
  public final ImageButton ButtonList;

  @NonNull
  public final ImageView ButtonRight;

  @NonNull
  public final Toolbar MainToolbar;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final CircleImageView childImage;

  @NonNull
  public final TextView childName;

  @NonNull
  public final LinearLayout childNameButton;

  @NonNull
  public final View headerBottomShadow;

  @NonNull
  public final LinearLayout kidheader;

  @NonNull
  public final LinearLayout layoutChild;

  private KidheaderBinding(@NonNull LinearLayout rootView, @NonNull ImageButton ButtonGrowth,
      @NonNull ImageButton ButtonHome, @NonNull ImageButton ButtonList,
      @NonNull ImageView ButtonRight, @NonNull Toolbar MainToolbar,
      @NonNull TextView categoryName, @NonNull CircleImageView childImage,
      @NonNull TextView childName, @NonNull LinearLayout childNameButton,
      @NonNull View headerBottomShadow, @NonNull LinearLayout kidheader,
      @NonNull LinearLayout layoutChild) {
    this.rootView = rootView;
    this.ButtonGrowth = ButtonGrowth;
    this.ButtonHome = ButtonHome;
    this.ButtonList = ButtonList;
    this.ButtonRight = ButtonRight;
    this.MainToolbar = MainToolbar;
    this.categoryName = categoryName;
    this.childImage = childImage;
    this.childName = childName;
    this.childNameButton = childNameButton;
    this.headerBottomShadow = headerBottomShadow;
    this.kidheader = kidheader;
    this.layoutChild = layoutChild;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KidheaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the header is built without container layout params and returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KidheaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false here the inflater returns the header root itself even when a parent is given. The
    // parent only shapes layout params, and attaching is left to addView below.
    View root = inflater.inflate(R.layout.kidheader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KidheaderBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.ButtonGrowth;
      // Each lookup searches only the descendants of rootView and casts to the field's type on
      // assignment. An id bound to a different view class therefore throws ClassCastException
      // instead of breaking out.
      ImageButton ButtonGrowth = ViewBindings.findChildViewById(rootView, id);
      if (ButtonGrowth == null) {
        break missingId;
      }

      id = R.id.ButtonHome;
      ImageButton ButtonHome = ViewBindings.findChildViewById(rootView, id);
      if (ButtonHome == null) {
        break missingId;
      }

      id = R.id.ButtonList;
      ImageButton ButtonList = ViewBindings.findChildViewById(rootView, id);
      if (ButtonList == null) {
        break missingId;
      }

      id = R.id.ButtonRight;
      ImageView ButtonRight = ViewBindings.findChildViewById(rootView, id);
      if (ButtonRight == null) {
        break missingId;
      }

      id = R.id.MainToolbar;
      Toolbar MainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (MainToolbar == null) {
        break missingId;
      }

      id = R.id.categoryName;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      id = R.id.childImage;
      CircleImageView childImage = ViewBindings.findChildViewById(rootView, id);
      if (childImage == null) {
        break missingId;
      }

      id = R.id.childName;
      TextView childName = ViewBindings.findChildViewById(rootView, id);
      if (childName == null) {
        break missingId;
      }

      id = R.id.childNameButton;
      LinearLayout childNameButton = ViewBindings.findChildViewById(rootView, id);
      if (childNameButton == null) {
        break missingId;
      }

      id = R.id.headerBottomShadow;
      // Kept as a plain View, so any view class under this id is accepted.
      View headerBottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (headerBottomShadow == null) {
        break missingId;
      }

      // findChildViewById never matches rootView itself, so the kidheader field is the root taken
      // by cast rather than by lookup. A root that is not a LinearLayout throws ClassCastException
      // here, before layoutChild is checked.
      LinearLayout kidheader = (LinearLayout) rootView;

      id = R.id.layoutChild;
      LinearLayout layoutChild = ViewBindings.findChildViewById(rootView, id);
      if (layoutChild == null) {
        break missingId;
      }

      // All eleven lookups have succeeded by this point, which is what lets every public field be
      // marked non-null.
      return new KidheaderBinding((LinearLayout) rootView, ButtonGrowth, ButtonHome, ButtonList,
          ButtonRight, MainToolbar, categoryName, childImage, childName, childNameButton,
          headerBottomShadow, kidheader, layoutChild);
    }
    // Example: if every view except layoutChild is found, id was last set to R.id.layoutChild and
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
