/*
 * Gives typed access to a row layout holding a single diaper-cream checkbox. inflate builds the
 * layout and hands its root to bind. bind finds the checkbox by resource ID, or throws a
 * NullPointerException naming the missing ID. The root is cast to LinearLayout, so it must be one.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

/**
 * Binding para row_diaper_cream.xml
 *
 * Layout que exibe um checkbox para marcar uso de
 * creme para fraldas.
 */
public final class RowDiaperCreamBinding implements ViewBinding {
  /**
   * Root of the row; returned by getRoot and used by bind as the view searched for the checkbox.
   */
  @NonNull
  private final LinearLayout rootView;

  /** Checkbox para marcar se usou creme */
  @NonNull
  public final CheckBox DiaperCream;

  private RowDiaperCreamBinding(@NonNull LinearLayout rootView, @NonNull CheckBox DiaperCream) {
    this.rootView = rootView;
    this.DiaperCream = DiaperCream;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowDiaperCreamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowDiaperCreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then adds the row only when attachToParent is true; in that case
    // parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.row_diaper_cream, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowDiaperCreamBinding bind(@NonNull View rootView) {
    int id;
    // If DiaperCream is not found, the break skips the constructor, and id still holds
    // R.id.DiaperCream for the message below.
    missingId: {
      id = R.id.DiaperCream;
      CheckBox DiaperCream = ViewBindings.findChildViewById(rootView, id);
      if (DiaperCream == null) {
        break missingId;
      }

      // ClassCastException results if the root is not a LinearLayout.
      return new RowDiaperCreamBinding((LinearLayout) rootView, DiaperCream);
    }
    // Readable resource name of the missing view, used in the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
