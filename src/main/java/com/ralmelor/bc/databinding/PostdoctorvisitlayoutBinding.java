/*
 * Binds the postdoctorvisitlayout resource: a MaterialButton, four CardView containers and four
 * TextViews under a RelativeLayout root. The inflate overloads build the tree and pass it to bind.
 * bind looks up all nine ids in a fixed order and builds the binding only when every one is
 * present.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ralmelor.bc.R;

public final class PostdoctorvisitlayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton ButtonAddToCalendar;

  /**
   * HeadSize, Height, Vaccine and Weight are CardView containers found by id. The lastHeadSize,
   * lastHeight, lastVaccines and lastWeight TextViews are separate lookups, not read from inside
   * these cards.
   */
  @NonNull
  public final CardView HeadSize;

  @NonNull
  public final CardView Height;

  @NonNull
  public final CardView Vaccine;

  @NonNull
  public final CardView Weight;

  @NonNull
  public final TextView lastHeadSize;

  @NonNull
  public final TextView lastHeight;

  @NonNull
  public final TextView lastVaccines;

  @NonNull
  public final TextView lastWeight;

  private PostdoctorvisitlayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton ButtonAddToCalendar, @NonNull CardView HeadSize,
      @NonNull CardView Height, @NonNull CardView Vaccine, @NonNull CardView Weight,
      @NonNull TextView lastHeadSize, @NonNull TextView lastHeight, @NonNull TextView lastVaccines,
      @NonNull TextView lastWeight) {
    this.rootView = rootView;
    this.ButtonAddToCalendar = ButtonAddToCalendar;
    this.HeadSize = HeadSize;
    this.Height = Height;
    this.Vaccine = Vaccine;
    this.Weight = Weight;
    this.lastHeadSize = lastHeadSize;
    this.lastHeight = lastHeight;
    this.lastVaccines = lastVaccines;
    this.lastWeight = lastWeight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostdoctorvisitlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostdoctorvisitlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is this layout's root. When attachToParent is true
    // it is then added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.postdoctorvisitlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostdoctorvisitlayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The nine lookups run in this order. The first null result ends the block with its id, and
      // every lookup after it is skipped.
      id = R.id.ButtonAddToCalendar;
      MaterialButton ButtonAddToCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ButtonAddToCalendar == null) {
        break missingId;
      }

      id = R.id.HeadSize;
      CardView HeadSize = ViewBindings.findChildViewById(rootView, id);
      if (HeadSize == null) {
        break missingId;
      }

      id = R.id.Height;
      CardView Height = ViewBindings.findChildViewById(rootView, id);
      if (Height == null) {
        break missingId;
      }

      id = R.id.Vaccine;
      CardView Vaccine = ViewBindings.findChildViewById(rootView, id);
      if (Vaccine == null) {
        break missingId;
      }

      id = R.id.Weight;
      CardView Weight = ViewBindings.findChildViewById(rootView, id);
      if (Weight == null) {
        break missingId;
      }

      id = R.id.lastHeadSize;
      TextView lastHeadSize = ViewBindings.findChildViewById(rootView, id);
      if (lastHeadSize == null) {
        break missingId;
      }

      id = R.id.lastHeight;
      TextView lastHeight = ViewBindings.findChildViewById(rootView, id);
      if (lastHeight == null) {
        break missingId;
      }

      id = R.id.lastVaccines;
      TextView lastVaccines = ViewBindings.findChildViewById(rootView, id);
      if (lastVaccines == null) {
        break missingId;
      }

      // Last lookup. For example, if only lastWeight is missing, eight lookups succeed and the
      // exception names R.id.lastWeight.
      id = R.id.lastWeight;
      TextView lastWeight = ViewBindings.findChildViewById(rootView, id);
      if (lastWeight == null) {
        break missingId;
      }

      // Reached only when all nine views were found. The root must also be a RelativeLayout, or
      // the cast throws ClassCastException.
      return new PostdoctorvisitlayoutBinding((RelativeLayout) rootView, ButtonAddToCalendar,
          HeadSize, Height, Vaccine, Weight, lastHeadSize, lastHeight, lastVaccines, lastWeight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
