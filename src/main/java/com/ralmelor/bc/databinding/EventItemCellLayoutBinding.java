/*
 * Wraps the inflated event_item_cell_layout, rooted at a LinearLayout, and exposes three
 * ImageViews and two TextViews through public final fields. inflate builds the tree and passes its
 * root to bind. bind resolves the five views by ID in field order and returns a complete instance.
 * If any view is absent, it throws with the resource name of the first one it could not find.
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

public final class EventItemCellLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView clockIcon;

  @NonNull
  public final ImageView eventIcon;

  @NonNull
  public final TextView eventTime;

  @NonNull
  public final TextView eventTitle;

  @NonNull
  public final ImageView privateImage;

  /**
   * Private; bind is the only caller and passes only views it has already checked for null.
   */
  private EventItemCellLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView clockIcon,
      @NonNull ImageView eventIcon, @NonNull TextView eventTime, @NonNull TextView eventTitle,
      @NonNull ImageView privateImage) {
    this.rootView = rootView;
    this.clockIcon = clockIcon;
    this.eventIcon = eventIcon;
    this.eventTime = eventTime;
    this.eventTitle = eventTitle;
    this.privateImage = privateImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventItemCellLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventItemCellLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attach false lets the inflater build layout parameters for the root
    // yet still return the root itself for bind.
    View root = inflater.inflate(R.layout.event_item_cell_layout, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventItemCellLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    // Search order is clockIcon, eventIcon, eventTime, eventTitle, privateImage. For example, a
    // layout lacking eventTime and privateImage reports eventTime, and privateImage is never
    // searched.
    missingId: {
      id = R.id.clockIcon;
      ImageView clockIcon = ViewBindings.findChildViewById(rootView, id);
      if (clockIcon == null) {
        break missingId;
      }

      id = R.id.eventIcon;
      ImageView eventIcon = ViewBindings.findChildViewById(rootView, id);
      if (eventIcon == null) {
        break missingId;
      }

      id = R.id.eventTime;
      TextView eventTime = ViewBindings.findChildViewById(rootView, id);
      if (eventTime == null) {
        break missingId;
      }

      id = R.id.eventTitle;
      TextView eventTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventTitle == null) {
        break missingId;
      }

      id = R.id.privateImage;
      ImageView privateImage = ViewBindings.findChildViewById(rootView, id);
      if (privateImage == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException after all
      // five lookups have passed.
      return new EventItemCellLayoutBinding((LinearLayout) rootView, clockIcon, eventIcon,
          eventTime, eventTitle, privateImage);
    }
    // The ID becomes its package:type/entry resource name, so the message names the view as
    // declared.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
