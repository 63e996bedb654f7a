/*
 * Gives typed access to a row layout with a title label, an editable value field and a read-only
 * value field. Callers either call inflate, which builds the layout and passes its root to bind,
 * or hand an existing view straight to bind. bind finds each child by resource ID and builds the
 * holder only if all three exist; otherwise it throws, naming the first missing ID. The root must
 * be a LinearLayout, because bind casts it.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

/**
 * Binding para row_custom_field.xml
 *
 * Layout que exibe um campo de valor customizado
 * com label e edição de valor.
 */
public final class RowCustomFieldBinding implements ViewBinding {
  /**
   * Root of the row, returned by getRoot; it is also the view that bind searches for the three
   * children.
   */
  @NonNull
  private final LinearLayout rootView;

  /** Título/label do campo customizado */
  @NonNull
  public final TextView customFieldTitle;

  /** EditText para editar o valor do campo */
  @NonNull
  public final EditText customFieldValue;

  /** TextView read-only para exibir valor quando não editável */
  @NonNull
  public final TextView customFieldValueReadOnly;

  /**
   * Private, so instances come only from bind, after every child has been found.
   */
  private RowCustomFieldBinding(@NonNull LinearLayout rootView,
      @NonNull TextView customFieldTitle, @NonNull EditText customFieldValue,
      @NonNull TextView customFieldValueReadOnly) {
    this.rootView = rootView;
    this.customFieldTitle = customFieldTitle;
    this.customFieldValue = customFieldValue;
    this.customFieldValueReadOnly = customFieldValueReadOnly;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCustomFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCustomFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching later lets the parent supply layout parameters to the new
    // row. When attachToParent is true, addView is called on parent, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.row_custom_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCustomFieldBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump past the constructor with id still holding
    // the ID that failed, so one throw site reports it. For example, if customFieldValue is
    // absent, id stays R.id.customFieldValue and the message names that resource.
    missingId: {
      id = R.id.customFieldTitle;
      TextView customFieldTitle = ViewBindings.findChildViewById(rootView, id);
      if (customFieldTitle == null) {
        break missingId;
      }

      id = R.id.customFieldValue;
      EditText customFieldValue = ViewBindings.findChildViewById(rootView, id);
      if (customFieldValue == null) {
        break missingId;
      }

      id = R.id.customFieldValueReadOnly;
      TextView customFieldValueReadOnly = ViewBindings.findChildViewById(rootView, id);
      if (customFieldValueReadOnly == null) {
        break missingId;
      }

      // Throws ClassCastException if the root handed to bind is not a LinearLayout.
      return new RowCustomFieldBinding((LinearLayout) rootView, customFieldTitle, customFieldValue,
          customFieldValueReadOnly);
    }
    // getResourceName turns the numeric ID into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
