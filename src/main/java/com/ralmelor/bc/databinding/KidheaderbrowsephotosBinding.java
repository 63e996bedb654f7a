/*
 * Gives typed access to the header views of the kidheaderbrowsephotos resource, including the
 * toolbar, child name and photo, and the home, share, select and cancel buttons. bind resolves the
 * children in a fixed order and reports the first id it cannot find through a
 * NullPointerException. Otherwise it wraps them with the LinearLayout root, which the kidheader
 * field also points to.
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

import com.google.android.material.button.MaterialButton;
import com.ralmelor.bc.R;
import com.ralmelor.widgets.CircleImageView;

public final class KidheaderbrowsephotosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ButtonRight;

  @NonNull
  public final Toolbar MainToolbar;

  @NonNull
  public final MaterialButton buttonCancel;

  @NonNull
  public final ImageButton buttonHome;

  @NonNull
  public final MaterialButton buttonSelect;

  @NonNull
  public final ImageButton buttonShare;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final CircleImageView childImage;

  @NonNull
  public final TextView childName;

  @NonNull
  public final LinearLayout childNameButton;

  @NonNull
  public final LinearLayout kidheader;

  @NonNull
  public final LinearLayout layoutChild;

  private KidheaderbrowsephotosBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ButtonRight, @NonNull Toolbar MainToolbar,
      @NonNull MaterialButton buttonCancel, @NonNull ImageButton buttonHome,
      @NonNull MaterialButton buttonSelect, @NonNull ImageButton buttonShare,
      @NonNull TextView categoryName, @NonNull CircleImageView childImage,
      @NonNull TextView childName, @NonNull LinearLayout childNameButton,
      @NonNull LinearLayout kidheader, @NonNull LinearLayout layoutChild) {
    this.rootView = rootView;
    this.ButtonRight = ButtonRight;
    this.MainToolbar = MainToolbar;
    this.buttonCancel = buttonCancel;
    this.buttonHome = buttonHome;
    this.buttonSelect = buttonSelect;
    this.buttonShare = buttonShare;
    this.categoryName = categoryName;
    this.childImage = childImage;
    this.childName = childName;
    this.childNameButton = childNameButton;
    this.kidheader = kidheader;
    this.layoutChild = layoutChild;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KidheaderbrowsephotosBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KidheaderbrowsephotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view as the new root even when attaching. Passing
    // parent still lets the inflater create matching layout params, and attachToParent true
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.kidheaderbrowsephotos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KidheaderbrowsephotosBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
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

      id = R.id.buttonCancel;
      // buttonCancel and buttonSelect are cast to MaterialButton on assignment, so a plain Button
      // under either id throws ClassCastException rather than taking the missing-id path.
      MaterialButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonHome;
      ImageButton buttonHome = ViewBindings.findChildViewById(rootView, id);
      if (buttonHome == null) {
        break missingId;
      }

      id = R.id.buttonSelect;
      MaterialButton buttonSelect = ViewBindings.findChildViewById(rootView, id);
      if (buttonSelect == null) {
        break missingId;
      }

      id = R.id.buttonShare;
      ImageButton buttonShare = ViewBindings.findChildViewById(rootView, id);
      if (buttonShare == null) {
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

      // Taken from the root by cast instead of a lookup, because findChildViewById only searches
      // below rootView. A root of another type throws ClassCastException here, before layoutChild
      // is looked up.
      LinearLayout kidheader = (LinearLayout) rootView;

      id = R.id.layoutChild;
      LinearLayout layoutChild = ViewBindings.findChildViewById(rootView, id);
      if (layoutChild == null) {
        break missingId;
      }

      // Reached only after all eleven lookups returned non-null views, so no public field is null.
      return new KidheaderbrowsephotosBinding((LinearLayout) rootView, ButtonRight, MainToolbar,
          buttonCancel, buttonHome, buttonSelect, buttonShare, categoryName, childImage, childName,
          childNameButton, kidheader, layoutChild);
    }
    // Example: with ButtonRight and MainToolbar found but buttonCancel absent, the block is left
    // while id is R.id.buttonCancel, and the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
