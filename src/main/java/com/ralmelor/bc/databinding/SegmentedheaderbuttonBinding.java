/*
 * Holds typed references to the three child views of the segmentedheaderbutton layout. Unlike a
 * binding with a parentless inflate, inflate here always adds the layout's views straight into the
 * supplied parent and then binds against that parent, so the parent becomes the root and every
 * lookup searches its subtree. bind can also be called on its own with any view whose subtree
 * already holds the three ids; it either returns a binding with every field set or throws naming
 * the first id it could not find.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

public final class SegmentedheaderbuttonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View bottomView;

  @NonNull
  public final TextView mainTextView;

  @NonNull
  public final ImageView timerView;

  private SegmentedheaderbuttonBinding(@NonNull View rootView, @NonNull View bottomView,
      @NonNull TextView mainTextView, @NonNull ImageView timerView) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.mainTextView = mainTextView;
    this.timerView = timerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SegmentedheaderbuttonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout is always inflated into a parent and there is no parentless overload, so a null
    // parent is rejected here before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the new views to parent, so the
    // caller must not add them a second time.
    inflater.inflate(R.layout.segmentedheaderbutton, parent);
    // Binding parent rather than a separate inflated view is why getRoot returns the caller's own
    // ViewGroup.
    return bind(parent);
  }

  @NonNull
  public static SegmentedheaderbuttonBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that
    // failed; if timerView is absent, id equals R.id.timerView and the exception names that
    // resource.
    missingId: {
      id = R.id.bottomView;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.mainTextView;
      TextView mainTextView = ViewBindings.findChildViewById(rootView, id);
      if (mainTextView == null) {
        break missingId;
      }

      id = R.id.timerView;
      ImageView timerView = ViewBindings.findChildViewById(rootView, id);
      if (timerView == null) {
        break missingId;
      }

      return new SegmentedheaderbuttonBinding(rootView, bottomView, mainTextView, timerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
