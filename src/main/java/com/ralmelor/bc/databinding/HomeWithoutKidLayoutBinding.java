/*
 * Binds the home_without_kid_layout layout to twelve typed child references plus its
 * RelativeLayout root. The inflate overloads create the tree and delegate to bind, which resolves
 * the views in a fixed order, stops at the first one that is absent and throws with its resource
 * name. The child ids form three container, image and label groups, for the child profile,
 * settings and start/stop entries, next to a header frame with its own image and title. Each is
 * looked up by its own id, so the nesting between them is never checked.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

public final class HomeWithoutKidLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by id on its own, like its image and label. Code changing this layout cannot rely on
   * bind to confirm that childProfileButtonImage or childProfileButtonLabel actually sit inside
   * this container.
   */
  @NonNull
  public final LinearLayout childProfileButton;

  @NonNull
  public final ImageView childProfileButtonImage;

  @NonNull
  public final TextView childProfileButtonLabel;

  /**
   * A FrameLayout, unlike the three LinearLayout containers. If the layout changes this view's
   * type, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout header;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final LinearLayout settingsButton;

  @NonNull
  public final ImageView settingsButtonImage;

  @NonNull
  public final TextView settingsButtonLabel;

  @NonNull
  public final LinearLayout startStopButton;

  @NonNull
  public final ImageView startStopButtonImage;

  @NonNull
  public final TextView startStopButtonLabel;

  /**
   * Expects every view to be non-null already; bind is the only caller and has checked each one.
   */
  private HomeWithoutKidLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout childProfileButton, @NonNull ImageView childProfileButtonImage,
      @NonNull TextView childProfileButtonLabel, @NonNull FrameLayout header,
      @NonNull ImageView headerImage, @NonNull TextView headerTitle,
      @NonNull LinearLayout settingsButton, @NonNull ImageView settingsButtonImage,
      @NonNull TextView settingsButtonLabel, @NonNull LinearLayout startStopButton,
      @NonNull ImageView startStopButtonImage, @NonNull TextView startStopButtonLabel) {
    this.rootView = rootView;
    this.childProfileButton = childProfileButton;
    this.childProfileButtonImage = childProfileButtonImage;
    this.childProfileButtonLabel = childProfileButtonLabel;
    this.header = header;
    this.headerImage = headerImage;
    this.headerTitle = headerTitle;
    this.settingsButton = settingsButton;
    this.settingsButtonImage = settingsButtonImage;
    this.settingsButtonLabel = settingsButtonLabel;
    this.startStopButton = startStopButton;
    this.startStopButtonImage = startStopButtonImage;
    this.startStopButtonLabel = startStopButtonLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeWithoutKidLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeWithoutKidLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that inflate returns this layout's root, the view that bind must search,
    // instead of parent.
    View root = inflater.inflate(R.layout.home_without_kid_layout, parent, false);
    // Throws NullPointerException if attachToParent is true and parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeWithoutKidLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run in field order. For example, with only settingsButtonLabel missing, the first
    // eight succeed, id is set to R.id.settingsButtonLabel, and the remaining three start/stop
    // views are never searched.
    missingId: {
      id = R.id.childProfileButton;
      LinearLayout childProfileButton = ViewBindings.findChildViewById(rootView, id);
      if (childProfileButton == null) {
        break missingId;
      }

      id = R.id.childProfileButtonImage;
      ImageView childProfileButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (childProfileButtonImage == null) {
        break missingId;
      }

      id = R.id.childProfileButtonLabel;
      TextView childProfileButtonLabel = ViewBindings.findChildViewById(rootView, id);
      if (childProfileButtonLabel == null) {
        break missingId;
      }

      id = R.id.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.headerImage;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.settingsButton;
      LinearLayout settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.settingsButtonImage;
      ImageView settingsButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (settingsButtonImage == null) {
        break missingId;
      }

      id = R.id.settingsButtonLabel;
      TextView settingsButtonLabel = ViewBindings.findChildViewById(rootView, id);
      if (settingsButtonLabel == null) {
        break missingId;
      }

      id = R.id.startStopButton;
      LinearLayout startStopButton = ViewBindings.findChildViewById(rootView, id);
      if (startStopButton == null) {
        break missingId;
      }

      id = R.id.startStopButtonImage;
      ImageView startStopButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (startStopButtonImage == null) {
        break missingId;
      }

      id = R.id.startStopButtonLabel;
      TextView startStopButtonLabel = ViewBindings.findChildViewById(rootView, id);
      if (startStopButtonLabel == null) {
        break missingId;
      }

      // Only reached once all twelve lookups have returned a view; the cast requires a
      // RelativeLayout root.
      return new HomeWithoutKidLayoutBinding((RelativeLayout) rootView, childProfileButton,
          childProfileButtonImage, childProfileButtonLabel, header, headerImage, headerTitle,
          settingsButton, settingsButtonImage, settingsButtonLabel, startStopButton,
          startStopButtonImage, startStopButtonLabel);
    }
    // Reached only by a break, so id names the first absent view; the resource name makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
