/*
 * Binds the row_percentile layout, whose root is itself a TextView, so the binding holds one
 * widget under two names. inflate builds that single view and passes it to bind. bind only
 * type-checks it, because there are no child ids to resolve.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralmelor.bc.R;

public final class RowPercentileBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Holds the same object as rootView. Writing text through percentile changes the root shown by
   * getRoot.
   */
  @NonNull
  public final TextView percentile;

  private RowPercentileBinding(@NonNull TextView rootView, @NonNull TextView percentile) {
    this.rootView = rootView;
    this.percentile = percentile;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPercentileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPercentileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_percentile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPercentileBinding bind(@NonNull View rootView) {
    // There is no id lookup to fail, so this explicit check is the only way a missing view is
    // reported. The message names the parameter instead of a resource.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails here with ClassCastException.
    TextView percentile = (TextView) rootView;

    return new RowPercentileBinding((TextView) rootView, percentile);
  }
}
