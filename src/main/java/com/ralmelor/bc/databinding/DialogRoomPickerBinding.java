/*
 * Holds typed references to the views of the room picker dialog, whose root is a LinearLayout.
 * Inflation hands the tree to bind, which resolves eight children by id in a fixed order and
 * passes them to the private constructor. Any missing id stops binding with an exception naming
 * it, so each field of a built binding refers to a view in the tree.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;
import com.ralmelor.bc.newdesign.wheel.WheelView;

public final class DialogRoomPickerBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot with its LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button CancelButton;

  @NonNull
  public final LinearLayout ControlButtons;

  @NonNull
  public final Button OkButton;

  /**
   * Plain View type, so the lookup matches whatever class the layout uses under this id.
   */
  @NonNull
  public final View currentWheelItem;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final FrameLayout wheelLayout;

  @NonNull
  public final WheelView wheelRoom;

  /**
   * Called only from bind, after each argument is known to be non-null.
   */
  private DialogRoomPickerBinding(@NonNull LinearLayout rootView, @NonNull Button CancelButton,
      @NonNull LinearLayout ControlButtons, @NonNull Button OkButton,
      @NonNull View currentWheelItem, @NonNull TextView dialogTitle,
      @NonNull LinearLayout layoutTitle, @NonNull FrameLayout wheelLayout,
      @NonNull WheelView wheelRoom) {
    this.rootView = rootView;
    this.CancelButton = CancelButton;
    this.ControlButtons = ControlButtons;
    this.OkButton = OkButton;
    this.currentWheelItem = currentWheelItem;
    this.dialogTitle = dialogTitle;
    this.layoutTitle = layoutTitle;
    this.wheelLayout = wheelLayout;
    this.wheelRoom = wheelRoom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params, and the root is left detached for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent only shapes layout params, and a true
    // attachToParent adds the root afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_room_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomPickerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      // Checks run top to bottom, so the earliest missing id is reported: if dialogTitle and
      // wheelRoom are both absent, the message names dialogTitle.
      id = R.id.CancelButton;
      // Finding a view of another class under this id throws ClassCastException on assignment
      // instead of the missing-view exception.
      Button CancelButton = ViewBindings.findChildViewById(rootView, id);
      if (CancelButton == null) {
        break missingId;
      }

      id = R.id.ControlButtons;
      LinearLayout ControlButtons = ViewBindings.findChildViewById(rootView, id);
      if (ControlButtons == null) {
        break missingId;
      }

      id = R.id.OkButton;
      Button OkButton = ViewBindings.findChildViewById(rootView, id);
      if (OkButton == null) {
        break missingId;
      }

      id = R.id.currentWheelItem;
      View currentWheelItem = ViewBindings.findChildViewById(rootView, id);
      if (currentWheelItem == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.wheelLayout;
      FrameLayout wheelLayout = ViewBindings.findChildViewById(rootView, id);
      if (wheelLayout == null) {
        break missingId;
      }

      id = R.id.wheelRoom;
      WheelView wheelRoom = ViewBindings.findChildViewById(rootView, id);
      if (wheelRoom == null) {
        break missingId;
      }

      // Reached only once all eight views were found.
      return new DialogRoomPickerBinding((LinearLayout) rootView, CancelButton, ControlButtons,
          OkButton, currentWheelItem, dialogTitle, layoutTitle, wheelLayout, wheelRoom);
    }
    // id still holds the id of the failed lookup, which getResourceName turns into a full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
