/*
 * Wraps a row layout whose root LinearLayout is itself the container for custom fields, so both
 * fields of the holder refer to the same view. bind looks up no children; it only checks the root
 * for null and casts it. inflate builds the layout and passes its root to bind.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralmelor.bc.R;

/**
 * Binding para row_custom_fields.xml
 *
 * Container que agrupa múltiplos campos customizados.
 * O próprio root é o container dos campos.
 */
public final class RowCustomFieldsBinding implements ViewBinding {
  /**
   * Same object as customFields; bind stores the root in both.
   */
  @NonNull
  private final LinearLayout rootView;

  /** Container com lista de campos customizados */
  @NonNull
  public final LinearLayout customFields;

  private RowCustomFieldsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout customFields) {
    this.rootView = rootView;
    this.customFields = customFields;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCustomFieldsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCustomFieldsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, addView is called on parent, so parent must then be non-null.
    View root = inflater.inflate(R.layout.row_custom_fields, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCustomFieldsBinding bind(@NonNull View rootView) {
    // Casting null would succeed and leave both fields null, so a null root is rejected here with
    // a NullPointerException whose message is "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout rootLayout = (LinearLayout) rootView;
    // Alias of the root: children added to customFields go directly into the view that getRoot
    // returns. A non-LinearLayout root already fails with ClassCastException on the cast above.
    LinearLayout customFields = rootLayout;

    return new RowCustomFieldsBinding(rootLayout, customFields);
  }
}
