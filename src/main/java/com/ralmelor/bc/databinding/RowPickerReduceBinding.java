/*
 * Binds the row_picker_reduce layout: a LinearLayout root, also exposed as PickerReduceTextLayout,
 * holding one MaterialButton. inflate creates the tree and passes it to bind. bind casts the root,
 * then looks up the button among its descendants. It constructs the binding only if the button is
 * found, and otherwise throws with the button id's resource name.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ralmelor.bc.R;

public final class RowPickerReduceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView; the root carries this id.
   */
  @NonNull
  public final LinearLayout PickerReduceTextLayout;

  @NonNull
  public final MaterialButton pickerReduceTextValue;

  private RowPickerReduceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout PickerReduceTextLayout,
      @NonNull MaterialButton pickerReduceTextValue) {
    this.rootView = rootView;
    this.PickerReduceTextLayout = PickerReduceTextLayout;
    this.pickerReduceTextValue = pickerReduceTextValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPickerReduceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params only. Attaching through addView requires a non-null parent
   * whenever attachToParent is true.
   */
  @NonNull
  public static RowPickerReduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_picker_reduce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPickerReduceBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    missingId: {
      // The cast runs before id is assigned, so a root that is not a LinearLayout fails here with
      // ClassCastException. The single break below follows the assignment of id, which keeps id
      // definitely assigned when it is read after the block.
      LinearLayout PickerReduceTextLayout = (LinearLayout) rootView;

      id = R.id.pickerReduceTextValue;
      MaterialButton pickerReduceTextValue = ViewBindings.findChildViewById(rootView, id);
      if (pickerReduceTextValue == null) {
        break missingId;
      }

      return new RowPickerReduceBinding((LinearLayout) rootView, PickerReduceTextLayout,
          pickerReduceTextValue);
    }
    // pickerReduceTextValue is the only id that can reach this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
