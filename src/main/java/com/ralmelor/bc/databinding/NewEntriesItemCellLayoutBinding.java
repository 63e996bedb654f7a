/*
 * Gives typed access to a list-cell layout whose LinearLayout root contains ten required views:
 * three ImageViews, five TextViews, the FrameLayout mainFrame and the nested LinearLayout
 * reminderLayout. inflate produces the view tree and hands it to bind, which looks the children up
 * by ID in field-declaration order and calls the private constructor only once all ten are found.
 * A binding therefore never holds a missing child: a layout that lacks any of the IDs makes bind
 * throw instead.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

public final class NewEntriesItemCellLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView Timer;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final TextView lText;

  @NonNull
  public final TextView lastText;

  @NonNull
  public final FrameLayout mainFrame;

  @NonNull
  public final ImageView newEntrieImageBackground;

  @NonNull
  public final TextView newEntrieLabel;

  @NonNull
  public final TextView rText;

  @NonNull
  public final LinearLayout reminderLayout;

  @NonNull
  public final TextView reminderText;

  /**
   * Private so that every instance comes from bind, which has already rejected null children.
   */
  private NewEntriesItemCellLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView Timer,
      @NonNull ImageView deleteIcon, @NonNull TextView lText, @NonNull TextView lastText,
      @NonNull FrameLayout mainFrame, @NonNull ImageView newEntrieImageBackground,
      @NonNull TextView newEntrieLabel, @NonNull TextView rText,
      @NonNull LinearLayout reminderLayout, @NonNull TextView reminderText) {
    this.rootView = rootView;
    this.Timer = Timer;
    this.deleteIcon = deleteIcon;
    this.lText = lText;
    this.lastText = lastText;
    this.mainFrame = mainFrame;
    this.newEntrieImageBackground = newEntrieImageBackground;
    this.newEntrieLabel = newEntrieLabel;
    this.rText = rText;
    this.reminderLayout = reminderLayout;
    this.reminderText = reminderText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewEntriesItemCellLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated without layout parameters from a container and is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewEntriesItemCellLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the cell's own root rather than the parent; the
    // manual addView below does the attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.new_entries_item_cell_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewEntriesItemCellLayoutBinding bind(@NonNull View rootView) {
    // Resolve each required child in order; the first missing ID is reported below.
    int id;
    missingId: {
      id = R.id.Timer;
      // findChildViewById searches the children of rootView and their descendants, so these IDs
      // must sit below the root, not on it.
      ImageView Timer = ViewBindings.findChildViewById(rootView, id);
      if (Timer == null) {
        break missingId;
      }

      id = R.id.deleteIcon;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.lText;
      TextView lText = ViewBindings.findChildViewById(rootView, id);
      if (lText == null) {
        break missingId;
      }

      id = R.id.lastText;
      TextView lastText = ViewBindings.findChildViewById(rootView, id);
      if (lastText == null) {
        break missingId;
      }

      id = R.id.mainFrame;
      FrameLayout mainFrame = ViewBindings.findChildViewById(rootView, id);
      if (mainFrame == null) {
        break missingId;
      }

      id = R.id.newEntrieImageBackground;
      ImageView newEntrieImageBackground = ViewBindings.findChildViewById(rootView, id);
      if (newEntrieImageBackground == null) {
        break missingId;
      }

      id = R.id.newEntrieLabel;
      TextView newEntrieLabel = ViewBindings.findChildViewById(rootView, id);
      if (newEntrieLabel == null) {
        break missingId;
      }

      id = R.id.rText;
      TextView rText = ViewBindings.findChildViewById(rootView, id);
      if (rText == null) {
        break missingId;
      }

      id = R.id.reminderLayout;
      LinearLayout reminderLayout = ViewBindings.findChildViewById(rootView, id);
      if (reminderLayout == null) {
        break missingId;
      }

      id = R.id.reminderText;
      TextView reminderText = ViewBindings.findChildViewById(rootView, id);
      if (reminderText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all lookups
      // succeeded.
      return new NewEntriesItemCellLayoutBinding((LinearLayout) rootView, Timer, deleteIcon, lText,
          lastText, mainFrame, newEntrieImageBackground, newEntrieLabel, rText, reminderLayout,
          reminderText);
    }
    // If Timer, deleteIcon and lText resolve but lastText is null, id still holds R.id.lastText,
    // so the message names lastText and the six later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
