/*
 * Gives typed access to the eighteen children named by id in the photoslideshowlayout layout,
 * under a LinearLayout root. They range from buttons and text views to nested containers and a
 * PhotoSlideShowViewPager. Both inflate overloads funnel into bind, which looks the children up
 * one by one in a fixed order and constructs the holder only when every one was found. The
 * constructor just stores them, so any instance has all eighteen fields non-null. getRoot returns
 * the same LinearLayout that was passed to bind.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ralmelor.bc.R;
import com.ralmelor.bc.ui.photoslideshow.PhotoSlideShowViewPager;

public final class PhotoslideshowlayoutBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the return type to LinearLayout
   * so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final MaterialButton buttonShowMore;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final NestedScrollView fullTextLayout;

  @NonNull
  public final LinearLayout fullTextLinearLayout;

  @NonNull
  public final ImageView photoApprovalImage;

  @NonNull
  public final LinearLayout photoApprovalLayout;

  @NonNull
  public final TextView photoDate;

  @NonNull
  public final TextView photoFullNotes;

  @NonNull
  public final TextView photoFullText;

  @NonNull
  public final TextView photoIndexText;

  @NonNull
  public final FrameLayout photoLayout;

  @NonNull
  public final TextView photoNotes;

  @NonNull
  public final PhotoSlideShowViewPager photoSlideShow;

  @NonNull
  public final TextView photoText;

  @NonNull
  public final ImageButton shareButton;

  @NonNull
  public final RelativeLayout showMoreLayout;

  @NonNull
  public final TextView videoNotReadyText;

  /**
   * This parameter order must match the argument order in bind's final constructor call. Seven
   * parameters are TextView, three are LinearLayout and two are ImageButton, so swapping two of
   * the same type would still compile but would bind the wrong views.
   */
  private PhotoslideshowlayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backButton, @NonNull MaterialButton buttonShowMore,
      @NonNull LinearLayout footerLayout, @NonNull NestedScrollView fullTextLayout,
      @NonNull LinearLayout fullTextLinearLayout, @NonNull ImageView photoApprovalImage,
      @NonNull LinearLayout photoApprovalLayout, @NonNull TextView photoDate,
      @NonNull TextView photoFullNotes, @NonNull TextView photoFullText,
      @NonNull TextView photoIndexText, @NonNull FrameLayout photoLayout,
      @NonNull TextView photoNotes, @NonNull PhotoSlideShowViewPager photoSlideShow,
      @NonNull TextView photoText, @NonNull ImageButton shareButton,
      @NonNull RelativeLayout showMoreLayout, @NonNull TextView videoNotReadyText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.buttonShowMore = buttonShowMore;
    this.footerLayout = footerLayout;
    this.fullTextLayout = fullTextLayout;
    this.fullTextLinearLayout = fullTextLinearLayout;
    this.photoApprovalImage = photoApprovalImage;
    this.photoApprovalLayout = photoApprovalLayout;
    this.photoDate = photoDate;
    this.photoFullNotes = photoFullNotes;
    this.photoFullText = photoFullText;
    this.photoIndexText = photoIndexText;
    this.photoLayout = photoLayout;
    this.photoNotes = photoNotes;
    this.photoSlideShow = photoSlideShow;
    this.photoText = photoText;
    this.shareButton = shareButton;
    this.showMoreLayout = showMoreLayout;
    this.videoNotReadyText = videoNotReadyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoslideshowlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoslideshowlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The one-argument inflate reaches here with parent null and attachToParent false. In that
    // case addView is skipped and the root stays detached until the caller adds it somewhere.
    View root = inflater.inflate(R.layout.photoslideshowlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoslideshowlayoutBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id to report it.
    int id;
    // Each of the eighteen steps assigns id before its lookup, so the first lookup that fails
    // leaves its own id in place for the message. Lookups stop at that point, and later children
    // are never searched.
    missingId: {
      id = R.id.backButton;
      // findChildViewById searches below rootView, so a child's depth in the layout does not
      // matter. The root itself cannot satisfy a lookup.
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.buttonShowMore;
      MaterialButton buttonShowMore = ViewBindings.findChildViewById(rootView, id);
      if (buttonShowMore == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.fullTextLayout;
      NestedScrollView fullTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (fullTextLayout == null) {
        break missingId;
      }

      id = R.id.fullTextLinearLayout;
      LinearLayout fullTextLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (fullTextLinearLayout == null) {
        break missingId;
      }

      id = R.id.photoApprovalImage;
      ImageView photoApprovalImage = ViewBindings.findChildViewById(rootView, id);
      if (photoApprovalImage == null) {
        break missingId;
      }

      id = R.id.photoApprovalLayout;
      LinearLayout photoApprovalLayout = ViewBindings.findChildViewById(rootView, id);
      if (photoApprovalLayout == null) {
        break missingId;
      }

      id = R.id.photoDate;
      TextView photoDate = ViewBindings.findChildViewById(rootView, id);
      if (photoDate == null) {
        break missingId;
      }

      id = R.id.photoFullNotes;
      TextView photoFullNotes = ViewBindings.findChildViewById(rootView, id);
      if (photoFullNotes == null) {
        break missingId;
      }

      id = R.id.photoFullText;
      TextView photoFullText = ViewBindings.findChildViewById(rootView, id);
      if (photoFullText == null) {
        break missingId;
      }

      id = R.id.photoIndexText;
      TextView photoIndexText = ViewBindings.findChildViewById(rootView, id);
      if (photoIndexText == null) {
        break missingId;
      }

      id = R.id.photoLayout;
      FrameLayout photoLayout = ViewBindings.findChildViewById(rootView, id);
      if (photoLayout == null) {
        break missingId;
      }

      id = R.id.photoNotes;
      TextView photoNotes = ViewBindings.findChildViewById(rootView, id);
      if (photoNotes == null) {
        break missingId;
      }

      id = R.id.photoSlideShow;
      // The lookup's return type is inferred from the variable. A view that has this id but a
      // different class therefore fails here with ClassCastException, not with the missing-view
      // message.
      PhotoSlideShowViewPager photoSlideShow = ViewBindings.findChildViewById(rootView, id);
      if (photoSlideShow == null) {
        break missingId;
      }

      id = R.id.photoText;
      TextView photoText = ViewBindings.findChildViewById(rootView, id);
      if (photoText == null) {
        break missingId;
      }

      id = R.id.shareButton;
      ImageButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.showMoreLayout;
      RelativeLayout showMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (showMoreLayout == null) {
        break missingId;
      }

      id = R.id.videoNotReadyText;
      TextView videoNotReadyText = ViewBindings.findChildViewById(rootView, id);
      if (videoNotReadyText == null) {
        break missingId;
      }

      // The cast of rootView to LinearLayout happens only here, so a root of another type fails
      // only after all eighteen lookups succeed.
      return new PhotoslideshowlayoutBinding((LinearLayout) rootView, backButton, buttonShowMore,
          footerLayout, fullTextLayout, fullTextLinearLayout, photoApprovalImage,
          photoApprovalLayout, photoDate, photoFullNotes, photoFullText, photoIndexText, photoLayout,
          photoNotes, photoSlideShow, photoText, shareButton, showMoreLayout, videoNotReadyText);
    }
    // If id is left at, say, R.id.shareButton, the message ends in that id's resource name. This
    // reports the first absent view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
