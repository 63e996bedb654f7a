/*
 * Binds the customizehome layout. It exposes two color buttons with their labels and default
 * labels, a button-color row, a TouchListView, a Spinner for the row count and a title. inflate
 * builds the tree and calls bind. bind finds the ten children by id and returns a binding only
 * when all of them exist. Otherwise it throws with the name of the first id that was missing.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;
import com.ralmelor.widgets.TouchListView;

public final class CustomizehomeBinding implements ViewBinding {
  /**
   * The top view of the layout, stored after bind casts it to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backgroundColorButton;

  @NonNull
  public final TextView backgroundColorLabel;

  @NonNull
  public final TextView backgroundColorLabelDefault;

  @NonNull
  public final ImageButton buttonColorButton;

  @NonNull
  public final TextView buttonColorLabel;

  @NonNull
  public final TextView buttonColorLabelDefault;

  @NonNull
  public final LinearLayout buttonColorLayout;

  @NonNull
  public final TouchListView list;

  @NonNull
  public final Spinner nrOfRows;

  @NonNull
  public final TextView title;

  /**
   * Private; bind supplies every argument after confirming each lookup returned a view.
   */
  private CustomizehomeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backgroundColorButton, @NonNull TextView backgroundColorLabel,
      @NonNull TextView backgroundColorLabelDefault, @NonNull ImageButton buttonColorButton,
      @NonNull TextView buttonColorLabel, @NonNull TextView buttonColorLabelDefault,
      @NonNull LinearLayout buttonColorLayout, @NonNull TouchListView list,
      @NonNull Spinner nrOfRows, @NonNull TextView title) {
    this.rootView = rootView;
    this.backgroundColorButton = backgroundColorButton;
    this.backgroundColorLabel = backgroundColorLabel;
    this.backgroundColorLabelDefault = backgroundColorLabelDefault;
    this.buttonColorButton = buttonColorButton;
    this.buttonColorLabel = buttonColorLabel;
    this.buttonColorLabelDefault = buttonColorLabelDefault;
    this.buttonColorLayout = buttonColorLayout;
    this.list = list;
    this.nrOfRows = nrOfRows;
    this.title = title;
  }

  /**
   * Returns the root as a LinearLayout so callers can use it without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no container layout params and comes back unattached.
   */
  @NonNull
  public static CustomizehomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, because addView is called on it. The
   * inflater still receives parent so the root's layout params match it.
   */
  @NonNull
  public static CustomizehomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.customizehome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup goes through ViewBindings.findChildViewById under rootView. Assigning the result
   * to a typed local means a view of another class under the same id throws ClassCastException
   * rather than binding.
   */
  @NonNull
  public static CustomizehomeBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource that was not found.
    int id;
    // A null check breaks out of this block, skipping the return. Example: if buttonColorLayout is
    // absent, the six views before it are found, id holds R.id.buttonColorLayout, and the
    // exception names that id.
    missingId: {
      id = R.id.backgroundColorButton;
      ImageButton backgroundColorButton = ViewBindings.findChildViewById(rootView, id);
      if (backgroundColorButton == null) {
        break missingId;
      }

      id = R.id.backgroundColorLabel;
      TextView backgroundColorLabel = ViewBindings.findChildViewById(rootView, id);
      if (backgroundColorLabel == null) {
        break missingId;
      }

      id = R.id.backgroundColorLabelDefault;
      TextView backgroundColorLabelDefault = ViewBindings.findChildViewById(rootView, id);
      if (backgroundColorLabelDefault == null) {
        break missingId;
      }

      id = R.id.buttonColorButton;
      ImageButton buttonColorButton = ViewBindings.findChildViewById(rootView, id);
      if (buttonColorButton == null) {
        break missingId;
      }

      id = R.id.buttonColorLabel;
      TextView buttonColorLabel = ViewBindings.findChildViewById(rootView, id);
      if (buttonColorLabel == null) {
        break missingId;
      }

      id = R.id.buttonColorLabelDefault;
      TextView buttonColorLabelDefault = ViewBindings.findChildViewById(rootView, id);
      if (buttonColorLabelDefault == null) {
        break missingId;
      }

      id = R.id.buttonColorLayout;
      LinearLayout buttonColorLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonColorLayout == null) {
        break missingId;
      }

      id = R.id.list;
      TouchListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.nrOfRows;
      Spinner nrOfRows = ViewBindings.findChildViewById(rootView, id);
      if (nrOfRows == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Constructed only after all ten lookups succeed; a non-LinearLayout root fails this cast.
      return new CustomizehomeBinding((LinearLayout) rootView, backgroundColorButton,
          backgroundColorLabel, backgroundColorLabelDefault, buttonColorButton, buttonColorLabel,
          buttonColorLabelDefault, buttonColorLayout, list, nrOfRows, title);
    }
    // getResourceName converts the numeric id into its qualified resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
