/*
 * Binds the row_picker_text layout: a LinearLayout root, also exposed as PickerTextLayout, holding
 * a title TextView and a value MaterialButton. inflate creates the tree and delegates to bind.
 * bind casts the root first, then resolves the title and value by id among its descendants. The
 * first one not found ends binding with an exception that names it.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ralmelor.bc.R;

public final class RowPickerTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, because the root carries this id and findChildViewById
   * never returns the root.
   */
  @NonNull
  public final LinearLayout PickerTextLayout;

  @NonNull
  public final TextView pickerTextTitle;

  @NonNull
  public final MaterialButton pickerTextValue;

  private RowPickerTextBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout PickerTextLayout, @NonNull TextView pickerTextTitle,
      @NonNull MaterialButton pickerTextValue) {
    this.rootView = rootView;
    this.PickerTextLayout = PickerTextLayout;
    this.pickerTextTitle = pickerTextTitle;
    this.pickerTextValue = pickerTextValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPickerTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation passes false and attaches manually afterwards. A null parent combined with
   * attachToParent true fails at addView.
   */
  @NonNull
  public static RowPickerTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_picker_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPickerTextBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    missingId: {
      // The cast comes before any lookup, so a wrong root type fails with ClassCastException
      // before either id is checked.
      LinearLayout PickerTextLayout = (LinearLayout) rootView;

      id = R.id.pickerTextTitle;
      // pickerTextTitle is tried before pickerTextValue, which decides the reported name when both
      // are missing.
      TextView pickerTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (pickerTextTitle == null) {
        break missingId;
      }

      id = R.id.pickerTextValue;
      MaterialButton pickerTextValue = ViewBindings.findChildViewById(rootView, id);
      if (pickerTextValue == null) {
        break missingId;
      }

      return new RowPickerTextBinding((LinearLayout) rootView, PickerTextLayout, pickerTextTitle,
          pickerTextValue);
    }
    // id holds the failed lookup's id. For example, a tree with a title but no value button
    // reports pickerTextValue.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
