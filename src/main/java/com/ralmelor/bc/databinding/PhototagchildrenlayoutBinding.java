/*
 * Gives typed access to the eight children named by id in the phototagchildrenlayout layout, whose
 * root is a RelativeLayout. Callers either inflate a fresh tree or pass an existing root to bind.
 * Both paths check every child by id in the fixed order allButton through video and throw on the
 * first one that is missing. allButton and inButton are both SegmentedButtonView, while image and
 * video are separate ImageView and VideoView children, each looked up independently.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ralmelor.bc.R;
import com.ralmelor.widgets.SegmentedButtonView;

public final class PhototagchildrenlayoutBinding implements ViewBinding {
  /**
   * getRoot returns this field typed as RelativeLayout, matching the cast in bind. A root of any
   * other class fails that cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SegmentedButtonView allButton;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final ImageView image;

  @NonNull
  public final SegmentedButtonView inButton;

  @NonNull
  public final GridView kidGridview;

  @NonNull
  public final LinearLayout layoutFooter;

  @NonNull
  public final MaterialButton selectAllButton;

  @NonNull
  public final VideoView video;

  /**
   * allButton and inButton share a type, so their positions here and in bind's constructor call
   * must line up. Otherwise each field would hold the other's view with no compile error.
   */
  private PhototagchildrenlayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull SegmentedButtonView allButton, @NonNull Button doneButton, @NonNull ImageView image,
      @NonNull SegmentedButtonView inButton, @NonNull GridView kidGridview,
      @NonNull LinearLayout layoutFooter, @NonNull MaterialButton selectAllButton,
      @NonNull VideoView video) {
    this.rootView = rootView;
    this.allButton = allButton;
    this.doneButton = doneButton;
    this.image = image;
    this.inButton = inButton;
    this.kidGridview = kidGridview;
    this.layoutFooter = layoutFooter;
    this.selectAllButton = selectAllButton;
    this.video = video;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhototagchildrenlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhototagchildrenlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent, if given, supply the root's layout
    // params, while the attach step is left to the addView below.
    View root = inflater.inflate(R.layout.phototagchildrenlayout, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent here throws NullPointerException.
      // The one-argument overload always passes false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhototagchildrenlayoutBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id to report it.
    int id;
    // For example, if kidGridview and video are both absent, the lookups for allButton,
    // doneButton, image and inButton succeed. The break then happens with id holding
    // R.id.kidGridview, and only that name appears in the message.
    missingId: {
      id = R.id.allButton;
      SegmentedButtonView allButton = ViewBindings.findChildViewById(rootView, id);
      if (allButton == null) {
        break missingId;
      }

      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.inButton;
      SegmentedButtonView inButton = ViewBindings.findChildViewById(rootView, id);
      if (inButton == null) {
        break missingId;
      }

      id = R.id.kidGridview;
      GridView kidGridview = ViewBindings.findChildViewById(rootView, id);
      if (kidGridview == null) {
        break missingId;
      }

      id = R.id.layoutFooter;
      LinearLayout layoutFooter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFooter == null) {
        break missingId;
      }

      id = R.id.selectAllButton;
      MaterialButton selectAllButton = ViewBindings.findChildViewById(rootView, id);
      if (selectAllButton == null) {
        break missingId;
      }

      id = R.id.video;
      VideoView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      return new PhototagchildrenlayoutBinding((RelativeLayout) rootView, allButton, doneButton,
          image, inButton, kidGridview, layoutFooter, selectAllButton, video);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
