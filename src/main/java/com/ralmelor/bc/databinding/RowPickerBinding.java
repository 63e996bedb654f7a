/*
 * Binds the row_picker layout: a text entry, two ImageButtons, a plain item view, a WheelView and
 * its FrameLayout under a LinearLayout root, which is also exposed as rowPickerLayout. inflate
 * builds the tree and passes it to bind. bind resolves six ids among the root's descendants in a
 * fixed order and takes rowPickerLayout from the root itself. Any id it cannot find stops binding
 * with a NullPointerException naming the first one missing.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;
import com.ralmelor.bc.newdesign.wheel.WheelView;

public final class RowPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView TextEntry;

  @NonNull
  public final ImageButton buttonCustomize;

  @NonNull
  public final ImageButton buttonEdit;

  /**
   * Declared as a plain View, so whatever widget class carries this id is accepted. Callers cast
   * if they need more.
   */
  @NonNull
  public final View currentWheelItem;

  /**
   * Holds the same object as rootView, because the root carries this id.
   */
  @NonNull
  public final LinearLayout rowPickerLayout;

  @NonNull
  public final WheelView wheel;

  @NonNull
  public final FrameLayout wheelLayout;

  private RowPickerBinding(@NonNull LinearLayout rootView, @NonNull TextView TextEntry,
      @NonNull ImageButton buttonCustomize, @NonNull ImageButton buttonEdit,
      @NonNull View currentWheelItem, @NonNull LinearLayout rowPickerLayout,
      @NonNull WheelView wheel, @NonNull FrameLayout wheelLayout) {
    this.rootView = rootView;
    this.TextEntry = TextEntry;
    this.buttonCustomize = buttonCustomize;
    this.buttonEdit = buttonEdit;
    this.currentWheelItem = currentWheelItem;
    this.rowPickerLayout = rowPickerLayout;
    this.wheel = wheel;
    this.wheelLayout = wheelLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches by itself. attachToParent true adds the root by addView afterwards
   * and therefore needs a non-null parent.
   */
  @NonNull
  public static RowPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPickerBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    // Lookups follow the constructor's parameter order, with rowPickerLayout taken from the root
    // between currentWheelItem and wheel. The first null ends the block.
    missingId: {
      id = R.id.TextEntry;
      TextView TextEntry = ViewBindings.findChildViewById(rootView, id);
      if (TextEntry == null) {
        break missingId;
      }

      id = R.id.buttonCustomize;
      ImageButton buttonCustomize = ViewBindings.findChildViewById(rootView, id);
      if (buttonCustomize == null) {
        break missingId;
      }

      id = R.id.buttonEdit;
      ImageButton buttonEdit = ViewBindings.findChildViewById(rootView, id);
      if (buttonEdit == null) {
        break missingId;
      }

      id = R.id.currentWheelItem;
      View currentWheelItem = ViewBindings.findChildViewById(rootView, id);
      if (currentWheelItem == null) {
        break missingId;
      }

      // Taking the root here leaves id at R.id.currentWheelItem. No break happens before the next
      // assignment, so that stale value is never reported.
      LinearLayout rowPickerLayout = (LinearLayout) rootView;

      id = R.id.wheel;
      WheelView wheel = ViewBindings.findChildViewById(rootView, id);
      if (wheel == null) {
        break missingId;
      }

      id = R.id.wheelLayout;
      // Looked up separately from wheel. A tree that has the wheel but lacks this container still
      // fails, naming wheelLayout.
      FrameLayout wheelLayout = ViewBindings.findChildViewById(rootView, id);
      if (wheelLayout == null) {
        break missingId;
      }

      return new RowPickerBinding((LinearLayout) rootView, TextEntry, buttonCustomize, buttonEdit,
          currentWheelItem, rowPickerLayout, wheel, wheelLayout);
    }
    // Example: a tree with every view except buttonEdit and wheel reports buttonEdit, since its
    // lookup runs earlier and breaks out first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
