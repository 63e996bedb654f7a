/*
 * Gives typed access to a row layout holding a single open-air checkbox for a diaper change.
 * inflate builds the layout and passes its root to bind. bind finds DiaperOpenAir by resource ID
 * and throws a NullPointerException naming that ID if it is absent. The root must be a
 * LinearLayout, because bind casts it.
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
 * Binding para row_diaper_openair.xml
 *
 * Layout que exibe um checkbox para marcar "ao ar livre"
 * (open air) na troca de fralda.
 */
public final class RowDiaperOpenairBinding implements ViewBinding {
  /**
   * Root of the row, returned by getRoot and searched by bind for the checkbox.
   */
  @NonNull
  private final LinearLayout rootView;

  /** Checkbox para marcar ao ar livre */
  @NonNull
  public final CheckBox DiaperOpenAir;

  private RowDiaperOpenairBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox DiaperOpenAir) {
    this.rootView = rootView;
    this.DiaperOpenAir = DiaperOpenAir;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowDiaperOpenairBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowDiaperOpenairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout parameters here. The row is attached below only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.row_diaper_openair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowDiaperOpenairBinding bind(@NonNull View rootView) {
    int id;
    // A missing DiaperOpenAir breaks out with id still set to its ID, so the throw below reports
    // exactly that view.
    missingId: {
      id = R.id.DiaperOpenAir;
      CheckBox DiaperOpenAir = ViewBindings.findChildViewById(rootView, id);
      if (DiaperOpenAir == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new RowDiaperOpenairBinding((LinearLayout) rootView, DiaperOpenAir);
    }
    // Turns the numeric id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
