/*
 * Binds the row_tooth_lost layout, which holds the CheckBox lostCheckbox and the MaterialButton
 * lostDateButton, into typed fields. The inflate overloads build the layout and pass its root to
 * bind. bind looks up both IDs under the root and builds the binding, or throws a
 * NullPointerException that names the first ID it could not find.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ralmelor.bc.R;

public final class RowToothLostBinding implements ViewBinding {
  /**
   * The root is a RelativeLayout, and bind casts to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox lostCheckbox;

  @NonNull
  public final MaterialButton lostDateButton;

  /**
   * Private; only bind calls it, after both views have been checked for null.
   */
  private RowToothLostBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox lostCheckbox,
      @NonNull MaterialButton lostDateButton) {
    this.rootView = rootView;
    this.lostCheckbox = lostCheckbox;
    this.lostDateButton = lostDateButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowToothLostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowToothLostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root comes back for bind. A true attachToParent needs a
    // non-null parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.row_tooth_lost, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowToothLostBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // lostCheckbox is checked before lostDateButton, so it is the one named when both are
      // absent.
      id = R.id.lostCheckbox;
      CheckBox lostCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (lostCheckbox == null) {
        break missingId;
      }

      id = R.id.lostDateButton;
      // A view under this ID that is not a MaterialButton throws ClassCastException at this
      // assignment.
      MaterialButton lostDateButton = ViewBindings.findChildViewById(rootView, id);
      if (lostDateButton == null) {
        break missingId;
      }

      // Reached only once both lookups succeed. A root that is not a RelativeLayout fails this
      // cast.
      return new RowToothLostBinding((RelativeLayout) rootView, lostCheckbox, lostDateButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
