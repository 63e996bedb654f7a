/*
 * Gives typed access to a row layout with a diaper-leak checkbox and a separate text label for it.
 * inflate builds the layout and passes its root to bind. bind looks up the checkbox and then the
 * label by resource ID, builds the holder only if both exist, and otherwise throws, naming the
 * first missing view. The root must be a LinearLayout.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

/**
 * Binding para row_diaper_leak.xml
 *
 * Layout que exibe um checkbox para marcar se houve
 * vazamento da fralda.
 */
public final class RowDiaperLeakBinding implements ViewBinding {
  /**
   * Root of the row; getRoot returns it, and bind searches it for the checkbox and the label.
   */
  @NonNull
  private final LinearLayout rootView;

  /** Checkbox para marcar vazamento da fralda */
  @NonNull
  public final CheckBox DiaperLeak;

  /** Label do checkbox */
  @NonNull
  public final TextView DiaperLeakLabel;

  private RowDiaperLeakBinding(@NonNull LinearLayout rootView, @NonNull CheckBox DiaperLeak,
      @NonNull TextView DiaperLeakLabel) {
    this.rootView = rootView;
    this.DiaperLeak = DiaperLeak;
    this.DiaperLeakLabel = DiaperLeakLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowDiaperLeakBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowDiaperLeakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent.addView runs, so parent must then be non-null; otherwise
    // the row is returned unattached.
    View root = inflater.inflate(R.layout.row_diaper_leak, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowDiaperLeakBinding bind(@NonNull View rootView) {
    int id;
    // The checkbox is looked up before the label, so when both are missing, the message names
    // DiaperLeak. If only the label is missing, id is R.id.DiaperLeakLabel at the throw.
    missingId: {
      id = R.id.DiaperLeak;
      CheckBox DiaperLeak = ViewBindings.findChildViewById(rootView, id);
      if (DiaperLeak == null) {
        break missingId;
      }

      id = R.id.DiaperLeakLabel;
      TextView DiaperLeakLabel = ViewBindings.findChildViewById(rootView, id);
      if (DiaperLeakLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a root that is not a LinearLayout.
      return new RowDiaperLeakBinding((LinearLayout) rootView, DiaperLeak, DiaperLeakLabel);
    }
    // Maps the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
